/*
 * Holds one user-level audit setting, a statement audited for a named user, and turns the
 * difference between two such settings into audit and noaudit commands with a by-user clause. Rows
 * from the audit table build settings already marked audited; copy gives a duplicate to edit, and
 * constructAuditCommand compares it (this) against the unchanged original. isForceChecked is a
 * static lookup that decides, from a statement name and a privilege name, whether the statement is
 * audited regardless of audit mode.
 */
package com.fenvevo.audit.conf;

import com.fenvevo.anywhere.UniverStringUtil;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Desc 用户审计表格数据
 */
public class UserConf extends AuditConf {

	//所有语句
    public static String[] USER_STMT_NAME = { "ALTER SCHEMA",
            "ALTER TABLE",
            "ALTER TRIGGER",
            "ALTER USER",
            "COMMENT",
            "CREATE DOMAIN",
            "CREATE INDEX",
            "CREATE PROCEDURE",
            "CREATE ROLE",
            "CREATE SCHEMA",
            "CREATE SEQUENCE",
            "CREATE TABLE",
            "CREATE TABLE AS",
            "CREATE TRIGGER",
            "CREATE USER",
            "CREATE VIEW",
            "DELETE",
            "DROP DOMAIN",
            "DROP INDEX",
            "DROP PROCEDURE",
            "DROP ROLE",
            "DROP SCHEMA",
            "DROP SEQUENCE",
            "DROP TABLE",
            "DROP TRIGGER",
            "DROP USER",
            "DROP VIEW",
            "GRANT",
            "GRANT ROLE",
            "INSERT",
            "RESET", 
            "REVOKE",
            "REVOKE ROLE",
            "SELECT",
            "SELECT INTO", 
            "SET",
            "TRUNCATE",
            "UPDATE"};

