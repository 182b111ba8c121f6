/*
 * Orders PropertyData rows by the cell at one column index, ascending or descending. Null cells
 * and cells of differing classes are settled before the typed comparison, and the typed result is
 * negated for descending order.
 */
package com.fenvevo.audit.gui.scc;

import java.util.Comparator;
import java.util.Vector;

class PropertyComparator implements Comparator {
    /**
     * Model column whose cells decide the order, and whether that order is ascending.
     */
    int sortIndex;
    boolean sortAsc;

    public PropertyComparator( int index, boolean sortAsc){
        sortIndex = index;
        this.sortAsc = sortAsc;
    }

    /**
     * Non-PropertyData arguments, or a row with no cell at sortIndex, compare as 0, so such rows
     * count as equal.
     */
    public int compare(Object a, Object b){
        if((a instanceof PropertyData)&&(b instanceof PropertyData)){
            PropertyData tmpa = (PropertyData)a;
            PropertyData tmpb = (PropertyData)b;
            Vector  rowa = tmpa.getRow();
            Vector  rowb = tmpb.getRow();
            if((rowa.size() > sortIndex) && (rowb.size() > sortIndex)) {
                 Object aObj = rowa.elementAt(sortIndex);
                 Object bObj = rowb.elementAt(sortIndex);
                 int result = 0;

                 // A null cell sorts before a non-null one when ascending, and after it when
                 // descending; two null cells are equal.
                 if (aObj==null || bObj==null) {
                     if (aObj == null)
                        result=(bObj == null) ? 0 : -1;
                     else if (bObj == null)
                         result=1;

                     if (!sortAsc)
                         result = -result;
                    return result;
                 }
                 else if(!aObj.getClass().getName().equals(bObj.getClass().getName()))
                     return 0;

                 // Cells whose class names differ have already returned 0. IconData and ColorData
                 // compare by toString, so any two ColorData cells are equal because their text is
                 // empty.
                 if(aObj instanceof IconData){
                     IconData a1 = (IconData)aObj;
                     IconData b1 = (IconData)bObj;
                     result = a1.toString().compareTo(b1.toString());
                 }
                 else if(aObj instanceof ColorData){
                     ColorData a1 = (ColorData)aObj;
                     ColorData b1 = (ColorData)bObj;
                     result = a1.toString().compareTo(b1.toString());
                 }
                 else if ( aObj instanceof String){
                    result = ((String)aObj).compareTo((String)bObj);
                 }
                 else if ( aObj instanceof Integer){
                    result = (( Integer )aObj).compareTo(( Integer )bObj);
                 }
                 else if ( aObj instanceof Double){
                    result = (( Double )aObj).compareTo(( Double )bObj);
                 }
                 else if ( aObj instanceof Long){
                    result = (( Long )aObj).compareTo(( Long )bObj);
                 }
                 else if ( aObj instanceof Float){
                 result = (( Float )aObj).compareTo(( Float )bObj);
                 }
                 // Any other cell class leaves result at 0; for "a" against "b" the result is
                 // negative ascending and positive after negation.
                 if (!sortAsc)
                 result = -result;
                 return result;
            }
        }
        return 0;
    }


    /**
     * Equal when both comparators sort on the same column in the same direction.
     */
    public boolean equals(Object obj)
    {
        if (!( obj instanceof PropertyComparator))
            return false;
        PropertyComparator compObj = (PropertyComparator) obj;
        return (sortIndex == compObj.sortIndex) && sortAsc == compObj.sortAsc;
    }
}
