/*
 * Base of the secure tree's nodes: toString gives strName for display, getTitle returns null and
 * refreshContent does nothing unless a subclass overrides them, and getContent returns whatever
 * alContent holds.
 */
package com.fenvevo.audit.gui.secure;

import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public abstract class OracleNode 
{
	public int 			confType 		= 0;
	public AuditNode an = null;
	
	public ArrayList alContent 		= null;
	public int			type 			= 0;
	public String		strName 		= null;
	public int 			ID 				= 0;
	
	public String toString()
	{
		return strName;
	}
	
	public String [] getTitle()
	{
		return null;
	}
	
	public void refreshContent(DBAConnection dbac)
	{
		return;
	}
	
	public ArrayList getContent()
	{
		return alContent;
	}
}
