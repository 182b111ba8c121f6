/*
 * Draws each node of an audit JTree with an icon chosen by the node's type.
 * DefaultTreeCellRenderer first sets up the text, colours and default icon. The renderer then
 * reads the int type from the Node held as the tree node's user object and tests it against
 * AuditConstants values through the protected is... predicates. The first predicate that matches
 * picks an image from the /images classpath folder, and a new ImageIcon is loaded on every call.
 */
package com.fenvevo.audit.gui;

import com.fenvevo.audit.node.Node;
import com.fenvevo.audit.util.AuditConstants;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class AuditTreeRenderer extends DefaultTreeCellRenderer
{
	public AuditTreeRenderer()
	{
		super();
	}

	/**
	 * Swing calls this for each visible row while painting; the returned component is only
	 * painted, not added to the tree, so only its state at return time matters.
	 */
	public Component getTreeCellRendererComponent(JTree tree, 
		     Object value,
		     boolean sel,
		     boolean expanded,
		     boolean leaf,
		     int row,
		     boolean hasFocus)
	{
    	// Called first so the base class sets text, selection colours and the default leaf, open
    	// or closed icon; the branches below then replace only the icon.
    	super.getTreeCellRendererComponent(tree, value, sel, expanded, 
    			                           leaf, row, hasFocus);

		// Requires value to be a DefaultMutableTreeNode whose user object is a Node; any other
		// value throws ClassCastException here.
		int type = ((Node)(((DefaultMutableTreeNode) value)
			.getUserObject())).getNodeType();

		// The tests run in this fixed order and stop at the first match, e.g. a TABLE_TIP_NODE
		// value gets aud_table_tip.jpg and never reaches the isTable test.
		if(isHost(type))
		{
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
		else if(!expanded)
		{
			setIcon(new ImageIcon(getClass().getResource("/images/aud_host.gif")));
		}

		return this;
    }
    	
	/**
	 * Each predicate is one equality test against one AuditConstants value; because they are
	 * protected, a subclass can override one to change which node types get that icon.
	 */
	protected boolean isHost(int n)
	{
		return(n == AuditConstants.HOST_NODE);
	}

	protected boolean isPrivAud(int n)
	{
		return(n == AuditConstants.PRIV_NODE);
	}

	protected boolean isStmtAud(int n)
	{
		return(n == AuditConstants.STMT_NODE);
	}

	protected boolean isUserAud(int n)
	{
		return(n == AuditConstants.USER_TIP_NODE);
	}

	protected boolean isUser(int n)
	{
		return (n == AuditConstants.USER_NODE);
	}

	protected boolean isObjAud(int n)
	{
		return (n == AuditConstants.OBJECT_TIP_NODE);
	}

	protected boolean isDB(int n)
	{
		return (n == AuditConstants.DB_NODE);
	}

	protected boolean isTableTip(int n)
	{
		return (n == AuditConstants.TABLE_TIP_NODE);
	}

	protected boolean isTable(int n)
	{
		return (n == AuditConstants.TABLE_NODE);
	}

	protected boolean isViewTip(int n)
	{
		return (n == AuditConstants.VIEW_TIP_NODE);
	}

	protected boolean isView(int n)
	{
		return (n == AuditConstants.VIEW_NODE);
	}

	protected boolean isSeqTip(int n)
	{
		return (n == AuditConstants.SEQUENCE_TIP_NODE);
	}

	protected boolean isSeq(int n)
	{
		return (n == AuditConstants.SEQUENCE_NODE);
	}

	protected boolean isDefault(int n)
	{
		return (n == AuditConstants.DEFAULT_NODE);
	}

	protected boolean isMACAud(int n)
	{
		return (n == AuditConstants.MAC_TIP_NODE);
	}

	protected boolean isMAC(int n)
	{
		return (n == AuditConstants.MAC_NODE);
	}

	protected boolean isLoginAud(int n)
	{
		return (n == AuditConstants.LOG_TIP_NODE);
	}

	protected boolean isLogin(int n)
	{
		return (n == AuditConstants.LOG_NODE);
	}

	protected boolean isStateAud(int n) {
		return n == AuditConstants.STATE_NODE;
	}
	protected boolean isDbLifeAud(int n) {
		return n == AuditConstants.DBLIFE_NODE;
	}
	protected  boolean isMigAud(int n){
		return n == AuditConstants.MIGRATE_NODE;
	}	
}
