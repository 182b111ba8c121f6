/*
 * Audit record for an action on a database object, read from a positional list of at least 19
 * elements and shown as a 14-column row.
 */
package com.fenvevo.audit.trail;

import com.fenvevo.audit.gui.AuditResource;

import java.sql.Timestamp;
import java.util.ArrayList;

public class ObjectTrail extends AuditTrail{
	public String stmt;
	
	public String objName;
	public String objType;
	public String objDatabase;
	public String objSchema;
	
	public ObjectTrail(){
		
	}
	
	/**
	 * Element 2 is skipped and element 11 must be a non-null Boolean. The object's name, type,
	 * schema and database, from elements 7 to 10, are stored but toStringList leaves them out.
	 */
	public ObjectTrail(ArrayList list){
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
	 * Columns run: session, user id, statement, user, role, SQL, outcome, time, error, then the
	 * five client values. time must be non-null.
	 */
	public String[] toStringList(){
		String[] result = new String[14];
		result[0] = session_id;
		result[1] = user_id;
		
		result[2] = stmt;
		result[3] = user;
		result[4] = role;
		result[5] = sql;
		result[6] = successful?AuditResource.OPT_SUCCESS:AuditResource.OPT_FAIL;
		result[7] = time.toLocaleString();
		result[8] = errMsg;
		
		result[9] = client_hostname;
		result[10] = client_ip;
        result[11] = client_mac;
        result[12] = client_port;
        result[13] = client_appname;
		return result;
	}
}
