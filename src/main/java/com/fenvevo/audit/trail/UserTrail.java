/*
 * Audit record for user-level audits, read from the same 19-element list layout as StmtTrail but
 * shown as a 16-column row that has no user name column.
 */
package com.fenvevo.audit.trail;

import com.fenvevo.audit.gui.AuditResource;

import java.sql.Timestamp;
import java.util.ArrayList;

public class UserTrail extends AuditTrail{
	public String stmt;
	
	public String objName;
	public String objType;
	public String objDatabase;
	public String objSchema;
	
	public UserTrail(){
		
	}
	
	/**
	 * Element 2 is skipped, element 11 must be a non-null Boolean, and elements 0, 1 and 17 go
	 * through String.valueOf.
	 */
	public UserTrail(ArrayList list){
		session_id = String.valueOf(list.get(0));
		user_id = String.valueOf(list.get(1));
		
		time = (Timestamp)list.get(3);
		stmt = (String)(list.get(4));
		user = (String)(list.get(5));
		role = (String)(list.get(6));
		objName = (String)list.get(7);
		objType = (String)list.get(8);
		objSchema = (String)list.get(9);
		objDatabase = (String)list.get(10);

		successful = ((Boolean)list.get(11)).booleanValue();
		
		errMsg = (String)list.get(12);
		sql = (String)list.get(13);

		client_hostname = (String)list.get(14);
		client_ip = (String)list.get(15);
        client_mac = (String)list.get(16);
        client_port = String.valueOf(list.get(17));
        client_appname = (String)list.get(18);
	}
	
	/**
	 * Role comes before the statement and there is no user column, so from objName onward each
	 * column sits one place earlier than in StmtTrail's row.
	 */
	public String[] toStringList(){
		String[] result = new String[16];
		result[0] = session_id;
		result[1] = user_id;
		
		result[2] = role;
		result[3] = stmt;
		result[4] = objName;
		// Same case-insensitive type mapping as StmtTrail: null gives an empty cell, r, v, S and P
		// pick OBJ_TYPE entries 0 to 3, and anything else picks entry 4. For example, "p" shows as
		// OBJ_TYPE[3].
		if(objType == null)
			result[5] = "";
		else if(objType.compareToIgnoreCase("r") == 0)
			result[5] = AuditResource. OBJ_TYPE[0];
		else if(objType.compareToIgnoreCase("v") == 0)
			result[5] = AuditResource.OBJ_TYPE[1];
		else if(objType.compareToIgnoreCase("S") == 0)
			result[5] = AuditResource.OBJ_TYPE[2];
		else if(objType.compareToIgnoreCase("P") == 0)
			result[5] = AuditResource.OBJ_TYPE[3];
		else
			result[5] = AuditResource.OBJ_TYPE[4];
		result[6] = objSchema;
	
		result[7] = sql;
		result[8] = successful?AuditResource.OPT_SUCCESS:AuditResource.OPT_FAIL;
		// time must be non-null because toLocaleString is called on it.
		result[9] = time.toLocaleString();
		result[10] = errMsg;
		
		result[11] = client_hostname;
		result[12] = client_ip;
        result[13] = client_mac;
        result[14] = client_port;
        result[15] = client_appname;
		return result;
	}
}