	//定制审计语句
	 private static Map<String, Boolean> FORCEAUDITMAP = new HashMap<String, Boolean>();
	    static {
	        // Keys must be upper case because isForceChecked upper-cases its argument before the
	        // lookup; true marks a name as forced, false marks it as not forced by the map.
	        FORCEAUDITMAP.put("ALTER SCHEMA", true);
	        FORCEAUDITMAP.put("ALTER USER", true);
	        FORCEAUDITMAP.put("CREATE ROLE", true);
	        FORCEAUDITMAP.put("CREATE SCHEMA", true);
	        FORCEAUDITMAP.put("CREATE USER", true);
	        FORCEAUDITMAP.put("DBA", false);
	        FORCEAUDITMAP.put("REVOKE ROLE", true);

	        // here are oscar objects
	        FORCEAUDITMAP.put("ALTER TABLE", true);
	        FORCEAUDITMAP.put("ALTER TRIGGER", true);
	        FORCEAUDITMAP.put("COMMENT", true);
	        FORCEAUDITMAP.put("CREATE DOMAIN", true);
	        FORCEAUDITMAP.put("CREATE INDEX", true);
	        FORCEAUDITMAP.put("CREATE PROCEDURE", true);
	        FORCEAUDITMAP.put("CREATE SEQUENCE", true);
	        FORCEAUDITMAP.put("CREATE TABLE", true);
	        FORCEAUDITMAP.put("CREATE TABLE AS", true);
	        FORCEAUDITMAP.put("CREATE TRIGGER", true);
	        FORCEAUDITMAP.put("CREATE VIEW", true);
	        FORCEAUDITMAP.put("DELETE", true);
	        FORCEAUDITMAP.put("DROP DOMAIN", true);
	        FORCEAUDITMAP.put("DROP INDEX", true);
	        FORCEAUDITMAP.put("DROP PROCEDURE", true);
	        FORCEAUDITMAP.put("DROP ROLE", true);
	        FORCEAUDITMAP.put("DROP SCHEMA", true);
	        FORCEAUDITMAP.put("DROP SEQUENCE", true);
	        FORCEAUDITMAP.put("DROP TABLE", true);
	        FORCEAUDITMAP.put("DROP TRIGGER", true);
	        FORCEAUDITMAP.put("DROP USER", true);
	        FORCEAUDITMAP.put("DROP VIEW", true);
	        FORCEAUDITMAP.put("GRANT", true);
	        FORCEAUDITMAP.put("GRANT ROLE", true);
	        FORCEAUDITMAP.put("INSERT", true);
	        FORCEAUDITMAP.put("RESET", true);
	        FORCEAUDITMAP.put("REVOKE", true);
	        // SELECT and SET map to false, so they are forced only by the privilege checks in
	        // isForceChecked, which run before the map is consulted.
	        FORCEAUDITMAP.put("SELECT", false);
	        FORCEAUDITMAP.put("SELECT INTO", true);
	        FORCEAUDITMAP.put("SET", false);
	        FORCEAUDITMAP.put("TRUNCATE", true);
	        FORCEAUDITMAP.put("UPDATE", true);

	        //接下来是oscar安全特定的语句
	        FORCEAUDITMAP.put("ADD COMPARTMENTS", true);
	        FORCEAUDITMAP.put("ALTER COMPARTMENT", true);
	        FORCEAUDITMAP.put("ALTER COMPARTMENTS", true);
	        FORCEAUDITMAP.put("ALTER LABEL BYTAG", true);
	        FORCEAUDITMAP.put("ALTER LEVEL", true);
	        FORCEAUDITMAP.put("ALTER POLICY", true);
	        FORCEAUDITMAP.put("ALTER SCHEMA POLICY", true);
	        FORCEAUDITMAP.put("APPLY SCHEMA POLICY", true);
	        FORCEAUDITMAP.put("APPLY TABLE POLICY", true);
	        FORCEAUDITMAP.put("CREATE COMPARTMENT", true);
	        FORCEAUDITMAP.put("CREATE LABEL", true);
	        FORCEAUDITMAP.put("CREATE LEVEL", true);
	        FORCEAUDITMAP.put("CREATE POLICY", true);
	        FORCEAUDITMAP.put("DROP ALL COMPARTMENTS", true);
	        FORCEAUDITMAP.put("DROP COMPARTMENT BYNAME", true);
	        FORCEAUDITMAP.put("DROP COMPARTMENT BYNUM", true);
	        FORCEAUDITMAP.put("DROP COMPARTMENTS", true);
	        FORCEAUDITMAP.put("DROP LABEL BYTAG", true);
	        FORCEAUDITMAP.put("DROP LEVEL BYNAME", true);
	        FORCEAUDITMAP.put("DROP LEVEL BYNUM", true);
	        FORCEAUDITMAP.put("DROP POLICY", true);
	        FORCEAUDITMAP.put("ENABLE POLICY", true);
	        FORCEAUDITMAP.put("ENABLE SCHEMA POLICY", true);
	        FORCEAUDITMAP.put("ENABLE TABLE POLICY", true);
	        FORCEAUDITMAP.put("REMOVE SCHEMA POLICY", true);
	        FORCEAUDITMAP.put("REMOVE TABLE POLICY", true);
	        FORCEAUDITMAP.put("REVOKE USER LABELS", true);
	        FORCEAUDITMAP.put("SET COMPARTMENTS", true);
	        FORCEAUDITMAP.put("SET LEVELS", true);
	        FORCEAUDITMAP.put("SET USER LABELS", true);
	        FORCEAUDITMAP.put("SET USER PRIVS", true);

	        //这里是身份的syscall，全部强制审计
	        FORCEAUDITMAP.put("EXTERNAL", true);
	        FORCEAUDITMAP.put("FINGERPRINT", true);
	        FORCEAUDITMAP.put("OS", true);
	        FORCEAUDITMAP.put("PASSWORD", true);
	        FORCEAUDITMAP.put("SECURE EXTERNAL", true);
	        FORCEAUDITMAP.put("SECURE FINGERPRINT", true);
	        FORCEAUDITMAP.put("SECURE OS", true);
	        FORCEAUDITMAP.put("SECURE PASSWORD", true);
	    }

	/**
	 * The user named in the by clause of constructAuditCommand and the last slot of toStringList.
	 */
	public String user;

	public UserConf(String user, String stmt) {
		this.user = user;
		this.stmt = stmt;
	}
	
	/**
	 * Row layout is ID (Integer) at 0, user at 1, statement at 2 and mode label at 3; a wrong
	 * element type throws ClassCastException and a shorter row IndexOutOfBoundsException.
	 */
	public UserConf(ArrayList row){
		audit = true;	//将初始值设置为审计，因为该列表里的语句都是已经审计的语句
		ID = (Integer)row.get(0);
		user = (String)row.get(1);
		stmt = (String)row.get(2);
		mode = AuditConf.getIntMode((String)row.get(3));
	}

	@Override
	public AuditConf copy() {
		// Field-by-field copy, so edits to the copy's audit or mode leave this instance unchanged
		// as the original for constructAuditCommand.
		UserConf copy = new UserConf();
		copy.ID = ID;
		copy.stmt = stmt;
		copy.audit = audit;
		copy.mode = mode;
		copy.user = user;
		return copy;
	}
	
	public UserConf() {
	}

