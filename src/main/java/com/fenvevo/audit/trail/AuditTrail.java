package com.fenvevo.audit.trail;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Base record for one audit row. Subclasses fill the fields by position from one result row list.
 */
public class AuditTrail {
	public String session_id;
	public String user_id;
	public Timestamp time;
	public String user;
	public boolean successful;
	public String errMsg;
	public String sql;
	public String client_hostname;
	public String client_ip;
	public String client_mac;
	public String client_port;
	public String client_appname;
	public String role;
	
	public AuditTrail(){
		
	}
	
	public AuditTrail(ArrayList list){
		
	}
	
	/**
	 * Types 1, 7 and 8 share StmtTrail. Any other value returns null, so callers must handle a
	 * missing instance.
	 */
	static public AuditTrail constructAuditTrailInstance(int auditType, ArrayList list){
		AuditTrail auditTrail = null;
		switch(auditType){
		case 2: auditTrail = new UserTrail(list); break;
		case 3: auditTrail = new ObjectTrail(list); break;
		case 1:
		case 7:
		case 8: 
			auditTrail = new StmtTrail(list); break;
		case 0: auditTrail = new PrivTrail(list); break;
		case 5: auditTrail = new MacTrail(list); break;
		case 6: auditTrail = new LogTrail(list); break;
		case 9: auditTrail = new MigrateTrail(list); break;
		}
		return auditTrail;
	}

	/**
	 * The base has no columns and returns null. Subclasses return the display row.
	 */
	public String[] toStringList() {
		return null;
	}
}
