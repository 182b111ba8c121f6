/*
 * Audit node for the logon events of one user. The user name sets byUser, secureByUser and
 * cliqueByUser, and each refresh or ID method builds a filter from the node's shared filter state
 * and queries DBAConnection with AuditConstants.LOG_TYPE. Trail filters use log_timestamp and
 * log_type as the time and name columns. The plain refresh methods store their result in
 * trailList, secureList or cliqueList. The by-user, by-IP, by-rank and ID methods return a list
 * and leave those fields alone. refreshConfList merges the stored settings with one default per
 * logon kind.
 */
package com.fenvevo.audit.node;

import com.fenvevo.anywhere.UniverStringUtil;
import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.conf.LogConf;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public class LogNode extends AuditNode {

	public final String[] LOG_CONF_TITLE = AuditResource.LOG_CONF_TITLE;
	public final String[] LOG_TRAIL_TITLE = AuditResource.LOG_TRAIL_TITLE;
	/**
	 * Names returned by getSQLType; refreshConfList builds its defaults from LogConf.LOG_STMT_NAME
	 * instead.
	 */
	public final String[] LOG_STMT_NAME = {"ALL", "PASSWORD", "OS",
		"FINGERPRINT", "EXTERNAL", "SECURE PASSWORD", "SECURE OS",
		"SECURE FINGERPRINT", "SECURE EXTERNAL"};

	protected String user;
	
	/**
	 * The label and all three user filters take the given user name, so the trail, secure and
	 * clique filters start from that name.
	 */
	public LogNode(String _user) {
		super(_user);
		type = AuditConstants.LOG_NODE;	
		user = _user;
		byUser = user;
		secureByUser = user;
		cliqueByUser = user;
	}
	
	public LogNode() {
		super();
	}
	
	/**
	 * The no-arg constructor sets neither type nor user, so the copy takes both, plus the three
	 * user filters. No other field is copied.
	 */
	public AuditNode copy() {
		LogNode result = new LogNode();
		result.displayName = displayName;
		result.type = type;
		result.user = user;
		result.byUser = byUser;
		result.secureByUser = secureByUser;
		result.cliqueByUser = cliqueByUser;
		return result;
	}

	public void refreshConfList(DBAConnection conn) {
		confList.clear();
		ArrayList list = conn.queryAuditConf(
			AuditConstants.LOG_TYPE, 
			"user_name='" + UniverStringUtil.toQueryString(user) + "'");
		// Each name in LogConf.LOG_STMT_NAME with no stored entry for this user, compared
		// case-insensitively, gets a new LogConf. All stored entries are appended afterwards, so a
		// null result leaves only the new defaults.
		for (int i = 0; i < LogConf.LOG_STMT_NAME.length; i++) {
			boolean found = false;
			if (list != null) {
				for (int j = 0; j < list.size(); j++) {
					LogConf conf = (LogConf) list.get(j);
					if (LogConf.LOG_STMT_NAME[i]
						.compareToIgnoreCase(conf.stmt) == 0) {
						found = true; 
						break;
					}
				}
			}
			if (!found) {
				confList.add(new LogConf(user, LogConf.LOG_STMT_NAME[i]));
			}
		}
		if (list != null) {
			for(int i = 0; i < list.size(); i++) {
				confList.add(list.get(i));
			}
		}
		// Sorting happens after the merge, so defaults and stored entries end up in the order
		// sortConfList defines.
		AuditConf.sortConfList(confList);
	}

	public void refreshTrailList(DBAConnection conn) {
		trailList = conn.queryAuditTrail(
			AuditConstants.LOG_TYPE,
			constructTrailFilterString());
	}
	
	public void refreshTrailList(DBAConnection conn, 
		int limit, int offset) {
		
		trailList = conn.queryAuditTrail(
			AuditConstants.LOG_TYPE,
			constructTrailFilterString(), limit, offset);
	}
	
	public String constructTrailFilterString() {
		return super.constructTrailFilterString(
			"log_timestamp", "log_type");
	}
	
	public ArrayList refreshTrailListByUser(DBAConnection conn,
		int topN) {
		
		return conn.queryAuditTrailByUser(
			AuditConstants.LOG_TYPE,
			constructTrailFilterString(), topN);
	}

	public ArrayList refreshTrailListByIP(DBAConnection conn,
		int topN) {
		
		return conn.queryAuditTrailByIP(
			AuditConstants.LOG_TYPE,
			constructTrailFilterString(), topN);
	}

	public void refreshTrailListByNameOrIP(DBAConnection conn) {
		trailList = conn.queryAuditTrailByNameOrIP(
			AuditConstants.LOG_TYPE,
			constructTrailFilterString());
	}
	
	public ArrayList getIDTrailList(DBAConnection conn, int id) {
		return conn.queryAuditTrail(
			AuditConstants.LOG_TYPE,
			constructIDTrailFilterString(id));
	}
	
	public String constructIDTrailFilterString(int id) {
		return super.constructTrailFilterString(
			"log_timestamp", "log_type");
	}

	public void refreshSecureList(DBAConnection conn) {
		secureList = conn.queryAuditSecure(
			AuditConstants.LOG_TYPE,
			constructSecureFilterString());
	}

	/**
	 * limit and offset go straight to the query for paging.
	 */
	public void refreshSecureList(DBAConnection conn, 
		int limit, int offset) {
			
		secureList = conn.queryAuditSecure(
			AuditConstants.LOG_TYPE,
			constructSecureFilterString(), limit, offset);
	}

	public ArrayList getIDSecureList(DBAConnection conn, int id) {
		return conn.queryAuditSecure(
			AuditConstants.LOG_TYPE,
			constructIDSecureFilterString(id));
	}

	/**
	 * Appends the event id to the secure filter. With an empty base filter and id 7 the result is
	 * " EVENT_ID = 7"; otherwise it is the base followed by " AND  EVENT_ID = 7".
	 */
	public String constructIDSecureFilterString(int id) {
		String result = super.constructSecureFilterString();
		if (result.length() != 0) {
			result += " AND ";
		}
		result += " EVENT_ID = " +  id;
		return result;
	}
	
	public void refreshCliqueList(DBAConnection conn) {
		cliqueList = conn.queryAuditClique(AuditConstants.LOG_TYPE,
			constructCliqueFilterString());
	}
	
	public void refreshCliqueList(DBAConnection conn, 
		int limit, int offset) {
		
		cliqueList = conn.queryAuditClique(AuditConstants.LOG_TYPE,
			constructCliqueFilterString(), limit, offset);
	}
	

	public ArrayList refreshCliqueListByRank(DBAConnection conn) {
		return conn.queryAuditCliqueByRank(AuditConstants.LOG_TYPE,
			constructCliqueFilterString());
	}
	
	/**
	 * Passes level to the clique query along with the usual clique filter.
	 */
	public void refreshCliqueList(DBAConnection conn, String level) {
		cliqueList = conn.queryAuditClique(AuditConstants.LOG_TYPE,
			constructCliqueFilterString(), level);
	}
	

	public ArrayList getIDCliqueList(DBAConnection conn, int id) {
		return conn.queryAuditClique(AuditConstants.LOG_TYPE,
			constructIDCliqueFilterString(id));
	}

	/**
	 * Joins the id the same way as the secure ID filter, but on CLIQUE_ID.
	 */
	public String constructIDCliqueFilterString(int id) {
		String result = super.constructCliqueFilterString();
		if (result.length() != 0) {
			result += " AND ";
		}
		result += " CLIQUE_ID = " +  id;
		return result;
	}
	
	/**
	 * @return user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * Changing the user changes byUser, secureByUser and cliqueByUser with it, as in the constructor.
	 */
	public void setUser(String user) {
		this.user = user;
		byUser = user;
		secureByUser = user;
		cliqueByUser = user;
	}

	public String[] getConfTitles() {
		return LOG_CONF_TITLE;
	}
	
	public String[] getTrailTitles() {
		return LOG_TRAIL_TITLE;
	}

	public String[] getSQLType() {
		return LOG_STMT_NAME;
	}
	
}