	@Override
	public String[] constructAuditCommand(AuditConf originConf){
		// The original must be a UserConf or the cast throws ClassCastException; unneeded slots
		// stay null, and both stay null when neither the audited flag nor, for an audited setting,
		// the mode has changed, so callers must skip nulls.
		UserConf originUserConf = (UserConf)originConf;
		String[] auditCommand = new String[2];
		// Every command, including the audit commands built from this instance's stmt, names the
		// original's user; the trailing space separates the clause from the mode keyword.
		String byUser = " by " + UniverStringUtil.toDBString(originUserConf.user) + " " ;
		// 该语句的审计不同
		if (originUserConf.audit != audit) {
			// 如果原始语句是审计的话，那么现在需要取消审计
			if (originUserConf.audit) {
				auditCommand[0] = "noaudit"
						+ " "
						+ originUserConf.stmt
						+ byUser
						+ AuditConstants.AUDIT_MODE[originUserConf.mode];
			} else {
				// 否则的话，需要开启审计
				auditCommand[0] = "audit"
						+ " "
						+ stmt
						+ byUser
						+ AuditConstants.AUDIT_MODE[mode];
			}
			// 该语句的审计模式不同
		} else if (audit && originUserConf.mode != mode) {
			// 原来是成功和失败都审计
			if (originUserConf.mode == AuditConstants.BOTH_MODE) {
				// 现在只审计成功
				if (mode == AuditConstants.SUCCESS_MODE) {
					// Narrowing from both modes to one only needs the other option switched off,
					// e.g. BOTH to SUCCESS gives "noaudit " + stmt + byUser +
					// AUDIT_MODE[FAIL_MODE].
					auditCommand[0] = "noaudit"
							+ " "
							+ stmt
							+ byUser
							+ AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				} else {
					// 现在只审计失败
					auditCommand[0] = "noaudit"
							+ " "
							+ stmt
							+ byUser
							+ AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				}
				// 原来是成功
			} else if (originUserConf.mode == AuditConstants.SUCCESS_MODE) {
				if (mode == AuditConstants.BOTH_MODE) {
					auditCommand[0] = "audit"
							+ " "
							+ stmt
							+ byUser
							+ AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				} else {
					// Success-only to fail-only yields two commands: [0] noaudit with
					// AUDIT_MODE[SUCCESS_MODE], then [1] audit with AUDIT_MODE[FAIL_MODE], both
					// with the same by clause.
					auditCommand[0] = "noaudit"
							+ " "
							+ originUserConf.stmt
							+ byUser
							+ AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
					auditCommand[1] = "audit"
							+ " "
							+ stmt
							+ byUser
							+ AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				}
				// 原来是失败
			} else {
				// Widening fail-only to both modes needs only the success option switched on.
				if (mode == AuditConstants.BOTH_MODE) {
					auditCommand[0] = "audit"
							+ " "
							+ stmt
							+ byUser
							+ AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				} else {
					auditCommand[0] = "noaudit"
							+ " "
							+ originUserConf.stmt
							+ byUser
							+ AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
					auditCommand[1] = "audit"
							+ " "
							+ stmt
							+ byUser
							+ AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				}
			}
		}
		return auditCommand;
	}
	
	/**
	 * 将该条配置转换为String数组，供外部调用
	 * @return 配置的字符串数组
	 */
	@Override
	public String[] toStringList(){
		// Slots are stmt, audit, mode label, then user, so user comes last although it comes
		// before stmt in the row layout.
		String[] confStrings = new String[4];
		int i=0;
		confStrings[i++] = stmt;
		confStrings[i++] = String.valueOf(audit);
		switch(mode){
		case AuditConstants.BOTH_MODE:
			confStrings[i++] = AuditResource.BOTH_MODE;
			break;
		case AuditConstants.SUCCESS_MODE:
			confStrings[i++] = AuditResource.SUCCESS_MODE;
			break;
		case AuditConstants.FAIL_MODE:
			confStrings[i++] = AuditResource.FAIL_MODE;
			break;
		}
		confStrings[i++] = user;
		return confStrings;
	}
	
	/**
	 * 查找审计表是否审计所有相应的操作，而不受审计类型的限制
	 * 
	 * @return 该语句是否受强制审计
	 */
	public static boolean isForceChecked(String stmt, String priv) {
	    // SELECT under SYSSECURE or SYSAUDIT, or SELECT or SET with an empty priv, is forced;
	    // otherwise the map decides. E.g. ("select", "SYSAUDIT") gives true, ("select", "OTHER")
	    // reaches the map's false, and a name absent from the map gives false. A null stmt or priv
	    // throws NullPointerException.
	    boolean forced = false;
		if ((priv.equalsIgnoreCase("SYSSECURE")
			|| priv.equalsIgnoreCase("SYSAUDIT"))
			&& stmt.equalsIgnoreCase("SELECT"))	{
			forced = true;
		} else if (("".equals(priv))
				   && (stmt.equalsIgnoreCase("SELECT")
					   || stmt.equalsIgnoreCase("SET"))) {
		    forced = true;
		} else {
		    // Upper-casing makes the lookup case-insensitive, and the null check leaves unknown
		    // names false instead of unboxing null.
		    if (FORCEAUDITMAP.get(stmt.toUpperCase()) != null) {
				forced = FORCEAUDITMAP.get(stmt.toUpperCase())
					.booleanValue();
			}

		}
		
		return forced;
	}
}
