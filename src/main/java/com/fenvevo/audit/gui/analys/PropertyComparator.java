/*
 * Orders PropertyData rows by the cell at one column index, ascending or descending, so that table
 * rows can be sorted by any column.
 */
package com.fenvevo.audit.gui.analys;

import java.util.Comparator;
import java.util.Vector;

class PropertyComparator implements Comparator {
		int sortIndex;

		boolean sortAsc;

		public PropertyComparator(int sortIndex, boolean sortAsc) {
			this.sortIndex = sortIndex;
			this.sortAsc = sortAsc;
		}

		/**
		 * Returns 0, treating the pair as equal, when either argument is not PropertyData, when
		 * either row is too short for sortIndex, when the two cells' classes differ, or when the
		 * cell type is none of those listed below.
		 */
		public int compare(Object o1, Object o2) {
			if (!(o1 instanceof PropertyData) || !(o2 instanceof PropertyData))
				return 0;
			PropertyData d1 = (PropertyData) o1;
			PropertyData d2 = (PropertyData) o2;
			int result = 0;

			Vector row1 = d1.getRow();
			Vector row2 = d2.getRow();

			if (row1.size() <= this.sortIndex || row2.size() <= this.sortIndex)
				return 0;

			Object cell1 = row1.elementAt(this.sortIndex);
			Object cell2 = row2.elementAt(this.sortIndex);
			// A null cell sorts before a non-null one in ascending order, and two nulls are equal.
			// For example, comparing null with "x" gives -1 in ascending order, which descending
			// order flips to 1.
			if (cell1 ==null || cell2 == null)
			{
				if (cell1 == null && cell2 != null)
					result = -1;
				else if (cell1 != null && cell2 == null)
					result = 1;
				
				if (!this.sortAsc)
					result = -result;
				
				return result;
			}

			if (!cell1.getClass().getName().equals(cell2.getClass().getName()))
				return 0;

			if (cell1 instanceof IconData) {
				IconData id1 = (IconData) cell1;
				IconData id2 = (IconData) cell2;
				
				result = id1.toString().compareTo(id2.toString());
			}else if (cell1 instanceof ColorData) {
				ColorData color1 = (ColorData) cell1;
				ColorData color2 = (ColorData) cell2;
				
				// ColorData.toString is always empty, so any two colour cells compare as 0.
				result = color1.toString().compareTo(color2.toString());	
			}else if (cell1 instanceof String)
			{
				result = ((String)cell1).compareTo((String)cell2);
			}else if (cell1 instanceof Integer)
			{
				result = ((Integer)cell1).compareTo((Integer)cell2);
			}else if (cell1 instanceof Double)
			{
				result = ((Double)cell1).compareTo((Double)cell2);
			}else if (cell1 instanceof Long)
			{
				result = ((Long)cell1).compareTo((Long)cell2);
			}else if (cell1 instanceof Float)
			{
				result = ((Float)cell1).compareTo((Float)cell2);	
			}
			

			// The descending flip applies to every typed result, so an ascending -1 becomes 1.
			if (!this.sortAsc)
				result = -result;
			
			return result;
		}

		/**
		 * Two comparators are equal when they sort by the same column in the same direction.
		 */
		public boolean equals(Object obj) {
			if (obj instanceof PropertyComparator) {
				PropertyComparator compObj = (PropertyComparator) obj;
				return (compObj.sortIndex == this.sortIndex)
						&& (compObj.sortAsc == this.sortAsc);
			}
			return false;
		}
}
