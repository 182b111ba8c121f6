/*
 * Holds the columns shared by the audit records and picks the record class for an audit type.
 * constructAuditTrailInstance passes a row's value list to that subclass's constructor, which
 * reads the values by position. The subclass's toStringList then turns the record into the strings
 * for one display row.
 */
package com.fenvevo.audit.trail;

import com.fenvevo.audit.util.AuditConstants;

import java.sql.Timestamp;
import java.util.ArrayList;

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
	 * STMT_TYPE, STATE_TYPE and DBLIFE_TYPE all share StmtTrail; any type not listed returns null,
	 * so callers must check the result.
	 */
	static public AuditTrail constructAuditTrailInstance(int auditType, ArrayList list){
		AuditTrail auditTrail = null;
		switch(auditType){
		case AuditConstants.USER_TYPE: auditTrail = new UserTrail(list); break;
		case AuditConstants.OBJECT_TYPE: auditTrail = new ObjectTrail(list); break;
		case AuditConstants.STMT_TYPE:
		case AuditConstants.STATE_TYPE:
		case AuditConstants.DBLIFE_TYPE: 
			auditTrail = new StmtTrail(list); break;
		case AuditConstants.PRIV_TYPE: auditTrail = new PrivTrail(list); break;
		case AuditConstants.MAC_TYPE: auditTrail = new MacTrail(list); break;
		case AuditConstants.LOG_TYPE: auditTrail = new LogTrail(list); break;
		case AuditConstants.MIGRATE_TYPE: auditTrail = new MigrateTrail(list); break;
		}
		return auditTrail;
	}

	/**
	 * Subclasses override this; the base record has no row of its own and returns null.
	 */
	public String[] toStringList() {
		return null;
	}
}
