/*
 * Holds one audit clique record read from a positional list and turns it into ten display strings
 * for a table row. The list positions read by the constructor and the column positions written by
 * toStringList differ, so any change to one must be matched in the other.
 */
package com.fenvevo.audit.gui.analys;

import com.fenvevo.audit.gui.AuditResource;

import java.sql.Timestamp;
import java.util.ArrayList;

public class AuditClique{
    public int ID;
   	public String name;
	public String stmt;
	public String user;
	public String obj;
	public String sql;
    public String successful;
   	public Timestamp timeStart;
   	public Timestamp timeOccur;
   	public String errMsg;
    
    public AuditClique(ArrayList al)
    {
        // Entries 4 and 5 of the list are not read; every other entry from 0 to 11 must hold the
        // cast type, or a ClassCastException is thrown.
        ID = ((Integer)al.get(0)).intValue();
        name = (String)al.get(1);
        timeStart =(Timestamp)al.get(2);
        timeOccur = (Timestamp)al.get(3);
        
        user = (String)al.get(6);
        stmt = (String)al.get(7);
        obj = (String)al.get(8);
        successful = (String)al.get(9);
        errMsg =(String)al.get(10);
        sql = (String)al.get(11);
        
    }
    
	public String[] toStringList()
	{
		String s[] = new String[10];
		s[0] = ID+"";
		s[1] = name;
		s[2] = stmt;
		s[3] = user;
		s[4] = obj;
		s[5] = sql;
		
		// The codes a, s and f map to the option labels, ignoring case and surrounding spaces; any
		// other value is shown as stored. successful must not be null.
		if (successful.trim().equalsIgnoreCase("a"))
			s[6] = AuditResource.OPT_ALL;
		else if (successful.trim().equalsIgnoreCase("s"))
			s[6] = AuditResource.OPT_SUCCESS;
		else if (successful.trim().equalsIgnoreCase("f"))
			s[6] = AuditResource.OPT_FAIL;
		else
			s[6] = successful;

		s[7] = timeStart.toLocaleString();
		s[8] = timeOccur.toLocaleString();
		s[9] = errMsg;
		
		return s;
	}

}
