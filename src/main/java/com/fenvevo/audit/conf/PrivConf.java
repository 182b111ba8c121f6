/*
 * System privilege audit setting, applied with audit privileges and noaudit privileges commands
 * followed by a mode clause. stmt holds one of PRIV_NAME, and the class follows the same load,
 * copy, diff and display pattern as the other settings.
 */
package com.fenvevo.audit.conf;

import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;

import java.util.ArrayList;

public class PrivConf extends AuditConf {
	public static String PRIV_NAME[] = {
		"ALTER SCHEMA", "ALTER USER", "CREATE ROLE", "CREATE SCHEMA",
		"CREATE USER", "DROP ROLE", "DROP SCHEMA", "DROP USER",
		 "DBA", "GRANT ROLE", "REVOKE ROLE", 
		};
	
	/**
	 * Only copy uses this; other callers build from a privilege name or a row.
	 */
	private PrivConf() {		
	}
	public PrivConf(String priv) {		
		this.stmt = priv;
	}
	
	/**
	 * Row layout: 0 Integer ID, 1 privilege name, 2 mode letter.
	 */
	public PrivConf(ArrayList conf) {		
		audit = true;
		ID = (Integer) conf.get(0);  
		stmt = (String) conf.get(1);
		mode = getIntMode((String) conf.get(2)) ;
	}
	
	public AuditConf copy() {
		PrivConf ac = new PrivConf();
		ac.ID = this.ID;
		ac.audit = this.audit;
		ac.stmt = this.stmt;
		ac.mode = this.mode;
		return ac;
	}
	
	/**
	 * oldConf must be a PrivConf. Turning auditing off uses the old name and mode, and turning it
	 * on uses the new ones. If both copies are disabled, or audit and mode are equal, both slots
	 * stay null.
	 */
	public String[] constructAuditCommand(AuditConf oldConf) {
		PrivConf oldPrivConf = (PrivConf) oldConf;	
		String[] conf = new String[2];
		if (oldPrivConf.audit != audit ) {
			if (oldPrivConf.audit) {
				conf[0] = "noaudit privileges " + oldPrivConf.stmt + " " +  AuditConstants.AUDIT_MODE[oldPrivConf.mode];
			} else {
				conf[0] = "audit privileges " + stmt + " " +  AuditConstants.AUDIT_MODE[mode];
			}
		} else if (audit && oldPrivConf.mode != mode) {
			if (oldPrivConf.mode == AuditConstants.BOTH_MODE) {
				if (mode == AuditConstants.SUCCESS_MODE) {
					conf[0] = "noaudit privileges " + stmt + " " +  AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				} else {
					conf[0] = "noaudit privileges " + stmt + " " +  AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				}
			} else if (oldPrivConf.mode == AuditConstants.SUCCESS_MODE) {
				if (mode == AuditConstants.BOTH_MODE) {
					conf[0] = "audit privileges " + stmt + " " +  AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				} else {
					conf[0] = "noaudit privileges " + oldPrivConf.stmt + " " +  AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
					conf[1] = "audit privileges " + stmt + " " + AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				}
			} else {
				if (mode == AuditConstants.BOTH_MODE) {
					conf[0] = "audit privileges " + stmt + " " + AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				} else {
					conf[0] = "noaudit privileges " + oldPrivConf.stmt + " " +  AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
					conf[1] = "audit privileges " + stmt + " " + AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				}
			}
		}
		return conf;
	}
	
	public String[] toStringList() {
		String[] info = new String[3];
		info[0] = stmt;
		info[1] = String.valueOf(audit);
		
		// A mode outside the three constants leaves info[2] null.
		switch (mode) {
		case AuditConstants.BOTH_MODE:
			info[2] = AuditResource.BOTH_MODE;
			break;
		case AuditConstants.SUCCESS_MODE:
			info[2] = AuditResource.SUCCESS_MODE;
			break;
		case AuditConstants.FAIL_MODE:
			info[2] = AuditResource.FAIL_MODE;
			break;
		default:
			break;
		}
		return info;
	}
}
