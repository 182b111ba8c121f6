package com.fenvevo.audit.node;

import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

/**
 * Defines audit node information of database table-tip.
 */
public class TableTipNode extends TipNode{

    /** The name of the database. */
    protected String dbName;

    /** The name of the schema. */
    protected String schema;

    /**
     * Create one table-tip node.
     *
     * @param displayName the table-tip display name
     * @param dbName the name of specified database
     * @param schema the name of specified schema
     */
    public TableTipNode(String displayName, String dbName, String schema){
        super(displayName);
        type = AuditConstants.TABLE_TIP_NODE;
        this.dbName = dbName;
        this.schema = schema;
    }

    /** override */
    @Override
    public void refreshSubList(DBAConnection dbaConnection){
        // Cleared first so that a refresh replaces the children instead of adding to them.
        subList.clear();
        //query table names
        ArrayList tableNameList =
                dbaConnection.queryTableNames(dbName, schema);
        //fill refresh nodes
        if(null!=tableNameList) {
            for (int i = 0; i < tableNameList.size(); i++) {
                // Each child inherits this tip's database and schema. Every list element must be a
                // String, or the cast throws.
                TableNode tableNode =
                		new TableNode(dbName, schema, (String)tableNameList.get(i));
                subList.add(tableNode);
            }
        }
    }

    // attr getter
    public String getDbName(){
        return dbName;
    }

    public String getSchema(){
        return schema;
    }
}
