/*
 * Audit node for the DBLIFE trail type. Each query method builds a filter from the node's shared
 * filter state and sends it to DBAConnection with AuditConstants.DBLIFE_TYPE, using stmt_timestamp
 * and stmt_name as the time and name columns. refreshTrailList and refreshTrailListByNameOrIP
 * store their result in trailList. The by-user, by-IP and ID methods return a list and leave
 * trailList alone.
 */
package com.fenvevo.audit.node;

import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public class DbLifeNode extends AuditNode {

	/**
	 * Holds the same array reference as AuditResource.STMT_TRAIL_TITLE, which getTrailTitles hands
	 * out.
	 */
	public final String[] DBLIFE_TRAIL_TITLE = AuditResource.STMT_TRAIL_TITLE;
	
	public DbLifeNode(String _label) {
		super(_label);
		type = AuditConstants.DBLIFE_NODE;
	}
	
	public DbLifeNode() {
		super();
	}
	
	/**
	 * The no-arg constructor sets no type, so the copy takes type as well as displayName from this
	 * node. No other field is copied.
	 */
	public AuditNode copy() {
		DbLifeNode result = new DbLifeNode();
		result.displayName = displayName;
		result.type = type;
		return result;
	}
	
	public void refreshTrailList(DBAConnection conn) {
		trailList = conn.queryAuditTrail(AuditConstants.DBLIFE_TYPE,
			constructTrailFilterString());
	}

	public void refreshTrailList(DBAConnection conn, 
		int limit, int offset) {
		
		trailList = conn.queryAuditTrail(AuditConstants.DBLIFE_TYPE,
			constructTrailFilterString(), limit, offset);
	}

	public String constructTrailFilterString() {
		return super.constructTrailFilterString(
			"stmt_timestamp", "stmt_name");
	}
	
	public ArrayList refreshTrailListByUser(DBAConnection conn,
		int topN) {
		
		return conn.queryAuditTrailByUser(AuditConstants.DBLIFE_TYPE, 
			constructTrailFilterString(), topN);
	}

	public ArrayList refreshTrailListByIP(DBAConnection conn,
		int topN) {
		
		return conn.queryAuditTrailByIP(AuditConstants.DBLIFE_TYPE, 
			constructTrailFilterString(), topN);
	}
	
	public void refreshTrailListByNameOrIP(DBAConnection conn) {
		trailList = conn.queryAuditTrailByNameOrIP(AuditConstants.DBLIFE_TYPE, 
			constructTrailFilterString());
	}
	
	public ArrayList getIDTrailList(DBAConnection conn, int id) {
		return conn.queryAuditTrail(AuditConstants.DBLIFE_TYPE, 
			constructIDTrailFilterString(id));
	}
	
	public String constructIDTrailFilterString(int id) {
		return super.constructTrailFilterString(
			"stmt_timestamp", "stmt_name");
	}

	public String[] getTrailTitles() {
		return DBLIFE_TRAIL_TITLE;
	}
	
}
