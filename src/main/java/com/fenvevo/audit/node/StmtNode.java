/*
 * Represents the SQL statement audit entry of the audit tree and sends its queries through
 * DBAConnection under AuditConstants.STMT_TYPE. Configuration refreshes combine the server's
 * StmtConf rows with a default StmtConf for each name in StmtConf.STMT_NAME that the server lacks.
 * Trail filters use stmt_timestamp and stmt_name. Secure and clique filters extend the base
 * filters and can add an EVENT_ID or CLIQUE_ID condition for a single record. Void refreshes store
 * their result in the inherited list fields, while the rank, per-user and per-IP queries return
 * lists to the caller.
 */
package com.fenvevo.audit.node;

import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.conf.StmtConf;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public class StmtNode extends AuditNode {
    /** 语句配置表头信息 */
    public final String[] STMT_CONF_TITLE = AuditResource.STMT_CONF_TITLE;

    /** 语句轨迹表头信息 */
    public final String[] STMT_TRAIL_TITLE = AuditResource.STMT_TRAIL_TITLE;

    /** 语句类型 */
    public final String[] STMT_NAME = { "ALL", "ALTER SCHEMA", "ALTER TABLE",
            "ALTER TRIGGER", "ALTER USER", "COMMENT", "CREATE DOMAIN",
            "CREATE INDEX", "CREATE PROCEDURE", "CREATE ROLE", "CREATE SCHEMA",
            "CREATE SEQUENCE", "CREATE TABLE", "CREATE TABLE AS",
            "CREATE TRIGGER", "CREATE USER", "CREATE VIEW", "DELETE",
            "DROP DOMAIN", "DROP INDEX", "DROP PROCEDURE", "DROP ROLE",
            "DROP SCHEMA", "DROP SEQUENCE", "DROP TABLE", "DROP TRIGGER",
            "DROP USER", "DROP VIEW", "GRANT", "GRANT ROLE", "INSERT", "RESET",
            "REVOKE", "REVOKE ROLE", "SELECT", "SELECT INTO", "SET",
            "TRUNCATE", "UPDATE" };

    /**
     * 构造函数
     *
     * @param name
     *            节点的显示名
     */
    public StmtNode(String name) {
        super(name);
        // Only this constructor sets the STMT_NODE type. copy() assigns the type itself because it
        // starts from the no-argument constructor.
        type = AuditConstants.STMT_NODE;
    }

    /**
     * 默认构造函数
     */
    public StmtNode() {
    }

    /**
     * 复制节点
     *
     * @return 节点副本
     */
    public AuditNode copy() {
        StmtNode nodeObj = new StmtNode();

        nodeObj.displayName = this.displayName;
        nodeObj.type = this.type;

        return nodeObj;
    }

    /**
     * 访问服务器，刷新配置列表
     *
     * @param connection
     *            与Audit服务器的连接
     */
    public void refreshConfList(DBAConnection connection) {
        // Clearing first keeps repeated refreshes from stacking old entries.
        confList.clear();

        // No condition is passed here. A null result still yields one default entry per statement
        // name.
        ArrayList list = connection.queryAuditConf(AuditConstants.STMT_TYPE,
                null);

        // 添加默认配置项到list的头部
        for (int i = 0; i < StmtConf.STMT_NAME.length; i++) {
            boolean find = false;
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    StmtConf conf = (StmtConf) list.get(j);
                    if (StmtConf.STMT_NAME[i].compareToIgnoreCase(conf.stmt) == 0) {
                        find = true;
                        break;
                    }
                }
            }

            if (find == false) {
                StmtConf defaultConf = new StmtConf(StmtConf.STMT_NAME[i]);
                confList.add(defaultConf);
            }
        }

        // 将默认配置项后面添加服务器返回的配置项
        if (list != null) {
            // Duplicate server rows for one statement are all kept. AuditConf.sortConfList sets
            // the final order.
            for (int i = 0; i < list.size(); i++)
                confList.add(list.get(i));
        }
        // 配置列表排序
        AuditConf.sortConfList(confList);
    }

    public void refreshTrailList(DBAConnection connection) {
        trailList = connection.queryAuditTrail(AuditConstants.STMT_TYPE,
                constructTrailFilterString());
    }

    public void refreshTrailList(DBAConnection connection, int limit,
                                 int offset) {
        trailList = connection.queryAuditTrail(AuditConstants.STMT_TYPE,
                constructTrailFilterString(), limit, offset);
    }

    public String constructTrailFilterString() {
        return super.constructTrailFilterString(
                "stmt_timestamp", "stmt_name");
    }

    /**
     * Returns the per-user aggregation without storing it, using the same filter as the plain
     * trail refresh.
     */
    public ArrayList refreshTrailListByUser(DBAConnection connection,
                                            int topN) {
        return connection.queryAuditTrailByUser(
                AuditConstants.STMT_TYPE, constructTrailFilterString(),
                topN);
    }

    public ArrayList refreshTrailListByIP(DBAConnection connection, int topN) {
        return connection.queryAuditTrailByIP(
                AuditConstants.STMT_TYPE, constructTrailFilterString(),
                topN);
    }

    public void refreshTrailListByNameOrIP(DBAConnection connection) {
        trailList = connection.queryAuditTrailByNameOrIP(
                AuditConstants.STMT_TYPE, constructTrailFilterString());
    }

    public ArrayList getIDTrailList(DBAConnection connection, int id) {
        return connection.queryAuditTrail(AuditConstants.STMT_TYPE,
                constructIDTrailFilterString(id));
    }

    public String constructIDTrailFilterString(int id) {
        return super.constructTrailFilterString(
                "stmt_timestamp", "stmt_name");
    }

    public void refreshSecureList(DBAConnection connection) {
        // 刷新告警（获得全部告警记录）
        secureList = connection.queryAuditSecure(
                AuditConstants.STMT_TYPE, constructSecureFilterString());
    }

    public void refreshSecureList(DBAConnection connection, int limit,
                                  int offset) {
        // 刷新告警（获得全部告警记录）
        secureList = connection.queryAuditSecure(
                AuditConstants.STMT_TYPE, constructSecureFilterString(), limit,
                offset);
    }

    public ArrayList getIDSecureList(DBAConnection connection, int id) {
        return connection.queryAuditSecure(AuditConstants.STMT_TYPE,
                constructIDSecureFilterString(id));
    }

    /**
     * For example, an empty base filter with id 12 gives " EVENT_ID = 12". A non-empty base filter
     * F gives F followed by " AND  EVENT_ID = 12".
     */
    public String constructIDSecureFilterString(int id) {
        // 得到普通的过滤字符串
        String idFilterString = super.constructSecureFilterString();

        if (idFilterString.length() != 0) {
            idFilterString += " AND ";
        }

        // 加上告警ID字符串
        idFilterString += " EVENT_ID" + " = " + id;

        return idFilterString;
    }

    /**
     * 访问服务器，刷新多数据项告警列表
     *
     * @param connection
     *            与Audit服务器的连接
     */
    public void refreshCliqueList(DBAConnection connection) {
        // 刷新多数据项告警（获得全部多数据项告警记录）
        cliqueList = connection.queryAuditClique(
                AuditConstants.STMT_TYPE, constructCliqueFilterString());
    }

    public void refreshCliqueList(DBAConnection connection, int limit,
                                  int offset) {
        // 刷新多数据项告警（获得全部多数据项告警记录）
        cliqueList = connection.queryAuditClique(
                AuditConstants.STMT_TYPE, constructCliqueFilterString(), limit,
                offset);
    }

    /**
     * The level string is passed to the connection alongside the clique filter, and DBAConnection
     * decides how it narrows the result.
     */
    public void refreshCliqueList(DBAConnection connection, String level) {
        // 刷新多数据项告警（获得全部多数据项告警记录）
        cliqueList = connection.queryAuditClique(
                AuditConstants.STMT_TYPE, constructCliqueFilterString(), level);
    }

    /**
     * Returns the ranking list to the caller rather than storing it in cliqueList.
     */
    public ArrayList refreshCliqueListByRank(DBAConnection connection) {
        return connection.queryAuditCliqueByRank(
                AuditConstants.STMT_TYPE, constructCliqueFilterString());
    }

    public ArrayList getIDCliqueList(DBAConnection connection, int id) {
        return connection.queryAuditClique(AuditConstants.STMT_TYPE,
                constructIDCliqueFilterString(id));
    }

    /**
     * Built the same way as the event-id filter, but on the base clique filter and with a
     * CLIQUE_ID condition.
     */
    public String constructIDCliqueFilterString(int id) {
        // 得到普通的过滤字符串
        String idFilterString = super.constructCliqueFilterString();

        if (idFilterString.length() != 0) {
            idFilterString += " AND ";
        }

        // 加上告警ID字符串
        idFilterString += " CLIQUE_ID" + " = " + id;

        return idFilterString;
    }

    /**
     * The title and type getters return the shared final arrays, not copies.
     */
    public String[] getConfTitles() {
        return this.STMT_CONF_TITLE;
    }

    public String[] getTrailTitles() {
        return this.STMT_TRAIL_TITLE;
    }

    public String[] getSQLType() {
        return this.STMT_NAME;
    }
}
