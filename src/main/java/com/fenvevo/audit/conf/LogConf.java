/*
 * Logon/logoff audit setting for a user. stmt holds the login method from LOG_STMT_NAME,
 * actionMode chooses logon, logoff or both, and mode chooses success, failure or both.
 * constructAuditCommand applies changes against the old copy by building select calls to the
 * database functions sys_audit_logonoff and sys_noaudit_logonoff.
 */
package com.fenvevo.audit.conf;

import com.fenvevo.anywhere.UniverStringUtil;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;

import java.util.ArrayList;
import java.util.Objects;

public class LogConf extends AuditConf {
	public String user; 
	public int actionMode;

	public static String LOG_STMT_NAME[] = {
		"PASSWORD", "OS", "FINGERPRINT", "EXTERNAL",
		"SECURE PASSWORD", "SECURE OS", "SECURE FINGERPRINT", "SECURE EXTERNAL",
	};

	public LogConf() {
	}
	
	/**
	 * actionMode starts at ALL_MODE, while mode keeps the 0 set by the base constructor.
	 */
	public LogConf(String user, String login) {
		this.user = user; 
		this.stmt = login; 
		actionMode = AuditConstants.ALL_MODE;
	}
	
	/**
	 * Row layout: 0 Integer ID, 1 user, 2 action letter, 3 login method, 4 mode letter.
	 */
	public LogConf(ArrayList conf) {
		audit = true;
		ID = (Integer) conf.get(0); 
		user = (String) conf.get(1); 
		actionMode = getActionMode((String) conf.get(2)) ;
		stmt = (String)  conf.get(3);
		mode = getIntMode((String) conf.get(4)) ;
	}
	
	public AuditConf copy() {
		LogConf ac = new LogConf();
		ac.ID = this.ID;
		ac.audit = this.audit;
		
		ac.stmt = this.stmt;
		ac.mode = this.mode;
		ac.user = this.user;
		ac.actionMode = this.actionMode;
		return ac;
	}

	/**
	 * Adds actionMode to the base comparison; user and ID are still not compared.
	 */
	public boolean isConfChanged(AuditConf oldConf) {
		LogConf oldLogConf = (LogConf) oldConf;
		if (audit != oldLogConf.audit || !Objects.equals(stmt, oldLogConf.stmt) 
				|| mode != oldLogConf.mode || actionMode != oldLogConf.actionMode) {
			return true;
		}
		return false;
	}
	
	/**
	 * oldConf must be a LogConf. The user always comes from the old copy, passed through
	 * UniverStringUtil.toQueryString. If both copies are disabled, two nulls are returned. If both
	 * are enabled, the old policy is removed and the new one added in that order, even when
	 * nothing differs, because this method does not test isConfChanged itself.
	 */
	public String[] constructAuditCommand(AuditConf oldConf) {
		LogConf oldLogConf = (LogConf) oldConf;	
		String[] conf = new String[2];
		String escapedUser = UniverStringUtil.toQueryString(oldLogConf.user);
		
		if (!oldLogConf.audit && !this.audit) { // always noaudit
			return conf;
		}
		
		if (!oldLogConf.audit && this.audit) { //add new policy
			conf[0] = "select sys_audit_logonoff( '" 
			+ AuditConstants.LOG_ACTION[actionMode] 
			+ "'" + " , "
			+ "'" + escapedUser + "'" 
			+ " , "
			+ "'" + stmt + "'" 
			+ " , "
			+ "'" + AuditConstants.MACLOG_MODE[this.mode] + "'"
			+ " )"; 
		} else if (oldLogConf.audit && !this.audit) {  //delete the old policy
			conf[0] = "select sys_noaudit_logonoff( '" 
			+ AuditConstants.LOG_ACTION[oldLogConf.actionMode] 
			+ "'" + " , "
			+ "'" + escapedUser + "'" 
			+ " , "
			+ "'" + oldLogConf.stmt + "'" 
			+ " , "
			+ "'" + AuditConstants.MACLOG_MODE[oldLogConf.mode] + "'"
			+ " )"; 
		} else {
			conf[0] = "select sys_noaudit_logonoff( '" 
			+ AuditConstants.LOG_ACTION[oldLogConf.actionMode] 
			+ "'" + " , "
			+ "'" + escapedUser + "'" 
			+ " , "
			+ "'" + oldLogConf.stmt + "'" 
			+ " , "
			+ "'" + AuditConstants.MACLOG_MODE[oldLogConf.mode] + "'"
			+ " )"; 
			
			conf[1] = "select sys_audit_logonoff( '" 
			+ AuditConstants.LOG_ACTION[actionMode] 
			+ "'" + " , "
			+ "'" + escapedUser + "'" 
			+ " , "
			+ "'" + stmt + "'" 
			+ " , "
			+ "'" + AuditConstants.MACLOG_MODE[mode] + "'"
			+ " )"; 
		}
		return conf;
	}
	
	public String[] toStringList() {
		String[] info = new String[5];
		info[0] = user;
		info[1] = stmt;
		info[2] = String.valueOf(audit);
		// The action mode goes out as its raw number, not as a label.
		info[3] = actionMode + "";
		switch (mode) {
			case AuditConstants.BOTH_MODE:
				info[4] = AuditResource.BOTH_MODE;
				break;
			case AuditConstants.SUCCESS_MODE:
				info[4] = AuditResource.SUCCESS_MODE;
				break;
			case AuditConstants.FAIL_MODE:
				info[4] = AuditResource.FAIL_MODE;
				break;
			default:
				break;
		}
		return info;
	}
	
	/** Maps "i" to 1 (logon), "o" to 2 (logoff), anything else to 0 (both). */
	private int getActionMode(String imode) {
		if (imode.compareToIgnoreCase("a") == 0) {
			return AuditConstants.ALL_MODE;
		} else if (imode.compareToIgnoreCase("i") == 0) {
			return AuditConstants.LOGON_MODE;
		} else if (imode.compareToIgnoreCase("o") == 0) {
			return AuditConstants.LOGOFF_MODE;
		}
		
		return AuditConstants.ALL_MODE;
	}
	

}
