/*
 * Represents the privilege-audit entry of the audit tree and turns each user action into a query
 * to the audit server through DBAConnection, always tagged with AuditConstants.PRIV_TYPE.
 * Configuration refreshes merge the server's rows with a default PrivConf for each known privilege
 * name. Trail queries filter on the priv_timestamp and priv_name columns. Secure and clique
 * queries reuse the base filters and can be narrowed to a single event or clique id. The void
 * refresh methods refill or replace the inherited confList, trailList, secureList and cliqueList,
 * so readers see only the latest call's result.
 */
package com.fenvevo.audit.node;

import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.conf.PrivConf;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

/**
 * 权限对象
 *
 */
public class PrivNode extends AuditNode {
    /** 权限配置的表头 */
    public final String[] PRIV_CONF_TITLE = AuditResource.PRIV_CONF_TITLE;

    /** 权限轨迹的表头 */
    public final String[] PRIV_TRAIL_TITLE = AuditResource.PRIV_TRAIL_TITLE;

    /** 语句类型 */
    public final String[] PRIV_NAME = {
            "ALL",
            "ALTER SCHEMA",
            "ALTER USER",
            "CREATE ROLE",
            "CREATE SCHEMA",
            "CREATE USER",
            "DROP ROLE",
            "DROP SCHEMA",
            "DROP USER",
            "DBA",
            "GRANT ROLE",
            "REVOKE ROLE"
    };

    /**
     * 构造函数
     *
     * @param name
     *            节点的显示名
     */
    public PrivNode(String name) {
        // copy() carries the node type over to the copy.
        super(name);
        // Only this name-taking constructor tags the node as PRIV_NODE; a node made with the
        // no-argument constructor keeps whatever type the base class gives it until it is
        // assigned.
        type = AuditConstants.PRIV_NODE;
    }

    /**
     * 默认构造函数
     */
    public PrivNode() {
    }

    /**
     * 复制节点
     *
     * @return 节点副本
     */
    public AuditNode copy() {
        // The copy starts from the no-argument constructor and receives only the display name and
        // type, so this method transfers no list contents.
        PrivNode nodeObj = new PrivNode();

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
        // Emptying the list first keeps repeated refreshes from stacking entries left by earlier
        // calls.
        confList.clear();

        // The server rows are read as PrivConf objects through the cast below. A null result is
        // tolerated and leaves only the default entries.
        ArrayList list = connection.queryAuditConf(AuditConstants.PRIV_TYPE,
                null);

        // The defaults come from PrivConf.PRIV_NAME, not from this class's PRIV_NAME field, which
        // only backs getSQLType. A name gets a default PrivConf when no server row's stmt equals
        // it ignoring case. For example, if the server returns rows for "ALL" and "drop user",
        // those two names get no default and every other name gets one.
        for (int i = 0; i < PrivConf.PRIV_NAME.length; i++) {
            boolean find = false;
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    PrivConf conf = (PrivConf) list.get(j);
                    if (PrivConf.PRIV_NAME[i].compareToIgnoreCase(conf.stmt) == 0) {
                        find = true;
                        break;
                    }
                }
            }

