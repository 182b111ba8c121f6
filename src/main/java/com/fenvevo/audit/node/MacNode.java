/*
 * Audit node for one user's policy, compartment, level and label actions. The user name sets
 * byUser, secureByUser and cliqueByUser. Each refresh or ID method builds a filter from the node's
 * shared filter state and queries DBAConnection with AuditConstants.MAC_TYPE. Trail filters use
 * mac_timestamp and mac_action as the time and name columns. The plain refresh methods overwrite
 * trailList, secureList or cliqueList. The by-user, by-IP, by-rank and ID methods return a fresh
 * list instead. refreshConfList merges the stored settings with one default per action name.
 */
package com.fenvevo.audit.node;

import com.fenvevo.anywhere.UniverStringUtil;
import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.conf.MacConf;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public class MacNode extends AuditNode {

	public final String[] MAC_CONF_TITLE = AuditResource.MAC_CONF_TITLE;
	public final String[] MAC_TRAIL_TITLE = AuditResource.MAC_TRAIL_TITLE;
	/**
	 * Action names returned by getSQLType, starting with ALL; refreshConfList builds its defaults
	 * from MacConf.MAC_STMT_NAME instead.
	 */
	public final String[] MAC_STMT_NAME = {"ALL", "CREATE POLICY",
		"DROP POLICY", "ENABLE POLICY", "ALTER POLICY",
		"ALTER SCHEMA POLICY", "REMOVE TABLE POLICY", "REMOVE SCHEMA POLICY",
		"ENABLE TABLE POLICY", "ENABLE SCHEMA POLICY", "CREATE COMPARTMENT",
		"ALTER COMPARTMENTS", "DROP COMPARTMENT BYNAME",
		"DROP COMPARTMENT BYNUM", "SET COMPARTMENTS", "ADD COMPARTMENTS",
		"DROP ALL COMPARTMENTS", "ALTER COMPARTMENT", "DROP COMPARTMENTS",
		"CREATE LEVEL", "ALTER LEVEL", "DROP LEVEL BYNUM", "DROP LEVEL BYNAME",
		"SET LEVELS", "CREATE LABEL", "ALTER LABEL BYTAG", "DROP LABEL BYTAG",
		"SET USER LABELS", "REVOKE USER LABELS", "SET USER PRIVS",
		"APPLY SCHEMA POLICY", "APPLY TABLE POLICY"};
	
	protected String user;
	
	/**
	 * The label and all three user filters take the given user name, so the trail, secure and
	 * clique filters start from that name.
	 */
	public MacNode(String _user) {
		super(_user);
		type = AuditConstants.MAC_NODE;	
		user = _user;
		byUser = user;
		secureByUser = user;
		cliqueByUser = user;
	}
	
	public MacNode() {
		super();
	}
	
	/**
	 * The no-arg constructor sets neither type nor user, so the copy takes both, plus the three
	 * user filters. No other field is copied.
	 */
	public AuditNode copy() {
		MacNode result = new MacNode();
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
		// The user name goes through UniverStringUtil.toQueryString before it is placed inside the
		// quoted user_name condition.
		ArrayList list = conn.queryAuditConf(
			AuditConstants.MAC_TYPE,
			"user_name='" + UniverStringUtil.toQueryString(user) + "'");
		// Each action name with no stored entry, compared case-insensitively, gets a new MacConf
		// for this user. If two names exist and one is stored as lower-case text, confList ends
		// with one new default plus every stored entry. A null result leaves only the defaults.
		for (int i = 0; i < MacConf.MAC_STMT_NAME.length; i++) {
			boolean found = false;
			if (list != null) {
				for (int j = 0; j < list.size(); j++) {
					MacConf conf = (MacConf) list.get(j);
					if (MacConf.MAC_STMT_NAME[i]
						.compareToIgnoreCase(conf.stmt) == 0) {
						found = true; 
						break;
					}
				}
			}
			if (!found) {
				confList.add(new MacConf(user, MacConf.MAC_STMT_NAME[i]));
			}
		}
		if (list != null) {
			for(int i = 0; i < list.size(); i++) {
				confList.add(list.get(i));
			}
		}
		AuditConf.sortConfList(confList);
	}

	public void refreshTrailList(DBAConnection conn) {
		trailList = conn.queryAuditTrail(
			AuditConstants.MAC_TYPE,
			constructTrailFilterString());
	}

	public void refreshTrailList(DBAConnection conn, 
		int limit, int offset) {
		
		trailList = conn.queryAuditTrail(
			AuditConstants.MAC_TYPE,
			constructTrailFilterString(), limit, offset);
	}
	
	/**
	 * Gives mac_timestamp and mac_action to the shared builder as the time and name columns.
	 */
	public String constructTrailFilterString() {
		return super.constructTrailFilterString(
			"mac_timestamp", "mac_action");
	}
	
	public ArrayList refreshTrailListByUser(DBAConnection conn,
		int topN) {
		
		return conn.queryAuditTrailByUser(
			AuditConstants.MAC_TYPE,
			constructTrailFilterString(), topN);
	}

	public ArrayList refreshTrailListByIP(DBAConnection conn,
		int topN) {
		
		return conn.queryAuditTrailByIP(
			AuditConstants.MAC_TYPE,
			constructTrailFilterString(), topN);
	}
	
	public void refreshTrailListByNameOrIP(DBAConnection conn) {
		trailList = conn.queryAuditTrailByNameOrIP(
			AuditConstants.MAC_TYPE,
			constructTrailFilterString());
	}


	public ArrayList getIDTrailList(DBAConnection conn, int id) {
		return conn.queryAuditTrail(
			AuditConstants.MAC_TYPE,
			constructIDTrailFilterString(id));
	}
	
	public String constructIDTrailFilterString(int id) {
		return super.constructTrailFilterString(
			"mac_timestamp", "mac_action");
	}
	
	public void refreshSecureList(DBAConnection conn) {
		secureList = conn.queryAuditSecure(
			AuditConstants.MAC_TYPE,
			constructSecureFilterString());
	}

	/**
	 * limit and offset go straight to the query for paging.
	 */
	public void refreshSecureList(DBAConnection conn, 
		int limit, int offset) {
			
		secureList = conn.queryAuditSecure(
			AuditConstants.MAC_TYPE,
			constructSecureFilterString(), limit, offset);
	}
	
	public ArrayList getIDSecureList(DBAConnection conn, int id) {
		return conn.queryAuditSecure(
			AuditConstants.MAC_TYPE,
			constructIDSecureFilterString(id));
	}

	/**
	 * Adds the event id after the secure filter. For id 12, an empty base gives " EVENT_ID = 12",
	 * and a non-empty base gives base + " AND  EVENT_ID = 12".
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
		cliqueList = conn.queryAuditClique(AuditConstants.MAC_TYPE,
			constructCliqueFilterString());
	}
	
	public void refreshCliqueList(DBAConnection conn, 
		int limit, int offset) {
		
		cliqueList = conn.queryAuditClique(AuditConstants.MAC_TYPE,
			constructCliqueFilterString(), limit, offset);
	}
	

	/**
	 * Passes level to the clique query along with the usual clique filter.
	 */
	public void refreshCliqueList(DBAConnection conn, String level) {
		cliqueList = conn.queryAuditClique(AuditConstants.MAC_TYPE,
			constructCliqueFilterString(), level);
	}
	

	public ArrayList refreshCliqueListByRank(DBAConnection conn) {
		return conn.queryAuditCliqueByRank(AuditConstants.MAC_TYPE,
			constructCliqueFilterString());
	}
	
	public ArrayList getIDCliqueList(DBAConnection conn, int id) {
		return conn.queryAuditClique(AuditConstants.MAC_TYPE,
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
	 * byUser, secureByUser and cliqueByUser follow the new user, as in the constructor.
	 */
	public void setUser(String user) {
		this.user = user;
		byUser = user;
		secureByUser = user;
		cliqueByUser = user;
	}

	public String[] getConfTitles() {
		return MAC_CONF_TITLE;
	}
	
	public String[] getTrailTitles() {
		return MAC_TRAIL_TITLE;
	}

	public String[] getSQLType() {
		return MAC_STMT_NAME;
	}
	
}
