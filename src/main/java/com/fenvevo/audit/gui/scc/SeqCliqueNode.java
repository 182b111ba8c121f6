/*
 * OracleNode that holds a switch, a time value with a unit code, a list of security events (alSN)
 * and at most one TriggerNode (tn), with type set to 12 by both constructors. Its methods load or
 * change tn and alSN through DBAConnection and keep the fields in step with each call's result.
 */
package com.fenvevo.audit.gui.scc;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.gui.secure.OracleNode;
import com.fenvevo.audit.gui.secure.TriggerNode;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public class SeqCliqueNode extends OracleNode {

	public boolean onOff = false;
	public int timeValue = 0;
	public String strTimeUnit = "h";
	
	public int level = 1;
	
	/**
	 * Null until findSCSecureEvent succeeds; the modify dialog casts each element to SecureNode
	 * and treats null like an empty list.
	 */
	public ArrayList alSN = null;
	public TriggerNode tn = null;
	
	public SeqCliqueNode() {
		super();
		
		type = 12;
		this.strName = UniverLanguage.getString("SeqCliqueNode.strName");
	}
	
	//0 : ID
	//1 : TIME
	//2 : NAME
	//3 : TIME_UNIT
	//4 : CHECK
	public SeqCliqueNode(ArrayList al) {
		super();
		
		type = 12;
		this.ID = ((Integer)al.get(0)).intValue();
		this.timeValue = ((Integer)al.get(1)).intValue();
		this.strName = (String)al.get(2);
		this.strTimeUnit = (String)al.get(3);
		this.onOff = ((Boolean)al.get(4)).booleanValue();
	}
	
	public boolean findTriggerEvent(DBAConnection dbac, int triggerID) {
		ArrayList al = dbac.queryTriggerEvent(triggerID);
		if (al == null) {
			tn = null;
			return false;
		}
		
		//0 : 攻击事件ID
		//1 : ALARM阀值
		//2 : PUNISH阀值
		tn = new TriggerNode();
		tn.ID = ((Integer)al.get(0)).intValue();
		tn.alarm = ((Integer)al.get(1)).intValue();
		tn.punish = ((Integer)al.get(2)).intValue();
		
		return true;
	}
	
	public boolean addTriggerEvent(DBAConnection dbac, TriggerNode tn) {
		// Only one trigger is kept, so the call is refused while tn is set; a result of 0 from
		// dbac means failure, and any other value, such as 7, becomes the new trigger's ID.
		if (this.tn != null) {
			return false;
		}
		
		int triggerID = dbac.addTriggerEvent(tn, this.ID);
		if (triggerID == 0) {
			return false;
		} else {
			tn.ID = triggerID;
			this.tn = tn;
			return true;
		}
	}
	
	public boolean deleteTriggerEvent(DBAConnection dbac) {
		// With no trigger there is nothing to delete, which counts as success; if dbac reports 0,
		// tn is kept.
		if (tn == null) {
			return true;
		}
		
		if (dbac.deleteTriggerEvent(ID, tn.ID) == 0) {
			return false;
		}
		
		tn = null;
		
		return true;
	}
	
	public boolean findSCSecureEvent(DBAConnection dbac, int scID) {
		ArrayList al = dbac.querySCSecureEvent(scID);
		if (al == null) {
			alSN = null;
			return false;
		} else {
			// The list returned by the query is stored as is, by reference.
			alSN = al;
			return true;
		}
	}
	
	public String[] getTitle() {
		return AuditResource.SEQCLIQUE_TITLE;
	}
	
	public ArrayList queryAuditSecure(DBAConnection dbac, int time) {
		return dbac.queryAuditSecure(this.ID, time);
	}
	
	public void refreshContent(DBAConnection dbac) {
		// If the query throws, alContent stays null instead of keeping the old content.
		this.alContent = null;
		this.alContent = dbac.queryAuditSeqClique(ID);
	}
}
