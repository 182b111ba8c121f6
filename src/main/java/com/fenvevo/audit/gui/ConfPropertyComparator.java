/*
 * Orders AuditConf objects by their stmt value, ascending or descending according to the sortAsc
 * flag fixed at construction.
 */
package com.fenvevo.audit.gui;

import com.fenvevo.audit.conf.AuditConf;

import java.util.Comparator;

class ConfPropertyComparator implements Comparator
{
	  boolean sortAsc;
	     
	  public ConfPropertyComparator(boolean sortAsc)
	  {
	    this.sortAsc = sortAsc;
	  }
	    
	  public int compare(Object o1, Object o2)
	  {
	    // Objects that are not both AuditConf count as equal.
	    if(!(o1 instanceof AuditConf) || !(o2 instanceof AuditConf)) 
	    {
		return 0;
	    }
	    AuditConf c1 = (AuditConf)o1;
	    AuditConf c2 = (AuditConf)o2;
		
	    int result = 0;
	   
	    java.io.Serializable value1 = c1.stmt;
	    java.io.Serializable value2 = c2.stmt;

	    if (value1 == null || value2 == null) {
		// A null stmt sorts first in ascending order and last in descending order; two nulls are equal.
		if (value1 == null)
		    result = (value2 == null) ? 0 : -1;
		else if (value2 == null)
		    result = 1;
		if (!sortAsc)
		    result = -result;
	    } else {
		// Values of different runtime classes also count as equal, e.g. a String and an Integer
		// give 0 in either order.
		if (!value1.getClass().getName().equals(
			    value2.getClass().getName())) {
		    return 0;
		}
		
		// Only String, Integer, Double, Long and Float are compared; any other class leaves result
		// at 0.
		if(value1 instanceof java.lang.String)
		{    	        
		    result = ((String)value1).compareTo((String)value2);      	        
		}
		else if(value1 instanceof Integer)
		{    	        
		    result = ((Integer)value1).compareTo((Integer)value2);
		}
		else if(value1 instanceof Double)
		{    	        
		    result = ((Double)value1).compareTo((Double)value2);
		}
		else if(value1 instanceof Long)
		{    	        
		    result = ((Long)value1).compareTo((Long)value2);
		}
		else if(value1 instanceof Float)
		{    	        
		    result = ((Float)value1).compareTo((Float)value2);
		}
		// Descending order negates the comparison, e.g. "A" vs "B" is negative ascending and
		// positive descending.
		if (!sortAsc)
		    result = -result;
	    }
	        
	    return result;
	  }
	    
	  /**
	   * Two comparators are equal when both sort in the same direction.
	   */
	  public boolean equals(Object o1)
	  {
	    if(!(o1 instanceof com.fenvevo.audit.gui.ConfPropertyComparator))
	    {
		return false;
	    }
	    ConfPropertyComparator o2 = (ConfPropertyComparator)o1;
	        
	    if(sortAsc!=o2.sortAsc)
	    {
		return false;
	    }
	        
	    return true;
	  }
}
