/*
 * Base audit-setting record shared by the privilege, statement, user, object, default, MAC and
 * logon setting types. constructAuditConfInstance picks the subclass for a row type, and that
 * subclass parses the row. Subclasses override copy, constructAuditCommand and toStringList. An
 * edited copy is compared with its original through isConfChanged, commands are built from the
 * pair, and modifyConf sends a command array through a DBAConnection.
 */
package com.fenvevo.audit.conf;

import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class AuditConf {
	public int ID = 0;
	public String stmt;
	public boolean audit;

	/** If AuditConf's modity in success or failure or both. */
	public int mode;
	
	/**
	 * Returns null when idx matches none of the seven type constants, so callers must check the
	 * result before using it. conf is passed unchanged to the chosen subclass constructor, which
	 * fixes its own column layout.
	 */
	static public AuditConf constructAuditConfInstance(int idx, ArrayList conf) {
		AuditConf ac = null;
		switch(idx) {
		case AuditConstants.PRIV_TYPE:
			ac = new PrivConf(conf);
			break;
		case AuditConstants.STMT_TYPE:
			ac = new StmtConf(conf);
			break;
		case AuditConstants.USER_TYPE:
			ac = new UserConf(conf);
			break;
		case AuditConstants.OBJECT_TYPE:
			ac = new ObjectConf(conf);
			break;
		case AuditConstants.DEFAULTOBJ_TYPE:
			ac = new DefaultConf(conf);
			break;
		case AuditConstants.MAC_TYPE:
			ac = new MacConf(conf);
			break;
		case AuditConstants.LOG_TYPE:
			ac = new LogConf(conf);
			break;
		default:
		}
		return ac;
	}
	
	/** Sort info rows list.
	 * 
	 * @param infors
	 *            info rows list
	 */
	static public void sortConfList(ArrayList infors) {
		// Orders by stmt ascending, with a null stmt first. Collections.sort is stable, so rows
		// with equal stmt keep their relative order.
		Collections.sort(infors, new ConfPropertyComparator(true));
	}

	/**
	 * Subclass constructors without an explicit super call reach this one, so every subclass
	 * instance starts with ID 0, audit false and mode 0 before its own fields are set.
	 */
	public AuditConf() {
		super();
		ID = 0;
		audit = false;
		mode = 0;
	}

	/**
	 * Does no parsing; the subclass row constructors shown do their own parsing and reach the
	 * no-argument constructor instead.
	 */
	public AuditConf(ArrayList conf) {
		super();
		return;
	}
	
	public AuditConf copy() {
		return null;
	}
	
	/** Maps "s" to 1 (success), "f" to 2 (failure), anything else to 0 (both). */
	protected static int getIntMode(String imode) {
		if (imode.compareToIgnoreCase("s") == 0) {
			return AuditConstants.SUCCESS_MODE;
		} else if (imode.compareToIgnoreCase("f") == 0) {
			return AuditConstants.FAIL_MODE;
		} else if (imode.compareToIgnoreCase("a") == 0) {
			return AuditConstants.BOTH_MODE;
		}
		return AuditConstants.BOTH_MODE;
	}
	
	/**
	 * Only a return of -2 from updateAuditConf is treated as an error, with the message read from
	 * the same connection right after; every other return value passes silently.
	 */
	public void modifyConf(DBAConnection dba, String conf[]) throws Exception {
		int ret = dba.updateAuditConf(conf);
		if (ret == -2) {
			throw new Exception(dba.getErrorMsg());
		}
		return;
	}
	
	public String[] constructAuditCommand(AuditConf oldConf) {
		return null;
	}
	
	/**
	 * Compares audit, stmt and mode. stmt is compared null-safely, so two null stmt values count
	 * as equal. ID and subclass-only fields are ignored, so a copy with another ID but the same
	 * settings is unchanged.
	 */
	public boolean isConfChanged(AuditConf oldConf) {
		if (audit != oldConf.audit || !Objects.equals(stmt, oldConf.stmt)
				|| mode != oldConf.mode) {
			return true;
		}
		return false;
	}

	public String[] toStringList() {
		return null;
	}

}
