/*
 * Tree cell renderer that lets DefaultTreeCellRenderer set up the label, then swaps its icon for a
 * classpath image chosen by the type of the OracleNode in each tree node's user object.
 */
package com.fenvevo.audit.gui.scc;

import com.fenvevo.audit.gui.secure.OracleNode;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class SccTreeRenderer extends DefaultTreeCellRenderer
{
 
	public Component getTreeCellRendererComponent(JTree tree, Object value,
												  boolean sel, boolean expanded, boolean leaf, int row,
												  boolean hasFocus)
	{
		super.getTreeCellRendererComponent(tree, value, sel,
			expanded, leaf , row,
			hasFocus);
		// Every tree node must be a DefaultMutableTreeNode holding an OracleNode, or these casts
		// throw.
		OracleNode on =(OracleNode) ((DefaultMutableTreeNode) value).getUserObject();

		if (on.type == 11)
		{
			setIcon(new ImageIcon(getClass().getResource(
					"/images/aud_host.gif")));
		}
		else if (on.type == 12)
		{
			setIcon(new ImageIcon(getClass().getResource(
					"/images/aud_priv.jpg")));
		}
		else if (on.type == 4)
		{
			setIcon(new ImageIcon(getClass().getResource(
					"/images/aud_users.jpg")));
		}
		else
		{
			// For other types the icon is replaced only while collapsed; expanded nodes keep the
			// icon set by the superclass call.
			if(!expanded)
			{
				setIcon(new ImageIcon(getClass().getResource("/images/aud_host.gif")));
			}
		}
		return this;
	}
	
}
