/*
 * Represents one database table in the audit tree and builds the queries for its audit
 * configuration, trail, secure and clique lists. Each refresh method passes
 * AuditConstants.OBJECT_TYPE and a SQL condition string to DBAConnection. That string joins the
 * parent builder's condition with one built from this node's schema, table and (for secure and
 * clique) database. Refreshes without a return value store rows in the inherited list fields; the
 * others return them. refreshConfList merges stored configuration rows with a default row for each
 * statement name not yet stored.
 */
package com.fenvevo.audit.node;

import com.fenvevo.anywhere.UniverStringUtil;
import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.conf.ObjectConf;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

/**
 * Defines audit node information of database table.
 */
public class TableNode extends AuditNode{
	/**
	 * Instance fields that point at the AuditResource arrays themselves, so getConfTitles and
	 * getTrailTitles hand out those shared arrays, not copies.
	 */
	public final String[] OBJECT_CONF_TITLE =  AuditResource.OBJECT_CONF_TITLE;
	public final String[] OBJECT_TRAIL_TITLE =  AuditResource.OBJECT_TRAIL_TITLE;
	/**
	 * A new array is built for each node and returned by getSQLType, but refreshConfList takes its
	 * defaults from ObjectConf.TABLE_STMT_NAME, so editing this list does not change which default
	 * rows are made.
	 */
	public final String[] TABLE_STMT_NAME =
			{
				"ALL",
				"ALTER TABLE",
				"COMMENT",
				"DELETE",
				"GRANT",
				"INSERT",
				"REVOKE",
				"SELECT",
				"TRUNCATE",
				"UPDATE",
			};
    /** The name of one database. */
    protected String database;

    /** The string to indicate the database schema (or user). */
    protected String schema;

    /** The name of one database table. */
    protected String table;

    /**
     * Make one table node from the given parameters.
     *
     * @param database  the name of specified database
     * @param schema the database schema(or user)
     * @param table the name of specified table
     */
    public TableNode(String database, String schema, String table){
        // The table name goes to the parent constructor; database, schema and table are also kept
        // in their own fields because the filter strings quote them.
        super(table);
        type = AuditConstants.TABLE_NODE;
        this.database = database;
        this.schema = schema;
        this.table = table;
    }

    /**
     * Make one empty table node.
     */
    public TableNode(){
    }

    /** override */
    @Override
    public AuditNode copy(){
        // Starts from the empty constructor and copies only the name, type and the three location
        // fields; any other inherited state stays as that constructor leaves it.
        TableNode node = new TableNode();
        node.displayName = displayName;
        node.type = type;
        node.database = database;
        node.schema = schema;
        node.table = table;
        return node;
    }


    // getter
    public String getDatabase(){
        return database;
    }
    public void setDatabase(String database){
        this.database = database;
    }

    public String getSchema(){
        return schema;
    }
    public void setSchema(String schema){
        this.schema = schema;
    }

    public String getTable(){
        return table;
    }
    /**
     * Changes only the table field; the name passed to the parent at construction stays as it was,
     * while later filters and conf defaults use the new table.
     */
    public void setTable(String table){
        this.table = table;
    }

    //*********************************************************//
    // implement abstract method
    //*********************************************************//

    // conf
    @Override
    public void refreshConfList(DBAConnection dbaConnection){
        confList.clear();

        // query change conf list
        ArrayList changeConfList = dbaConnection.queryAuditConf(
            AuditConstants.OBJECT_TYPE, "obj_schema='"+ UniverStringUtil.toQueryString(schema) +
                "' AND obj_name='"+ UniverStringUtil.toQueryString(table) +
                "' AND obj_type='r'" );

        // construct the complete object conf list
        // must ensure every statement has its own conf item whatever in DB
        for (int i = 0; i < ObjectConf.TABLE_STMT_NAME.length; i++){
            // search in DB ObjectConfList
            boolean isExist = false;
            // A null result from queryAuditConf is treated like an empty one, so every statement
            // gets a default row.
            if(null!=changeConfList){
                for (int j = 0; j < changeConfList.size(); j++){
                    ObjectConf change = (ObjectConf)changeConfList.get(j);
                    // Matches ignore case: a stored row with stmt "select" stops the default
                    // "SELECT" row from being added, and that stored row is appended below
                    // instead.
                    if (ObjectConf.TABLE_STMT_NAME[i].compareToIgnoreCase(change.stmt) == 0){
                        // exists in DB, added with the change list below
                        isExist = true;
                        break;
                    }
                }
            }

            if (!isExist){
                // can't find in DB, add the default one
                confList.add(new ObjectConf(table, database,
                        schema, "r", ObjectConf.TABLE_STMT_NAME[i]));
            }
        }
        // add change list
        if(null!=changeConfList){
            // Every stored row is appended, including duplicates and statements outside the
            // default list, so the list holds at least one row per default statement.
            for (int i = 0; i < changeConfList.size(); i++){
                confList.add(changeConfList.get(i));
            }
        }

        // Rows were added defaults first, then stored ones; the final order comes only from this
        // sort.
        AuditConf.sortConfList(confList);
    }

