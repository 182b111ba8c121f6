/*
 * Default audit setting for one statement kind, applied with audit or noaudit commands on default.
 * Rows loaded from the database arrive enabled. constructAuditCommand turns the difference between
 * an earlier copy and this edited one into up to two commands. toStringList gives the display row
 * of statement, enabled flag and mode label.
 */
package com.fenvevo.audit.conf;

import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;

import java.util.ArrayList;

public class DefaultConf extends AuditConf {
	private final static String ON_DEFAULT = " on default ";
	
	public final static String STMT_NAME[] = {
		"ALTER TABLE", "COMMENT", "DELETE", 
		"GRANT", "INSERT", "SELECT", 
		"REVOKE", "TRUNCATE", "UPDATE",
		};
	
	public DefaultConf() {
	}
	
	public DefaultConf(String stmt) {
		this.stmt = stmt;
	}
	
	/**
	 * Row layout: index 0 is the statement, index 1 the Integer ID, index 5 the mode letter; other
	 * columns are not read. Every row loaded this way counts as enabled.
	 */
	public DefaultConf(ArrayList conf) {
		audit = true;
		ID = ((Integer) conf.get(1)).intValue();
		stmt = (String) conf.get(0); 
		mode = getIntMode((String) conf.get(5)) ;
	}
	
	public AuditConf copy() {
		DefaultConf ac = new DefaultConf();
		ac.ID = this.ID;
		ac.stmt = this.stmt;
		ac.audit = this.audit;
		ac.mode = this.mode;
		return ac;
	}
	
	/**
	 * oldConf must be a DefaultConf or the cast throws ClassCastException. Unused slots stay null,
	 * so an unchanged pair returns two nulls. Switching off uses the old stmt and mode, switching
	 * on uses the new ones. Each mode indexes AuditConstants.AUDIT_MODE.
	 */
	public String[] constructAuditCommand(AuditConf oldConf) {
		DefaultConf dfConf = (DefaultConf) oldConf;	
		String[] conf = new String[2];
		if (dfConf.audit != audit ) {
			if (dfConf.audit) {
				conf[0] = "noaudit " + dfConf.stmt + ON_DEFAULT + AuditConstants.AUDIT_MODE[dfConf.mode];
			} else {
				conf[0] = "audit " + stmt + ON_DEFAULT +  AuditConstants.AUDIT_MODE[mode];
			}
		} else if (audit && dfConf.mode != mode) {
			if (dfConf.mode == AuditConstants.BOTH_MODE) {
				if (mode == AuditConstants.SUCCESS_MODE) {
					conf[0] = "noaudit " + stmt + ON_DEFAULT +  AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				} else {
					conf[0] = "noaudit " + stmt + ON_DEFAULT +  AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				}
			} else if (dfConf.mode == AuditConstants.SUCCESS_MODE) {
				if (mode == AuditConstants.BOTH_MODE) {
					conf[0] = "audit " + stmt + ON_DEFAULT +  AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				} else {
					conf[0] = "noaudit " + dfConf.stmt + ON_DEFAULT +  AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
					conf[1] = "audit " + stmt + ON_DEFAULT + AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				}
			} else {
				if (mode == AuditConstants.BOTH_MODE) {
					conf[0] = "audit " + stmt + ON_DEFAULT + AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				} else {
					conf[0] = "noaudit " + dfConf.stmt + ON_DEFAULT + AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
					conf[1] = "audit " + stmt + ON_DEFAULT + AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				}
			}
		}
		return conf;
	}
	
	public String[] toStringList() {
		String[] info = new String[3];
		info[0] = stmt;
		info[1] = String.valueOf(audit);
		// info[2] stays null if mode is not one of the three constants.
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
