/*
 * Holds one audit record read from list entries 1 to 8 and renders it as eight table cells,
 * turning the boolean outcome into the success or failure label.
 */
package com.fenvevo.audit.gui.analys;

import com.fenvevo.audit.gui.AuditResource;

import java.sql.Timestamp;
import java.util.ArrayList;

public class AuditSecure{
    public int ID; 
	public String stmt; 
	public String user; 
	public String obj; 
	public String sql; 
	public boolean successful; 
	public Timestamp time; 
	public String errMsg;

	public AuditSecure(ArrayList al)
	{
		ID = ((Integer)al.get(1)).intValue();
		time = (Timestamp)al.get(2);
		user = (String)al.get(3);
		stmt = (String)al.get(4);
		obj = (String)al.get(5);

        // Entry 6 must be a Boolean; unboxing a null here throws a NullPointerException.
        successful = ((Boolean)al.get(6)).booleanValue();
		
        errMsg = (String)al.get(7);
		sql = (String)al.get(8);
		
	}
    
	public String[] toStringList()
	{
		String s[] = new String[8];
		s[0] = ID+"";
		s[1] = stmt;
		s[2] = user;
		s[3] = obj;
		s[4] = sql;
		s[5] = (successful )? AuditResource.OPT_SUCCESS:AuditResource.OPT_FAIL;
		s[6] = time.toLocaleString();
		s[7] = errMsg;
		
		return s;
	}

	
}
