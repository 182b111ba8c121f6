/*
 * Audit node for migration records, whose trail filter is built here rather than by the shared
 * builder. The filter holds conditions on the operation result and the AUDTIME date range, joined
 * by AND, followed by an optional ORDER BY.
 */
package com.fenvevo.audit.node;

import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

public class MigrateNode extends AuditNode {

	public final String[] MIGRATE_TRAIL_TITLE = AuditResource.MIGRATE_AUDIT_TITLE;
	
	public MigrateNode(String _label) {
		super(_label);
		type = AuditConstants.MIGRATE_NODE;
	}
	
	public void refreshTrailList(DBAConnection conn) {
		trailList = conn.queryAuditTrail(AuditConstants.MIGRATE_TYPE,
			constructTrailFilterString());
	}

	public void refreshTrailList(DBAConnection conn, 
		int limit, int offset) {
		
		trailList = conn.queryAuditTrail(AuditConstants.MIGRATE_TYPE,
			constructTrailFilterString(), limit, offset);
	}

	public String constructTrailFilterString() {
		return constructTrailFilterString("AUDTIME");
	}
	
	public String[] getTrailTitles() {
		return MIGRATE_TRAIL_TITLE;
	}
	
	/**
	 * byMode 0 adds no result condition, 1 matches AuditResource.OPT_SUCCESS, and any other value
	 * matches OPT_FAIL.
	 */
	public String constructTrailFilterString(String timeColumn) {
		StringBuffer result = new StringBuffer();
		if (byMode != 0) {
			if (result.length() != 0) {
				result.append(" AND ");
			}
			if (byMode == 1) {
				result.append("RESULT = '" 
					+ AuditResource.OPT_SUCCESS + "'");
			} else {
				result.append("RESULT = '" 
					+ AuditResource.OPT_FAIL + "'");
			}
		}
		// A bound is used only when year, month and day are all non-zero. The parts are joined
		// without padding, so month 3 gives "-3-". The lower bound starts at 00:00:00 and the
		// upper bound ends at 23:59:59, so both end days are included.
		if (minYear != 0 && minMonth != 0 && minDay != 0) {
			if (result.length() != 0) {
				result.append(" AND ");
			}
			String minTime = minYear + "-" + minMonth + "-" + minDay 
				+ " 00:00:00";
			result.append(timeColumn + ">='" + minTime + "'");
		}
		if (maxYear != 0 && maxMonth != 0 && maxDay != 0) {
			if (result.length() != 0) {
				result.append(" AND ");
			}
			String maxTime = maxYear + "-" + maxMonth + "-" + maxDay 
				+ " 23:59:59";
			result.append(timeColumn + "<='" + maxTime + "'");
		}
		// ORDER BY is appended with no AND, so with no conditions the result is just " ORDER BY "
		// plus bySort.
		if (bySort != null && !bySort.equals("")) {
			result.append(" ORDER BY " + bySort);
		}
		return result.toString();
	}
	
	
}
