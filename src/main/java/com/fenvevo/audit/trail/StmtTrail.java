/*
 * Audit record the factory uses for the STMT, STATE and DBLIFE audit types. It is read from a
 * positional list of at least 19 elements and shown as a 17-column row that, unlike ObjectTrail's,
 * includes the object's name, type and schema.
 */
package com.fenvevo.audit.trail;

import com.fenvevo.audit.gui.AuditResource;

import java.sql.Timestamp;
import java.util.ArrayList;

public class StmtTrail extends AuditTrail {
	public String stmt;
	
	public String objName;
	public String objType;
	public String objDatabase;
	public String objSchema;
	
	public StmtTrail(){
		
	}
	
	/**
	 * Same input layout as ObjectTrail: element 2 is skipped, the object fields sit at 7 to 10,
	 * the success flag at 11 must be a non-null Boolean, and the client values sit at 14 to 18.
	 */
	public StmtTrail(ArrayList list){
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
	 * objDatabase is stored but never shown in the row.
	 */
	public String[] toStringList(){
		String[] result = new String[17];
		result[0] = session_id;
		result[1] = user_id;
		
		result[2] = stmt;
		result[3] = user;
		result[4] = role;
		result[5] = objName;
		// The object type code is mapped case-insensitively: r, v, S and P pick OBJ_TYPE entries 0
		// to 3, any other non-null code picks entry 4, and null gives an empty cell. For example,
		// a code of "V" shows as OBJ_TYPE[1].
		if(objType == null)
			result[6] = "";
		else if(objType.compareToIgnoreCase("r") == 0)
			result[6] = AuditResource.OBJ_TYPE[0];
		else if(objType.compareToIgnoreCase("v") == 0)
			result[6] = AuditResource.OBJ_TYPE[1];
		else if(objType.compareToIgnoreCase("S") == 0)
			result[6] = AuditResource.OBJ_TYPE[2];
		else if(objType.compareToIgnoreCase("P") == 0)
			result[6] = AuditResource.OBJ_TYPE[3];
		else
			result[6] = AuditResource.OBJ_TYPE[4];
		result[7] = objSchema;
	
		result[8] = sql;
		result[9] = successful?AuditResource.OPT_SUCCESS:AuditResource.OPT_FAIL;
		// time must be non-null because toLocaleString is called on it.
		result[10] = time.toLocaleString();
		result[11] = errMsg;
		
		result[12] = client_hostname;
		result[13] = client_ip;
        result[14] = client_mac;
        result[15] = client_port;
        result[16] = client_appname;
		return result;
	}
}
