/*
 * Orders AuditConf objects by their stmt value, ascending or descending by the flag;
 * AuditConf.sortConfList uses it in ascending order.
 */
package com.fenvevo.audit.conf;

import java.util.Comparator;

class ConfPropertyComparator implements Comparator {
	/** The comparator type. */
	boolean sortAsc;

	public ConfPropertyComparator(boolean sortAsc) {
		this.sortAsc = sortAsc;
	}

	public int compare(Object o1, Object o2) {
		int rst = 0;
		// Anything that is not an AuditConf compares equal to everything, leaving its place to the
		// sort.
		if (!(o1 instanceof AuditConf) || !(o2 instanceof AuditConf)) {
			return rst;
		}
		AuditConf ac1 = (AuditConf) o1;
		AuditConf ac2 = (AuditConf) o2;
		
		Object v1 = ac1.stmt;
		Object v2 = ac2.stmt;
		
		// In ascending order a null stmt sorts before any value; with sortAsc false the sign flips
		// and nulls go last.
		if (v1 == null || v2 == null) {
			if (v1 == null) {
				rst = v2 == null ? 0 : -1;
			} else if (v2 == null) {
				rst = 1;
			}
			if (!sortAsc) {
				rst = -rst;
			}
			return rst;
		}
		if (!v1.getClass().getName().equals(v2.getClass().getName())) {
			return 0;
		}
		if (v1 instanceof String) {
			// Example: "DELETE" against "SELECT" gives a negative result, which the negation below
			// turns positive for a descending sort.
			rst = ((String) v1).compareTo((String) v2);
		} else if (v1 instanceof Integer) {
			rst = ((Integer) v1).compareTo((Integer) v2);
		} else if (v1 instanceof Double) {
			rst = ((Double) v1).compareTo((Double) v2);
		} else if (v1 instanceof Long) {
			rst = ((Long) v1).compareTo((Long) v2);
		} else if (v1 instanceof Float) {
			rst = ((Float) v1).compareTo((Float) v2);
		} else {
			return rst;
		}

		if (!sortAsc) {
			rst = -rst;
		}
		return rst;
	}

	/**
	 * Two comparators are equal when they sort in the same direction.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof ConfPropertyComparator)) {
			return false;
		}
		ConfPropertyComparator other = (ConfPropertyComparator) obj;
		if (this.sortAsc == other.sortAsc) {
			return true;
		} else {
			return false;
		}
	}
}
