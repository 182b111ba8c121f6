/*
 * Orders two PropertyData rows by the value in one column, ascending or descending. Only IconData,
 * ColorData, String, Integer, Double, Long and Float values are ordered; other cases compare as
 * equal.
 */
package com.fenvevo.audit.gui;

import java.util.Comparator;
import java.util.Vector;

//按指定列比较两行数据
class PropertyComparator implements Comparator
{
	int sortIndex;
    boolean sortAsc;
    public PropertyComparator(int index, boolean asc)
    {
        sortIndex = index;
        sortAsc = asc;
    }
    
    public int compare(Object a, Object b)
    {
        // Anything that is not a PropertyData compares as equal.
        if(!(a instanceof PropertyData) || !(b instanceof PropertyData))
            return 0;
        PropertyData sa = (PropertyData)a;
        PropertyData sb = (PropertyData)b;
        Vector aRow = sa.getRow();
        Vector bRow = sb.getRow();
        // A row that has no cell at sortIndex makes the pair compare as equal.
        if(aRow.size() <= sortIndex || bRow.size() <= sortIndex)
            return 0;
        Object oa = aRow.elementAt(sortIndex);
        Object ob = bRow.elementAt(sortIndex);
        // Ascending, a null sorts before any value; two nulls are equal.
        if(oa == null || ob == null) {
        	int result = 0;
        	if(oa == null) 
        		result = (ob == null) ? 0 : -1;
        	else if(ob == null)
        		result = 1;
        	if(!sortAsc) result = -result;
        	return result;
        }
        // Values of different classes compare as equal, so an Integer and a String give 0, and
        // same-class values of unlisted types also end with result 0.
        if (!oa.getClass().getName().equals(ob.getClass().getName()))
            return 0;
        int result = 0;
        // IconData and ColorData are ordered by the text of their toString.
        if(oa instanceof IconData) {
            IconData ia = (IconData)oa;
            IconData ib = (IconData)ob;
            String va = ia.toString();
            String vb = ib.toString();
            result = va.compareTo(vb);
        } else if(oa instanceof ColorData) {
            ColorData ia = (ColorData)oa;
            ColorData ib = (ColorData)ob;
            String va = ia.toString();
            String vb = ib.toString();
            result = va.compareTo(vb);
        } else if(oa instanceof String) {
            String va = (String)oa;
            String vb = (String)ob;
            result = va.compareTo(vb);
        } else if(oa instanceof Integer) {
            Integer va = (Integer)oa;
            Integer vb = (Integer)ob;
            result = va.compareTo(vb);
        } else if(oa instanceof Double) {
            Double va = (Double)oa;
            Double vb = (Double)ob;
            result = va.compareTo(vb);
        } else if(oa instanceof Long) {
            Long va = (Long)oa;
            Long vb = (Long)ob;
            result = va.compareTo(vb);
        } else if(oa instanceof Float) {
            Float va = (Float)oa;
            Float vb = (Float)ob;
            result = va.compareTo(vb);
        }

        // Descending negates the ascending result: "a" against "b" gives a negative value
        // ascending and a positive value descending.
        if(!sortAsc)
            result = -result;
        return result;
    }
    
    /**
     * Two comparators are equal when they sort the same column in the same direction.
     */
    public boolean equals(Object obj)
    {
        if(!(obj instanceof PropertyComparator))
            return false;
        PropertyComparator sc = (PropertyComparator)obj;
        return (sortIndex == sc.sortIndex  && sortAsc == sc.sortAsc);
    }
}
