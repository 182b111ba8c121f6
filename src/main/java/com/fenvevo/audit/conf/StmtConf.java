/*
 * Holds one statement-level audit setting (ID, statement name, audited flag and success/failure
 * mode) and turns the difference between two such settings into audit and noaudit commands. Rows
 * read from the audit table build settings already marked audited. copy gives a duplicate to edit,
 * and constructAuditCommand compares that duplicate (this) against the unchanged original to
 * produce up to two commands, noaudit before audit. toStringList turns a setting back into display
 * strings with a localized mode label.
 */
package com.fenvevo.audit.conf;

import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;

import java.util.ArrayList;

/**
 * @Desc 语句审计表格数据
 */
public class StmtConf extends AuditConf {

	/**
	 * Statement names offered for statement-level auditing; the array is public, static and not
	 * final, so any caller can replace or change its entries.
	 */
	public static String[] STMT_NAME = {
			"ALTER SCHEMA", "ALTER TABLE",
			"ALTER TRIGGER",
			"ALTER USER", "COMMENT",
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
			"RESET", "REVOKE",
			"REVOKE ROLE",
			"SELECT",
			"SELECT INTO", "SET",
			"TRUNCATE",
			"UPDATE" };

	/**
	 * 空的构造函数
	 */
	public StmtConf() {
	}

	/**
	 * 初始化审计语句
	 * 
	 * @param stmt
	 */
	public StmtConf(String stmt) {
		// Only stmt is set here; ID, audit and mode keep whatever initial values AuditConf gives
		// them.
		this.stmt = stmt;
	}

	/**
	 * 通过审计表格里的一行数据初始化StmtConf
	 * 
	 * @param row
	 */
	public StmtConf(ArrayList row) {
		// Row layout is ID (Integer) at index 0, statement name at 1 and mode label at 2; another
		// element type makes a cast throw ClassCastException, and a shorter row throws
		// IndexOutOfBoundsException.
		audit = true;
		ID = (Integer) row.get(0);
		stmt = (String) row.get(1);
		mode = AuditConf.getIntMode((String) row.get(2));
	}

	/**
	 * 返回一份配置的拷贝
	 * 
	 * @return 一份配置拷贝
	 */
	@Override
	public AuditConf copy() {
		// Field-by-field copy, so later edits to the copy's audit or mode leave this instance
		// untouched as the original for constructAuditCommand.
		StmtConf copy = new StmtConf();
		copy.ID = ID;
		copy.audit = audit;
		copy.stmt = stmt;
		copy.mode = mode;
		return copy;
	}

	/**
	 * 用来构造相应的审计语句
	 * 
	 * @param originConf
	 *            原始的数据，和现在的数据进行对比，找到不同点，然后立即数据库在下达命令
	 * @return 相应的审计命令
	 */
	@Override
	public String[] constructAuditCommand(AuditConf originConf) {
		// The original must be a StmtConf or the cast throws ClassCastException. Slots that no
		// change needs stay null, and both stay null when the audit flag and mode match or the
		// statement stays unaudited, so callers must skip null entries.
		StmtConf originStmtConf = (StmtConf) originConf;
		// 最多需要两条语句
		String[] auditCommand = new String[2];
		// 该语句的审计不同
		if (originStmtConf.audit != audit) {
			// 如果原始语句是审计的话，那么现在需要取消审计
			if (originStmtConf.audit) {
				// Switching auditing off uses the original's stmt and mode, so the noaudit undoes
				// exactly what had been switched on.
				auditCommand[0] = "noaudit"
						+ " "
						+ originStmtConf.stmt
						+ " "
						+ AuditConstants.AUDIT_MODE[originStmtConf.mode];
			} else {
				// 否则的话，需要开启审计
				auditCommand[0] = "audit"
						+ " "
						+ stmt
						+ " "
						+ AuditConstants.AUDIT_MODE[mode];
			}
			// 该语句的审计模式不同
		} else if (audit && originStmtConf.mode != mode) {
			// 原来是成功和失败都审计
			if (originStmtConf.mode == AuditConstants.BOTH_MODE) {
				// 现在只审计成功
				if (mode == AuditConstants.SUCCESS_MODE) {
					auditCommand[0] = "noaudit"
							+ " "
							+ stmt
							+ " "
							+ AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				} else {
					// 现在只审计失败
					auditCommand[0] = "noaudit"
							+ " "
							+ stmt
							+ " "
							+ AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				}
				// 原来是成功
			} else if (originStmtConf.mode == AuditConstants.SUCCESS_MODE) {
				if (mode == AuditConstants.BOTH_MODE) {
					auditCommand[0] = "audit"
							+ " "
							+ stmt
							+ " "
							+ AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				} else {
					// Moving from success-only to fail-only takes two steps: noaudit the success
					// option, then audit the fail option, in that array order.
					auditCommand[0] = "noaudit"
							+ " "
							+ originStmtConf.stmt
							+ " "
							+ AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
					auditCommand[1] = "audit"
							+ " "
							+ stmt
							+ " "
							+ AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				}
				// 原来是失败
			} else {
				if (mode == AuditConstants.BOTH_MODE) {
					auditCommand[0] = "audit"
							+ " "
							+ stmt
							+ " "
							+ AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				} else {
					auditCommand[0] = "noaudit"
							+ " "
							+ originStmtConf.stmt
							+ " "
							+ AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
					auditCommand[1] = "audit"
							+ " "
							+ stmt
							+ " "
							+ AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				}
			}
		}
		return auditCommand;
	}

	/* (non-Javadoc)
	 * @see com.fenvevo.audit.conf.AuditConf#toStringList()
	 */
	@Override
	public String[] toStringList() {
		// Slots are stmt, audit as "true" or "false", then the mode label from AuditResource.
		String[] confStrings = new String[3];
		int i = 0;
		confStrings[i++] = stmt;
		confStrings[i++] = String.valueOf(audit);
		switch (mode) {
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
		return confStrings;
	}
}
