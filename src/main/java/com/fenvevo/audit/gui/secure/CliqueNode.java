/*
 * Holds one clique's settings: an on/off code "t" or "f", a time value with a unit code, a count,
 * a level, and at most one trigger node. The list constructor reads a database row in a fixed
 * order (ID, time value, count, name, unit code, Boolean on/off). The trigger methods keep tn
 * matching the store: a non-zero ID returned by dbac means success. getTitle and refreshContent
 * delegate to the inherited AuditNode an, which must be set first.
 */
package com.fenvevo.audit.gui.secure;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public class CliqueNode extends OracleNode 
{
	public String		onOff 			= "f";		//on or off
	public int 			timeValue 		= 0;
	public String		strTimeUnit 	= "h";
	public int 			count 			= 0;
	/**
	 * Neither constructor sets the level, so it stays 1 unless assigned later.
	 */
	public int          level           = 1;
	
	public TriggerNode 	tn 				= null;
	
	public CliqueNode()
	{
		this.type = 3;
		this.strName = UniverLanguage.getString("CliqueNode.CliqueNode");
	}
	
	public CliqueNode(ArrayList al)
	{
		this.type = 3;
		this.ID 			= ((Integer)al.get(0)).intValue(); 
		this.timeValue  	= ((Integer)al.get(1)).intValue();
		this.count 		    = ((Integer)al.get(2)).intValue();
		this.strName 		= (String)al.get(3);
		this.strTimeUnit 	= (String)al.get(4);
		// A Boolean true becomes "t" and false "f", the codes CliqueModifyDlg reads and writes.
		if(((Boolean)al.get(5)).booleanValue())
		{
			this.onOff = "t";
		}
		else
		{
			this.onOff = "f";
		}
	}
	
	public boolean findTriggerEvent(DBAConnection dbac, int cliqueID)
	{
		ArrayList al = dbac.queryTriggerEvent(cliqueID);
		// A null result clears any cached trigger; otherwise indices 0 to 2 hold the ID, alarm and
		// punish values.
		if(al == null)
		{
			tn = null;
			return false;
		}
		else
		{
			tn = new TriggerNode();
			tn.ID = ((Integer)al.get(0)).intValue();
			tn.alarm = ((Integer)al.get(1)).intValue();
			tn.punish = ((Integer)al.get(2)).intValue();
		}
		return true;
	}
	
	public boolean addTriggerEvent(DBAConnection dbac, TriggerNode tn)
	{
		// Only one trigger per clique: adding is refused while one is held.
		if(this.tn != null)
		{
			return false;
		}
		
		int tnID = dbac.addTriggerEvent(tn, this.ID);
		if(tnID == 0)
		{
			return false;
		}
		else
		{
			tn.ID = tnID;
			this.tn = tn;
		}
		return true;
	}
	
	public boolean deleteTriggerEvent(DBAConnection dbac)
	{
		// Having nothing to delete counts as success.
		if(tn == null)
		{
			return true;
		}
		
		int tnID = dbac.deleteTriggerEvent(this.ID, tn.ID);
		if(tnID == 0)
		{
			return false;
		}
		else
		{
			tn = null;
		}
		return true;
	}
	
	public String [] getTitle()
	{
		return an.getCliqueTitles();
	}
	
	public void refreshContent(DBAConnection dbac)
	{
		alContent = null;
		alContent = an.getIDCliqueList(dbac, ID);
	}
}
