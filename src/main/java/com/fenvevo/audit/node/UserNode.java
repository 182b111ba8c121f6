/*
 * Represents one database user in the audit tree and builds the queries for that user's audit
 * configuration, trail, secure and clique lists, passing AuditConstants.USER_TYPE with each to
 * DBAConnection. It adds no user condition of its own to the trail, secure or clique filters: it
 * uses the parent builders' output and only appends an id condition in the id forms. The
 * constructor and setUser write the user name into the three inherited by-user fields.
 * refreshConfList merges stored configuration rows with a default row per missing statement name.
 */
package com.fenvevo.audit.node;

import com.fenvevo.anywhere.UniverStringUtil;
import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.conf.UserConf;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

/**
 * Defines audit node information of database user.
 */
public class UserNode extends AuditNode{
	/**
	 * These point at the AuditResource arrays themselves; the getters hand out those shared
	 * arrays, not copies.
	 */
	public final String[] USER_CONF_TITLE = AuditResource.USER_CONF_TITLE;
	public final String[] USER_TRAIL_TITLE = AuditResource.USER_TRAIL_TITLE;
	/**
	 * A new array per node, returned by getSQLType; refreshConfList takes its defaults from
	 * UserConf.USER_STMT_NAME, so editing this list does not change which default rows are made.
	 */
	public final String[] USER_STMT_NAME =
			{
				"ALL",
				"ALTER SCHEMA",
				"ALTER TABLE",
				"ALTER TRIGGER",
				"ALTER USER",
				"COMMENT",
				"CREATE DOMAIN",
				"CREATE INDEX",
				"CREATE PROCEDURE",
				"CREATE ROLE",
				"CREATE SCHEMA",
				"CREATE SEQUENCE",
				"CREATE TABLE",
				"CREATE TABLE AS",
				"CREATE TRIGGER",
				"CREATE USER",
				"CREATE VIEW",
				"DELETE",
				"DROP DOMAIN",
				"DROP INDEX",
				"DROP PROCEDURE",
				"DROP ROLE",
				"DROP SCHEMA",
				"DROP SEQUENCE",
				"DROP TABLE",
				"DROP TRIGGER",
				"DROP USER",
				"DROP VIEW",
				"GRANT",
				"GRANT ROLE",
				"INSERT",
				"RESET",
				"REVOKE",
				"REVOKE ROLE",
				"SELECT",
				"SELECT INTO",
				"SET",
				"TRUNCATE",
				"UPDATE"
			};

    /**
     * The name of the database user.
     */
    protected String user;

    /**
     * Make a user-node from the given user name.
     *
     * @param user the user
     */
    public UserNode(String user){
        super(user);
        type = AuditConstants.USER_NODE;
        this.user = user;
        // Besides super(user), the name is stored in the three inherited by-user fields; setUser
        // rewrites all four together, so they hold the same name unless set elsewhere.
        this.byUser = user;
        this.secureByUser = user;
        this.cliqueByUser = user;
    }

    /**
     * Make one empty user node.
     */
    public UserNode(){
    }

    /** override */
    @Override
    public AuditNode copy(){
        // The three by-user fields are copied as they are now, so the copy queries the same user.
        UserNode node = new UserNode();
        node.displayName = displayName;
        node.type = type;
        node.user = user;
        node.byUser = byUser;
        node.secureByUser = secureByUser;
        node.cliqueByUser = cliqueByUser;
        return node;
    }

    //*********************************************************//
    // implement abstract method
    //*********************************************************//

    // conf
    @Override
    public void refreshConfList(DBAConnection dbaConnection){
        // Cleared first so each call rebuilds the list instead of adding to the last result.
        confList.clear();

        // query db change conf list
        ArrayList changeConfList = dbaConnection.queryAuditConf(
                AuditConstants.USER_TYPE, "user_name" +
                "='"+ UniverStringUtil.toQueryString(user)+"'");

        // construct the complete object conf list
        for (int i = 0; i < UserConf.USER_STMT_NAME.length; i++){
            // search in DB ObjectConfList
            boolean isExist = false;
            // A null result is treated like no stored rows, so every statement gets a default
            // UserConf.
            if(null!=changeConfList){
                for (int j = 0; j < changeConfList.size(); j++){
                    UserConf change = (UserConf)changeConfList.get(j);
                    // Case is ignored: a stored row for "grant" suppresses the default "GRANT"
                    // row, and the stored row is appended below instead.
                    if (UserConf.USER_STMT_NAME[i].compareToIgnoreCase(change.stmt) == 0){
                        // exists in DB, added with the change list below
                        isExist = true;
                        break;
                    }
                }
            }

            if (!isExist){
                // can't find in DB, add the default one
                confList.add(new UserConf(user, UserConf.USER_STMT_NAME[i]));
            }
        }
        // add change list
        if(null!=changeConfList){
            // All stored rows are appended, including duplicates and statements outside the
            // default list, so each default statement has at least one row.
            for (int i = 0; i < changeConfList.size(); i++){
                confList.add(changeConfList.get(i));
            }
        }

        // Defaults were added first and stored rows after; only this sort decides the final order.
        AuditConf.sortConfList(confList);
    }

