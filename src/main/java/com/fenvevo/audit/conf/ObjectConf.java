/*
 * Per-object audit setting for a table, view or sequence, naming the object by schema and object
 * name; each *_STMT_NAME array lists the statement kinds one object type offers.
 * constructAuditCommand diffs an older copy against this one and builds audit/noaudit commands on
 * schema.object with a mode clause. toStringList produces the seven-column display row.
 */
package com.fenvevo.audit.conf;

import com.fenvevo.anywhere.UniverStringUtil;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;

import java.util.ArrayList;

public class ObjectConf extends AuditConf {
	public String object; 
	public String database; 
	public String schema;
	public String type;
	public final static String TABLE_STMT_NAME[] = {
		"ALTER TABLE", "COMMENT", "DELETE",  "GRANT", "INSERT", "REVOKE", "SELECT", "TRUNCATE", "UPDATE", 
		};
	public final static String VIEW_STMT_NAME[] = {
		"COMMENT", "DELETE", "GRANT", "INSERT", "REVOKE", "SELECT", "UPDATE"
	};
	public final static String SEQUENCE_STMT_NAME[] = {
		"COMMENT", "GRANT", "REVOKE", "SELECT",
	};
	
	public ObjectConf() {
	}
	
	public ObjectConf(String object, String database, String schema
			, String type, String stmt) {
		this.object = object;  
		this.database = database;  
		this.schema = schema;  
		this.type = type;  
		this.stmt = stmt;  
	}
	
	/**
	 * Row layout: 0 Integer ID, 1 object, 2 schema, 3 database, 4 type, 5 statement, 6 mode
	 * letter. Here schema comes before database, unlike in the other constructor's parameters.
	 */
	public ObjectConf(ArrayList conf) {
		audit = true;
		ID = (Integer) conf.get(0);  
		object = (String) conf.get(1);  
		schema = (String) conf.get(2);  
		database = (String) conf.get(3) ; 
		type = (String) conf.get(4) ; 
		stmt = (String)  conf.get(5);
		mode = getIntMode((String) conf.get(6)) ;
	}
	
	public AuditConf copy() {
		ObjectConf ac = new ObjectConf();
		ac.ID = this.ID;
		ac.stmt = this.stmt;
		ac.audit = this.audit;
		ac.mode = this.mode;
		ac.object = this.object;
		ac.schema = this.schema;
		ac.database = this.database;
		ac.type = this.type;
		return ac;
	}
	
	/**
	 * oldConf must be an ObjectConf. The target is built only from the old copy's schema and
	 * object, each passed through UniverStringUtil.toDBString; database and type are not part of
	 * the command. A pair with equal audit and mode, or with both copies disabled, returns two
	 * nulls.
	 */
	public String[] constructAuditCommand(AuditConf oldConf) {
		ObjectConf objConf = (ObjectConf) oldConf;	
		String[] conf = new String[2];
		String onObject = " on " + UniverStringUtil.toDBString(objConf.schema) 
		+ "." + UniverStringUtil.toDBString(objConf.object) + " ";
		if (objConf.audit != audit ) {
			if (objConf.audit) {
				conf[0] = "noaudit " + objConf.stmt + onObject +  AuditConstants.AUDIT_MODE[objConf.mode];
			} else {
				conf[0] = "audit " + stmt + onObject + AuditConstants.AUDIT_MODE[mode];
			}
		} else if (audit && objConf.mode != mode) {
			if (objConf.mode == AuditConstants.BOTH_MODE) {
				if (mode == AuditConstants.SUCCESS_MODE) {
					conf[0] = "noaudit " + stmt + onObject +  AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				} else {
					conf[0] = "noaudit " + stmt + onObject +  AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				}
			} else if (objConf.mode == AuditConstants.SUCCESS_MODE) {
				if (mode == AuditConstants.BOTH_MODE) {
					conf[0] = "audit " + stmt + onObject +  AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				} else {
					conf[0] = "noaudit " + objConf.stmt + onObject +  AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
					conf[1] = "audit " + stmt + onObject + AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
				}
			} else {
				if (mode == AuditConstants.BOTH_MODE) {
					conf[0] = "audit " + stmt + onObject + AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				} else {
					conf[0] = "noaudit " + objConf.stmt + onObject +  AuditConstants.AUDIT_MODE[AuditConstants.FAIL_MODE];
					conf[1] = "audit " + stmt + onObject + AuditConstants.AUDIT_MODE[AuditConstants.SUCCESS_MODE];
				}
			}
		} 
		return conf;
	}

	/**
	 * Order: statement, enabled flag, mode label (null for an unknown mode), object, database,
	 * schema, type.
	 */
	public String[] toStringList() {
		String[] info = new String[7];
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
		info[3] = object;
		info[4] = database; 
		info[5] = schema;
		info[6] = type;
		return info;
	}
}
