/*
 * Holds the id, name and two timestamps read from entries 0 to 3 of a list, and renders them as
 * four table cells with the timestamps in locale format.
 */
package com.fenvevo.audit.gui.sca;

import java.sql.Timestamp;
import java.util.ArrayList;

public class AuditSeqClique
{
    public int ID;
    public String name;
    public Timestamp timeStart;
    public Timestamp timeOccur;

    public AuditSeqClique(ArrayList al)
	{
        ID = ((Integer)al.get(0)).intValue();
        name = (String)al.get(1);
        timeStart =(Timestamp)al.get(2);
        timeOccur = (Timestamp)al.get(3);
	}
    
    public String[] toStringList()
	{
		String [] s = new String[4];
		s[0] = ID+"";
		s[1] = name;
		s[2] = timeStart.toLocaleString();
		s[3] = timeOccur.toLocaleString();
		
		return s;
	}
}
