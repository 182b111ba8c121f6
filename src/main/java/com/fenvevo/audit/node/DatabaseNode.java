package com.fenvevo.audit.node;

/**
 * One schema of a database; its display name is the schema name.
 */
public class DatabaseNode extends Node {
    // the database the schema belongs to
    protected String database;

    public DatabaseNode(String schemaName, String database) {
        super(schemaName);
        type = 6;
        this.database = database;
    }

    public String getDatabase() {
        return database;
    }
}
