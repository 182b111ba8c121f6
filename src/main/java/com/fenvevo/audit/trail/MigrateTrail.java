/*
 * Audit record for migration operations. Unlike the other records it fills only its own fields,
 * not those inherited from AuditTrail, and it produces a 13-column row in the same order as its
 * input list.
 */
package com.fenvevo.audit.trail;

import java.sql.Timestamp;
import java.util.ArrayList;

public class MigrateTrail extends AuditTrail {
	
	public String projectname;
	public String operatetype; 
	public String targetdatabase; 
	public String sourceuser; 
	public String sourcerole; 
	public String sourcehost; 
	public String sourceip; 
	public String sourcemac; 
	public String sourceport; 
	public String objectname;
	public String result; 
	public String errmsg; 
	public Timestamp audtime;
	
	public MigrateTrail(){
		
	}
	
	/**
	 * Elements 0 through 12 are all read. Only sourceport goes through String.valueOf, so a
	 * non-String value is accepted there, while the other text elements must be String or null.
	 */
	public MigrateTrail(ArrayList list){
		sourceuser = (String)list.get(0);
		sourcerole = (String)list.get(1);
		projectname = (String)(list.get(2));
		audtime = (Timestamp)list.get(3);
		operatetype = (String)(list.get(4));
		objectname = (String)(list.get(5));
		result = (String)list.get(6);
		errmsg = (String)list.get(7);
		targetdatabase = (String)list.get(8);
		sourcehost = (String)(list.get(9));
		sourceip = (String)list.get(10);
		sourcemac = (String)list.get(11);
		sourceport = String.valueOf(list.get(12));
	}
	public String[] toStringList(){
		// The local array shadows the result field, which is why the field is read through
		// this.result below; audtime must be non-null.
		String[] result = new String[13];
		result[0] = sourceuser;
		result[1] = sourcerole;
		
		result[2] = projectname;
		result[3] = audtime.toLocaleString();
		result[4] = operatetype;
		result[5] = objectname;
		result[6] = this.result;
		result[7] = errmsg;
		result[8] = targetdatabase;
		result[9] = sourcehost;
		result[10] = sourceip;
		result[11] = sourcemac;
		result[12] = sourceport;
		return result;
	}
}
