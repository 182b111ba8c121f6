/*
 * Audit record for a privilege action, read from a positional list of at least 15 elements and
 * shown as a 14-column row.
 */
package com.fenvevo.audit.trail;

import com.fenvevo.audit.gui.AuditResource;

import java.sql.Timestamp;
import java.util.ArrayList;

public class PrivTrail extends AuditTrail{
	public String priv;
	public PrivTrail(){
		
	}
	/**
	 * Element 2 is skipped, priv comes from element 4, and the success flag comes from element 7,
	 * which must be a non-null Boolean.
	 */
	public PrivTrail(ArrayList list){
		session_id = String.valueOf(list.get(0));
		user_id = String.valueOf(list.get(1));
		
		time = (Timestamp)list.get(3);
		
		priv = (String)(list.get(4));
		user = (String)(list.get(5));
		role = (String)(list.get(6));
		
		successful = ((Boolean)list.get(7)).booleanValue();
		
		errMsg = (String)list.get(8);
		sql = (String)list.get(9);
		client_hostname = (String)list.get(10);
		client_ip = (String)list.get(11);
		client_mac = (String)list.get(12);
		client_port = String.valueOf(list.get(13));
		client_appname = (String)list.get(14);
	}
	
	/**
	 * Same column layout as ObjectTrail's row, with priv in the statement's place; time must be
	 * non-null.
	 */
	public String[] toStringList(){
		String[] result = new String[14];
		result[0] = session_id;
		result[1] = user_id;
		
		result[2] = priv;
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