    // trail
    @Override
    @SuppressWarnings("unchecked")
    public void refreshTrailList(DBAConnection dbaConnection){
        // The unpaged form replaces trailList with everything matching the filter; the paged form
        // below passes limit and offset through.
        trailList = dbaConnection.queryAuditTrail(
            AuditConstants.OBJECT_TYPE, constructTrailFilterString());
    }
    @Override
    public void refreshTrailList(DBAConnection dbaConnection, int limit, int offset){
        trailList = dbaConnection.queryAuditTrail(
            AuditConstants.OBJECT_TYPE,
            constructTrailFilterString(),
            limit, offset);
    }
    @Override
    public ArrayList refreshTrailListByUser(DBAConnection dbaConnection, int topN){
        // Returns the grouped rows to the caller and leaves trailList untouched, as does
        // refreshTrailListByIP.
        return dbaConnection.queryAuditTrailByUser(
                AuditConstants.OBJECT_TYPE, constructTrailFilterString(), topN);
    }
    @Override
    public ArrayList refreshTrailListByIP(DBAConnection dbaConnection, int topN){
        return dbaConnection.queryAuditTrailByIP(
                AuditConstants.OBJECT_TYPE, constructTrailFilterString(), topN);
    }
    @Override
    public void refreshTrailListByNameOrIP(DBAConnection dbaConnection){
        trailList = dbaConnection.queryAuditTrailByNameOrIP(
                AuditConstants.OBJECT_TYPE, constructTrailFilterString());
    }
    /** override */
    public String constructTrailFilterString(){
        // The common part is built with this node's time stamp and statement column names.
        String comStr = super.constructTrailFilterString(
            "obj_timestamp", "stmt_name");
        // Only a real condition gets the AND joiner, since an ORDER BY clause cannot follow AND: a
        // common part stmt_name='SELECT' yields obj_schema='s' AND obj_name='t' AND obj_type='r'
        // AND stmt_name='SELECT', while ' ORDER BY obj_timestamp' is appended bare.
        if (comStr.compareTo("") != 0 && !comStr.trim().startsWith("ORDER BY"))
            comStr = " AND " + comStr;
        String filterStr =
            "obj_schema='"+ UniverStringUtil.toQueryString(schema) +
                "' AND obj_name='"+ UniverStringUtil.toQueryString(table) +
                "' AND obj_type='r'" ;
        // The object condition always comes first, so the result is never empty.
        return filterStr + comStr;
    }

    @Override
    public ArrayList getIDTrailList(DBAConnection dbaConnection, int id){
        return dbaConnection.queryAuditTrail(
            AuditConstants.OBJECT_TYPE,
            constructIDTrailFilterString(id));
    }

    /** override */
    public String constructIDTrailFilterString(int id){
        // The same filter as the table's trail: the object condition first, so that an ORDER BY
        // clause of the common part ends it.
        return constructTrailFilterString();
    }


    // secure
    @Override
    @SuppressWarnings("unchecked")
    public void refreshSecureList(DBAConnection dbaConnection){
        secureList = dbaConnection.queryAuditSecure(
                AuditConstants.OBJECT_TYPE, constructSecureFilterString());
    }
    @Override
    public void refreshSecureList(DBAConnection dbaConnection, int limit, int offset){
        secureList = dbaConnection.queryAuditSecure(
                AuditConstants.OBJECT_TYPE,
                constructSecureFilterString(),
                limit, offset);
    }
    /** override */
    @Override
    public String constructSecureFilterString(){
        // Here the common part comes first and the object condition last, the reverse of the trail
        // filter.
        String comStr = super.constructSecureFilterString();
        if (comStr.compareTo("") != 0)
            comStr += " AND ";
        // The object is matched as one dotted string: each part is passed through
        // UniverStringUtil.toQueryString and joined with dots, so database d, schema s and table t
        // give OBJECT='d.s.t'.
        String filterStr = "OBJECT='"
                        + UniverStringUtil.toQueryString(this.database) + "."
                        + UniverStringUtil.toQueryString(this.schema) + "."
                        + UniverStringUtil.toQueryString(this.table) + "'";

        return comStr + filterStr;
    }

