package com.fenvevo.audit.gui;

import com.fenvevo.audit.node.Node;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Chooses each tree icon from the node type of the Node user object. Everything else about the
 * cell's look comes from DefaultTreeCellRenderer.
 */
public class AuditTreeRenderer extends DefaultTreeCellRenderer
{
	public AuditTreeRenderer()
	{
		super();
	}

	public Component getTreeCellRendererComponent(JTree tree, 
		     Object value,
		     boolean sel,
		     boolean expanded,
		     boolean leaf,
		     int row,
		     boolean hasFocus)
	{
    	// The superclass call must come first because it sets the text, colours and a default
    	// icon, which the branches below then replace.
    	super.getTreeCellRendererComponent(tree, value, sel, expanded, 
    			                           leaf, row, hasFocus);

		// Every tree node must be a DefaultMutableTreeNode holding a Node, or these casts throw
		// ClassCastException.
		int type = ((Node)(((DefaultMutableTreeNode) value)
			.getUserObject())).getNodeType();

		// Each predicate is an exact match, so the branch order does not change the result. Types
		// 13 and 19 match none of them.
		if(isHost(type))
		{
			// A leading slash resolves the image from the classpath root. A new ImageIcon is built
			// on every paint.
			setIcon(new ImageIcon(getClass().getResource("/images/aud_host.gif")));
		}
		else if(isPrivAud(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_priv.jpg")));
		}
		else if(isStmtAud(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_stmt.jpg")));
		}
		else if(isUserAud(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_users.jpg")));
		}
		else if(isUser(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_user.jpg")));
		}
		else if(isObjAud(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_obj.jpg")));
		}
		else if(isDB(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_db.jpg")));
		}
		else if(isTableTip(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_table_tip.jpg")));
		}
		else if(isTable(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_table.jpg")));
		}
		else if(isViewTip(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_view_tip.jpg")));
		}
		else if(isView(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_view.jpg")));
		}
		else if(isSeqTip(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_seq_tip.jpg")));
		}
		else if(isSeq(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_seq.jpg")));
		}
		else if(isMACAud(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_macs.jpg")));
		}
		else if(isMAC(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_mac.jpg")));
		}
		else if(isLoginAud(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_logins.jpg")));
		}
		else if(isLogin(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_login.jpg")));
		}
		else if(isDefault(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_default.gif")));
		}
		else if(isStateAud(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_state.jpg")));
		}
		else if(isDbLifeAud(type))
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_dblife.png")));
		}
		else if (isMigAud(type)) {
			setIcon(new ImageIcon(getClass().getResource("/images/aud_mig.png")));			
		}
		else if(!expanded && !expanded)
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_host.gif")));
		}

		return this;
    }
    	
	/**
	 * Type codes 0 to 12, 14 to 18 and 20 to 22 each map to one icon. Note that 21 is isMigAud and
	 * 22 is isDbLifeAud.
	 */
	protected boolean isHost(int n)
	{
		return(n == 0);
	}

	protected boolean isPrivAud(int n)
	{
		return(n == 1);
	}

	protected boolean isStmtAud(int n)
	{
		return(n == 2);
	}

	protected boolean isUserAud(int n)
	{
		return(n == 3);
	}

	protected boolean isUser(int n)
	{
		return (n == 4);
	}

	protected boolean isObjAud(int n)
	{
		return (n == 5);
	}

	protected boolean isDB(int n)
	{
		return (n == 6);
	}

	protected boolean isTableTip(int n)
	{
		return (n == 7);
	}

	protected boolean isTable(int n)
	{
		return (n == 8);
	}

	protected boolean isViewTip(int n)
	{
		return (n == 9);
	}

	protected boolean isView(int n)
	{
		return (n == 10);
	}

	protected boolean isSeqTip(int n)
	{
		return (n == 11);
	}

	protected boolean isSeq(int n)
	{
		return (n == 12);
	}

	protected boolean isDefault(int n)
	{
		return (n == 14);
	}

	protected boolean isMACAud(int n)
	{
		return (n == 15);
	}

	protected boolean isMAC(int n)
	{
		return (n == 16);
	}

	protected boolean isLoginAud(int n)
	{
		return (n == 17);
	}

	protected boolean isLogin(int n)
	{
		return (n == 18);
	}

	protected boolean isStateAud(int n) {
		return n == 20;
	}
	protected boolean isDbLifeAud(int n) {
		return n == 22;
	}
	protected  boolean isMigAud(int n){
		return n == 21;
	}	
}
