/*
 * MAC policy audit setting that pairs a policy operation from MAC_STMT_NAME, held in stmt, with a
 * user and a success/failure mode. Rows load as enabled. constructAuditCommand compares an older
 * copy with this one and builds select calls to SYS_AUDIT_MAC_CONF and SYS_NOAUDIT_MAC_CONF.
 * toStringList yields statement, enabled flag, mode label and user.
 */
package com.fenvevo.audit.conf;

import com.fenvevo.anywhere.UniverStringUtil;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;

import java.util.ArrayList;

public class MacConf extends AuditConf {
	public String user; 
	public static String MAC_STMT_NAME[] = {
		"CREATE POLICY", "DROP POLICY", "ENABLE POLICY", "ALTER POLICY",
		"ALTER SCHEMA POLICY", "REMOVE TABLE POLICY", "REMOVE SCHEMA POLICY", "ENABLE TABLE POLICY",
		"ENABLE SCHEMA POLICY", "CREATE COMPARTMENT", "ALTER COMPARTMENTS", "DROP COMPARTMENT BYNAME",
		"DROP COMPARTMENT BYNUM", "SET COMPARTMENTS", "ADD COMPARTMENTS", "DROP ALL COMPARTMENTS",
		"ALTER COMPARTMENT", "DROP COMPARTMENTS", "CREATE LEVEL", "ALTER LEVEL", 
		"DROP LEVEL BYNUM", "DROP LEVEL BYNAME", "SET LEVELS", "CREATE LABEL",
		"ALTER LABEL BYTAG", "DROP LABEL BYTAG", "SET USER LABELS", "REVOKE USER LABELS",
		"SET USER PRIVS", "APPLY SCHEMA POLICY", "APPLY TABLE POLICY",
	};
	
	public MacConf() {
	}
	
	/**
	 * mode is left at the base default of 0.
	 */
	public MacConf(String user, String policy) {
		this.user = user; 
		this.stmt = policy; 
	}
	
	/**
	 * Row layout: 0 Integer ID, 1 user, 2 policy operation, 3 mode letter.
	 */
	public MacConf(ArrayList conf) {
		audit = true;
		ID = (Integer) conf.get(0); 
		user = (String) conf.get(1); 
		stmt = (String)  conf.get(2);
		mode = getIntMode((String) conf.get(3)) ;
	}

	public AuditConf copy() {
		MacConf ac = new MacConf();
		ac.ID = this.ID;
		ac.stmt = this.stmt;
		ac.audit = this.audit;
		ac.mode = this.mode;
		ac.user = this.user;
		return ac;
	}

	/**
	 * oldConf must be a MacConf, and the escaped user comes from it. If both copies are disabled,
	 * two nulls are returned. If both are enabled, the old setting is always removed and then the
	 * new one added, whatever changed. The inherited isConfChanged checks only audit, stmt and
	 * mode, so a change to user alone does not register there.
	 */
	public String[] constructAuditCommand(AuditConf oldConf) {
		MacConf oldMacConf = (MacConf) oldConf;	
		String[] conf = new String[2];
		String escapedUser = UniverStringUtil.toQueryString(oldMacConf.user);
		
		if (!oldMacConf.audit && !this.audit) { // always noaudit
			return conf;
		}
		
		if (!oldMacConf.audit && this.audit) { //add new policy
			conf[0] = "select SYS_AUDIT_MAC_CONF( '" + stmt + "'" 
			+ " , "
			+ "'" + escapedUser + "'" 
			+ " , "
			+ "'" + AuditConstants.MACLOG_MODE[this.mode] + "'"
			+ " )"; 
		} else if (oldMacConf.audit && !this.audit) {  //delete the old policy
			conf[0] = "select SYS_NOAUDIT_MAC_CONF( '" + oldMacConf.stmt + "'" 
			+ " , "
			+ "'" + escapedUser + "'" 
			+ " , "
			+ "'" + AuditConstants.MACLOG_MODE[oldMacConf.mode] + "'"
			+ " )"; 
		} else {
			conf[0] = "select SYS_NOAUDIT_MAC_CONF( '" + oldMacConf.stmt + "'" 
			+ " , "
			+ "'" + escapedUser + "'" 
			+ " , "
			+ "'" + AuditConstants.MACLOG_MODE[oldMacConf.mode] + "'"
			+ " )"; 
			
			conf[1] = "select SYS_AUDIT_MAC_CONF( '" + stmt + "'" 
			+ " , "
			+ "'" + escapedUser + "'" 
			+ " , "
			+ "'" + AuditConstants.MACLOG_MODE[mode] + "'"
			+ " )"; 
		}
		return conf;
	}
	
	public String[] toStringList() {
		String[] info = new String[4];
		info[0] = stmt;
		info[1] = String.valueOf(audit);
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
		info[3] = user;
		return info;
	}
}