    @Override
    public ArrayList getIDSecureList(DBAConnection dbaConnection, int id){
        return dbaConnection.queryAuditSecure(
                AuditConstants.OBJECT_TYPE, constructIDSecureFilterString(id));
    }

    /** override */
    public String constructIDSecureFilterString(int id){
        String comStr = super.constructSecureFilterString();
        if (comStr.compareTo("") != 0)
            comStr += " AND ";
        String filterStr =
            comStr +
                "OBJECT='"
                        + UniverStringUtil.toQueryString(this.database) + "."
                        + UniverStringUtil.toQueryString(this.schema) + "."
                        + UniverStringUtil.toQueryString(this.table) + "'";

        // filterStr already holds the OBJECT condition, so the joiner is added; with no common
        // part and id 7 the result is OBJECT='d.s.t' AND  EVENT_ID = 7.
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
                AuditConstants.OBJECT_TYPE, constructCliqueFilterString());
    }
    @Override
    public void refreshCliqueList(DBAConnection dbaConnection, int limit, int offset){
        cliqueList = dbaConnection.queryAuditClique(
                AuditConstants.OBJECT_TYPE,
                constructCliqueFilterString(),
                limit, offset);
    }
    @Override
    public void refreshCliqueList(DBAConnection dbaConnection, String level){
        // The level argument is handed to DBAConnection unchanged alongside the same filter.
        cliqueList = dbaConnection.queryAuditClique(
                AuditConstants.OBJECT_TYPE,
                constructCliqueFilterString(),
                level);
    }
    @Override
    public ArrayList refreshCliqueListByRank(DBAConnection dbaConnection){
        return dbaConnection.queryAuditCliqueByRank(
                AuditConstants.OBJECT_TYPE, constructCliqueFilterString());
    }
    /** override */
    @Override
    public String constructCliqueFilterString(){
        String comStr = super.constructCliqueFilterString();
        if (comStr.compareTo("") != 0)
            comStr += " AND ";
        String filterStr = "OBJECT='"
            + UniverStringUtil.toQueryString(this.database) + "."
            + UniverStringUtil.toQueryString(this.schema) + "."
            + UniverStringUtil.toQueryString(this.table) + "'";
        return comStr + filterStr;
    }

    @Override
    public ArrayList getIDCliqueList(DBAConnection dbaConnection, int id){
        return dbaConnection.queryAuditClique(
                AuditConstants.OBJECT_TYPE, constructIDCliqueFilterString(id));
    }

    /** override */
    public String constructIDCliqueFilterString(int id){
        String comStr = super.constructCliqueFilterString();
        if (comStr.compareTo("") != 0)
            comStr += " AND ";
        String filterStr =
            comStr +
                "OBJECT='"
                        + UniverStringUtil.toQueryString(this.database) + "."
                        + UniverStringUtil.toQueryString(this.schema) + "."
                        + UniverStringUtil.toQueryString(this.table) + "'";
        // As in the secure form the OBJECT condition makes this test pass, so id 3 gives
        // OBJECT='d.s.t' AND  CLIQUE_ID = 3 after any common part.
        if (filterStr.length() != 0){
            filterStr += " AND ";
        }
        filterStr += " CLIQUE_ID = " + id;
        return filterStr;

    }

    //*********************************************************//
    // private
    //*********************************************************//
    /**
     * Fills the schema and table of this node from a "schema.table" name.
     */
    private void fillSchemaAndSelf(String name){
        // Splits at the first dot: "s.t" gives schema s and table t, "a.b.c" gives schema a and
        // table b.c; with no dot indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException. database is not changed.
        int pos = name.indexOf(".");
        schema = name.substring(0, pos);
        table = name.substring(pos + 1);
    }


    @Override
    public String[] getConfTitles() {
        // Returns the shared AuditResource array itself, so changing its elements changes it for
        // every holder.
        return OBJECT_CONF_TITLE;
    }

    @Override
    public String[] getTrailTitles() {
        return OBJECT_TRAIL_TITLE;
    }

    @Override
    public String[] getSQLType() {
        return TABLE_STMT_NAME;
    }

}
