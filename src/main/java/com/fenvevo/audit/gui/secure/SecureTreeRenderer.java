/*
 * Tree cell renderer that keeps the default text and colours but chooses a separate classpath
 * image for each node type from 1 to 4. For any other type a collapsed node gets the type-1 image,
 * and an expanded one keeps the icon the default renderer set.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class SecureTreeRenderer extends DefaultTreeCellRenderer
{
	public SecureTreeRenderer()
	{
		super();
	}

	@Override
	public Component getTreeCellRendererComponent( JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus )
	{
		super.getTreeCellRendererComponent( tree, value, selected, expanded, leaf, row, hasFocus );
		// Every tree node must be a DefaultMutableTreeNode holding an OracleNode, or these casts
		// throw ClassCastException.
		DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)value;
		OracleNode on = (OracleNode)dmtn.getUserObject();
		int iType = on.type;
		if ( iType == 1 )
		{
			// A new ImageIcon is loaded from the resource on each call.
			setIcon( new ImageIcon( getClass().getResource("/images/aud_host.gif") ) );
		}
		else if ( iType == 2 )
		{
			setIcon( new ImageIcon( getClass().getResource("/images/aud_priv.jpg") ) );
		}
		else if ( iType == 3 )
		{
			setIcon( new ImageIcon( getClass().getResource("/images/aud_stmt.jpg") ) );
		}
		else if ( iType == 4 )
		{
			setIcon( new ImageIcon( getClass().getResource("/images/aud_users.jpg") ) );
		}
		else
		{
			if ( expanded )
			{
				;
			}
			else
			{
				setIcon( new ImageIcon( getClass().getResource("/images/aud_host.gif") ) );
			}
		}
		return this;
	}
}