    // trail
    @Override
    @SuppressWarnings("unchecked")
    public void refreshTrailList(DBAConnection dbaConnection){
        // Stores the result in trailList; the ByUser and ByIP forms return their rows and leave
        // trailList unchanged.
        trailList = dbaConnection.queryAuditTrail(
            AuditConstants.USER_TYPE, constructTrailFilterString());
    }
    @Override
    public void refreshTrailList(DBAConnection dbaConnection, int limit, int offset){
        trailList = dbaConnection.queryAuditTrail(
            AuditConstants.USER_TYPE,
            constructTrailFilterString(),
            limit, offset);
    }
    @Override
    public ArrayList refreshTrailListByUser(DBAConnection dbaConnection, int topN){
        return dbaConnection.queryAuditTrailByUser(
                AuditConstants.USER_TYPE, constructTrailFilterString(), topN);
    }
    @Override
    public ArrayList refreshTrailListByIP(DBAConnection dbaConnection, int topN){
        return dbaConnection.queryAuditTrailByIP(
                AuditConstants.USER_TYPE, constructTrailFilterString(), topN);
    }
    @Override
    public void refreshTrailListByNameOrIP(DBAConnection dbaConnection){
        trailList = dbaConnection.queryAuditTrailByNameOrIP(
                AuditConstants.USER_TYPE, constructTrailFilterString());
    }
    /** override */
    public String constructTrailFilterString(){
        // The whole filter comes from the parent builder with the usr_timestamp and stmt_name
        // columns; nothing about the user is added here.
        return super.constructTrailFilterString(
            "usr_timestamp", "stmt_name");
    }

    @Override
    public ArrayList getIDTrailList(DBAConnection dbaConnection, int id){
        return dbaConnection.queryAuditTrail(AuditConstants.USER_TYPE,
            constructIDTrailFilterString(id));
    }

    /** override */
    public String constructIDTrailFilterString(int id){
        // Builds the same string as constructTrailFilterString, so getIDTrailList runs the plain
        // trail query.
        return super.constructTrailFilterString(
            "usr_timestamp", "stmt_name");
    }


    // secure
    @Override
    @SuppressWarnings("unchecked")
    public void refreshSecureList(DBAConnection dbaConnection){
        secureList = dbaConnection.queryAuditSecure(
                AuditConstants.USER_TYPE, constructSecureFilterString());
    }
    @Override
    public void refreshSecureList(DBAConnection dbaConnection, int limit, int offset){
        secureList = dbaConnection.queryAuditSecure(
                AuditConstants.USER_TYPE,
                constructSecureFilterString(),
                limit, offset);
    }

    @Override
    public ArrayList getIDSecureList(DBAConnection dbaConnection, int id){
        return dbaConnection.queryAuditSecure(
                AuditConstants.USER_TYPE, constructIDSecureFilterString(id));
    }

    /** override */
    public String constructIDSecureFilterString(int id){
        // Starts from the inherited secure filter and adds the event id; with an empty common part
        // and id 5 the result is " EVENT_ID = 5", otherwise it ends with " AND  EVENT_ID = 5".
        String filterStr = super.constructSecureFilterString();
        if (filterStr.length() != 0){
            filterStr += " AND ";
        }
        filterStr += " EVENT_ID = " + id;
        return filterStr;

    }

    // clique
    @Override
    @SuppressWarnings("unchecked")
    public void refreshCliqueList(DBAConnection dbaConnection){
        cliqueList = dbaConnection.queryAuditClique(
            AuditConstants.USER_TYPE, constructCliqueFilterString());
    }
    @Override
    public void refreshCliqueList(DBAConnection dbaConnection, int limit, int offset){
        cliqueList = dbaConnection.queryAuditClique(
                AuditConstants.USER_TYPE,
                constructCliqueFilterString(),
                limit, offset);
    }
    @Override
    public void refreshCliqueList(DBAConnection dbaConnection, String level){
        // The level argument is handed to DBAConnection unchanged with the same inherited clique
        // filter.
        cliqueList = dbaConnection.queryAuditClique(
                AuditConstants.USER_TYPE,
                constructCliqueFilterString(),
                level);
    }
    @Override
    public ArrayList refreshCliqueListByRank(DBAConnection dbaConnection){
        return dbaConnection.queryAuditCliqueByRank(
                AuditConstants.USER_TYPE, constructCliqueFilterString());
    }
    @Override
    public ArrayList getIDCliqueList(DBAConnection dbaConnection, int id){
        return dbaConnection.queryAuditClique(
                AuditConstants.USER_TYPE, constructIDCliqueFilterString(id));
    }

    /** override */
    public String constructIDCliqueFilterString(int id){
        // Same pattern as the secure id form: an empty common part and id 9 give " CLIQUE_ID = 9",
        // a non-empty one is followed by " AND  CLIQUE_ID = 9".
        String filterStr = super.constructCliqueFilterString();
        if (filterStr.length() != 0){
            filterStr += " AND ";
        }
        filterStr += " CLIQUE_ID = " + id;
        return filterStr;

    }

    // getter
    public String getUser(){
        return user;
    }
    public void setUser(String user){
        // Keeps the by-user fields equal to user, as the constructor set them; the name passed to
        // the parent at construction is not changed.
        this.user = user;
        this.byUser = user;
        this.secureByUser = user;
        this.cliqueByUser = user;
    }


    @Override
    public String[] getConfTitles() {
        return USER_CONF_TITLE;
    }

    @Override
    public String[] getTrailTitles() {
        return USER_TRAIL_TITLE;
    }

    @Override
    public String[] getSQLType() {
        return USER_STMT_NAME;
    }

}
