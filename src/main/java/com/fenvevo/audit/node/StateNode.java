/*
 * Represents the state-audit entry of the audit tree and overrides only trail handling. Every
 * query goes to DBAConnection under AuditConstants.STATE_TYPE, filtered by the base trail builder
 * on stmt_timestamp and stmt_name. The void refreshes replace trailList, while the ByUser and ByIP
 * variants return aggregated lists instead. getTrailTitles supplies the statement trail headers.
 */
package com.fenvevo.audit.node;

import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public class StateNode extends AuditNode {
    public final String[] STMT_TRAIL_TITLE = AuditResource.STMT_TRAIL_TITLE;

    public StateNode(String name) {
        super(name);
        type = AuditConstants.STATE_NODE;
    }

    public StateNode() {
    }

    /**
     * Only the display name and type are carried into the copy. It is built with the no-argument
     * constructor, which sets no type of its own.
     */
    public AuditNode copy() {
        StateNode nodeObj = new StateNode();
        nodeObj.displayName = this.displayName;
        nodeObj.type = this.type;

        return nodeObj;
    }

    public void refreshTrailList(DBAConnection connection) {
        trailList = connection.queryAuditTrail(AuditConstants.STATE_TYPE,
                constructTrailFilterString());
    }

    public void refreshTrailList(DBAConnection connection, int limit,
                                 int offset) {
        trailList = connection.queryAuditTrail(AuditConstants.STATE_TYPE,
                constructTrailFilterString(), limit, offset);
    }

    /**
     * The columns match StmtNode's trail filter. Only the type constant passed to the connection
     * separates state trails from statement trails.
     */
    public String constructTrailFilterString() {
        return super.constructTrailFilterString(
                "stmt_timestamp", "stmt_name");
    }

    public ArrayList refreshTrailListByUser(DBAConnection connection,
                                            int topN) {
        return connection.queryAuditTrailByUser(AuditConstants.STATE_TYPE,
                constructTrailFilterString(), topN);
    }

    public ArrayList refreshTrailListByIP(DBAConnection connection, int topN) {
        return connection.queryAuditTrailByIP(AuditConstants.STATE_TYPE,
                constructTrailFilterString(), topN);
    }

    public void refreshTrailListByNameOrIP(DBAConnection connection) {
        trailList = connection.queryAuditTrailByNameOrIP(
                AuditConstants.STATE_TYPE, constructTrailFilterString());
    }

    public ArrayList getIDTrailList(DBAConnection connection, int id) {
        return connection.queryAuditTrail(AuditConstants.STATE_TYPE,
                constructIDTrailFilterString(id));
    }

    public String constructIDTrailFilterString(int id) {
        return super.constructTrailFilterString(
                "stmt_timestamp", "stmt_name");
    }

    public String[] getTrailTitles() {
        return this.STMT_TRAIL_TITLE;
    }
}