            if (find == false) {
                PrivConf defaultConf = new PrivConf(PrivConf.PRIV_NAME[i]);
                confList.add(defaultConf);
            }
        }

        // Server rows are appended after the defaults in their received order, and duplicates
        // among them are kept. AuditConf.sortConfList then sets the order that is shown.
        if (list != null) {
            for (int i = 0; i < list.size(); i++)
                confList.add(list.get(i));
        }
        AuditConf.sortConfList(confList);
    }

    /**
     * 访问服务器，刷新轨迹列表
     *
     * @param connection
     *            与Audit服务器的连接
     */
    public void refreshTrailList(DBAConnection connection) {
        // 对轨迹记录加上权限名的过滤
        // The whole trailList is replaced by the server result. Nothing is merged.
        trailList = connection
                .queryAuditTrail(AuditConstants.PRIV_TYPE,
                        constructTrailFilterString());
    }

    /**
     * 访问服务器，刷新轨迹列表
     *
     * @param connection
     *            与Audit服务器的连接
     */
    public void refreshTrailList(DBAConnection connection, int limit,
                                 int offset) {
        // 对轨迹记录加上权限名的过滤
        trailList = connection.queryAuditTrail(AuditConstants.PRIV_TYPE,
                constructTrailFilterString(), limit, offset);
    }

    /**
     * Returns the per-user aggregation of privilege trail rows without storing it, using the same
     * filter as the plain trail refresh. topN is passed to DBAConnection unchanged.
     */
    public ArrayList refreshTrailListByUser(DBAConnection connection,
                                            int topN) {
        return connection.queryAuditTrailByUser(
                AuditConstants.PRIV_TYPE, constructTrailFilterString(), topN);
    }

    public ArrayList refreshTrailListByIP(DBAConnection connection, int topN) {
        return connection.queryAuditTrailByIP(AuditConstants.PRIV_TYPE,
                constructTrailFilterString(), topN);
    }

    public void refreshTrailListByNameOrIP(DBAConnection connection) {
        trailList = connection.queryAuditTrailByNameOrIP(
                AuditConstants.PRIV_TYPE, constructTrailFilterString());
    }

    /**
     * Delegates to the base builder with the privilege table's columns, so the selected time range
     * applies to priv_timestamp and the name selection applies to priv_name.
     */
    public String constructTrailFilterString() {
        // 对轨迹记录加上权限名的过滤
        return super.constructTrailFilterString(
                "priv_timestamp", "priv_name");
    }

    public ArrayList getIDTrailList(DBAConnection connection, int id) {
        return connection.queryAuditTrail(AuditConstants.PRIV_TYPE,
                constructIDTrailFilterString(id));
    }

    public String constructIDTrailFilterString(int id) {
        // 对轨迹记录加上权限名的过滤
        return super.constructTrailFilterString(
                "priv_timestamp", "priv_name");
    }

    public void refreshSecureList(DBAConnection connection) {
        // 刷新告警（获得全部告警记录）
        secureList = connection.queryAuditSecure(
                AuditConstants.PRIV_TYPE, constructSecureFilterString());
    }

    public void refreshSecureList(DBAConnection connection, int limit,
                                  int offset) {
        // 刷新告警（获得全部告警记录）
        secureList = connection.queryAuditSecure(
                AuditConstants.PRIV_TYPE, constructSecureFilterString(), limit,
                offset);
    }

    public ArrayList getIDSecureList(DBAConnection connection, int id) {
        return connection.queryAuditSecure(AuditConstants.PRIV_TYPE,
                constructIDSecureFilterString(id));
    }

    /**
     * The id condition is ANDed onto whatever the user filter already selects. With an empty base
     * filter and id 7, the result is " EVENT_ID = 7". With a base filter F, it is F followed by "
     * AND  EVENT_ID = 7".
     */
    public String constructIDSecureFilterString(int id) {
        // 得到普通的过滤字符串
        String idFilterString = super.constructSecureFilterString();

        if (idFilterString.length() != 0) {
            idFilterString += " AND ";
        }

        // 加上告警ID字符串
        idFilterString += " EVENT_ID = " + id;

        return idFilterString;
    }

    /**
     * 访问服务器，刷新告警列表
     *
     * @param connection
     *            与Audit服务器的连接
     */
    public void refreshCliqueList(DBAConnection connection) {
        // 刷新告警（获得全部告警记录）
        cliqueList = connection.queryAuditClique(
                AuditConstants.PRIV_TYPE, constructCliqueFilterString());
    }

    /**
     * 访问服务器，刷新告警列表
     *
     * @param connection
     *            与Audit服务器的连接
     */
    public void refreshCliqueList(DBAConnection connection, int limit,
                                  int offset) {
        // 刷新告警（获得全部告警记录）
        cliqueList = connection.queryAuditClique(
                AuditConstants.PRIV_TYPE, constructCliqueFilterString(), limit,
                offset);
    }

    /**
     * 访问服务器，刷新告警列表
     *
     * @param connection
     *            与Audit服务器的连接
     */
    public void refreshCliqueList(DBAConnection connection, String level) {
        // 刷新告警（获得全部告警记录）
        cliqueList = connection.queryAuditClique(
                AuditConstants.PRIV_TYPE, constructCliqueFilterString(), level);
    }

    public ArrayList refreshCliqueListByRank(DBAConnection connection) {
        return connection.queryAuditCliqueByRank(
                AuditConstants.PRIV_TYPE, constructCliqueFilterString());
    }

    public ArrayList getIDCliqueList(DBAConnection connection, int id) {
        return connection.queryAuditClique(AuditConstants.PRIV_TYPE,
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
        idFilterString += " CLIQUE_ID = " + id;

        return idFilterString;
    }

    /**
     * These getters hand out the shared final arrays themselves, not copies, so a caller that
     * writes into them changes what every later call returns.
     */
    public String[] getConfTitles() {
        return this.PRIV_CONF_TITLE;
    }

    public String[] getTrailTitles() {
        return this.PRIV_TRAIL_TITLE;
    }

    public String[] getSQLType() {
        return this.PRIV_NAME;
    }
}
