/*
 * Audit record for log events, read from a positional value list and rendered as a 14-column
 * display row.
 */
package com.fenvevo.audit.trail;

import com.fenvevo.audit.gui.AuditResource;

import java.sql.Timestamp;
import java.util.ArrayList;

public class LogTrail extends AuditTrail {
	public String actionType;
	public String ip;
	public String port;
	public String logType;
	
	public LogTrail(){
		
	}
	
	/**
	 * Element 2 is skipped and element 5 must be a non-null Boolean. Elements 0, 1 and 13 go
	 * through String.valueOf, so a null there becomes "null".
	 */
	public LogTrail(ArrayList list){
		session_id = String.valueOf(list.get(0));
		user_id = String.valueOf(list.get(1));
		
		time = (Timestamp)list.get(3);
		
		actionType = (String)(list.get(4));
		successful = ((Boolean)list.get(5)).booleanValue();
		
		errMsg = (String)list.get(6);
		user = (String)list.get(7);
		
		role = (String)list.get(8);
		logType = (String)list.get(9);
		client_hostname = (String)list.get(10);
		client_ip = (String)list.get(11);
		client_mac = (String)list.get(12);
		client_port = String.valueOf(list.get(13));
		client_appname = (String)list.get(14);
	}
	
	/**
	 * The column order differs from the input order: user, role, action type and log type come
	 * before the outcome. time must be non-null because toLocaleString is called on it.
	 */
	public String[] toStringList() {
		String[] result = new String[14];
		result[0] = session_id;
		result[1] = user_id;
		result[2] = user;
		
		result[3] = role;
		result[4] = actionType;
		result[5] = logType;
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
