package com.fenvevo.audit.node;

import com.fenvevo.audit.util.AuditConstants;

/**
 * One schema of a database; its display name is the schema name.
 */
public class DatabaseNode extends Node {
    // the database the schema belongs to
    protected String database;

    public DatabaseNode(String schemaName, String database) {
        super(schemaName);
        type = AuditConstants.DB_NODE;
        this.database = database;
    }

    public String getDatabase() {
        return database;
    }
}
