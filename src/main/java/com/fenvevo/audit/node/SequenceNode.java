/*
 * Represents one sequence object in the audit tree, identified by database, schema and sequence
 * name, and queries its audit data through DBAConnection under AuditConstants.OBJECT_TYPE.
 * Configuration and trail queries select rows by obj_schema, obj_name and obj_type 'S'. Secure and
 * clique queries match an OBJECT column against the dotted database.schema.sequence text.
 * Configuration refreshes add a default ObjectConf for each sequence statement name the server
 * lacks. Every filter is built from the identity fields, so changing them through the setters
 * redirects all later queries.
 */
package com.fenvevo.audit.node;

import com.fenvevo.anywhere.UniverStringUtil;
import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.conf.ObjectConf;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public class SequenceNode extends AuditNode {
    /** 对象配置的表头 */
    public final String[] OBJECT_CONF_TITLE = AuditResource.OBJECT_CONF_TITLE;

    /** 对象轨迹的表头 */
    public final String[] OBJECT_TRAIL_TITLE = AuditResource.OBJECT_TRAIL_TITLE;

    /** 语句类型 */
    public  final String[] SEQUENCE_STMT_NAME = {"ALL","COMMENT","GRANT","REVOKE","SELECT"};

    /** 所处的数据库名 */
    protected String database;

    /** 所处的模式名 */
    protected String schema;

    /** 序列对象的名称 */
    protected String sequence;

    /**
     * 构造函数
     *
     * @param database
     *            数据库名称
     * @param schema
     *            模式名称
     * @param sequence
     *            序列对象名称
     */
    public SequenceNode(String database, String schema, String sequence) {
        super(sequence);
        // The display name is the bare sequence name.
        type = AuditConstants.SEQUENCE_NODE;
        // These three values are the node's identity. Every filter string and every default
        // configuration built below reads them.
        this.database = database;
        this.schema = schema;
        this.sequence = sequence;
    }

    /**
     * 默认构造函数
     */
    public SequenceNode() {
    }

    /**
     * 复制节点
     *
     * @return 节点副本
     */
    public AuditNode copy() {
        // Unlike the simpler node types, the copy must also carry database, schema and sequence,
        // because every filter and default configuration of the copy is built from them.
        SequenceNode nodeObj = new SequenceNode();

        nodeObj.displayName = this.displayName;
        nodeObj.type = this.type;

        nodeObj.database = this.database;
        nodeObj.schema = this.schema;
        nodeObj.sequence = this.sequence;

        return nodeObj;
    }

    public String getDatabase() {
        return database;
    }

    /**
     * The setters only replace the field. Lists that were already loaded stay as they are until
     * the next refresh.
     */
    public void setDatabase(String database) {
        this.database = database;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void refreshConfList(DBAConnection connection) {
        confList.clear();

        // This condition restricts server configuration rows to this sequence by schema, name and
        // the 'S' object type. The database name is not part of it. Schema and name pass through
        // UniverStringUtil.toQueryString before being quoted.
        StringBuffer condition = new StringBuffer();
        condition
                .append("obj_schema='")
                .append(UniverStringUtil.toQueryString(this.schema))
                .append("' AND ")
                .append("obj_name")
                .append("='")
                .append(UniverStringUtil.toQueryString(this.sequence))
                .append("' AND ")
                .append("obj_type")
                .append("='")
                .append("S")
                .append("'");
        ArrayList list = connection.queryAuditConf(
                AuditConstants.OBJECT_TYPE, condition.toString());

        // 添加默认配置项到list的头部
        for (int i = 0; i < ObjectConf.SEQUENCE_STMT_NAME.length; i++) {
            boolean find = false;
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    ObjectConf conf = (ObjectConf) list.get(j);
                    if (ObjectConf.SEQUENCE_STMT_NAME[i]
                            .compareToIgnoreCase(conf.stmt) == 0) {
                        find = true;
                        break;
                    }
                }
            }

            if (find == false) {
                ObjectConf defaultConf = new ObjectConf(this.sequence,
                        this.database, this.schema, "S",
                        ObjectConf.SEQUENCE_STMT_NAME[i]);
                confList.add(defaultConf);
            }
        }

        // 将默认配置项后面添加服务器返回的配置项
        if (list != null) {
            // Server rows follow the defaults unchanged and duplicates are kept. The final order
            // is left to AuditConf.sortConfList.
            for (int i = 0; i < list.size(); i++)
                confList.add(list.get(i));
        }
        // 配置列表排序
        AuditConf.sortConfList(confList);
    }

    /**
     * Trail refreshes replace trailList with the server result, which is always restricted by the
     * object condition from constructTrailFilterString.
     */
    public void refreshTrailList(DBAConnection connection) {
        trailList = connection.queryAuditTrail(AuditConstants.OBJECT_TYPE,
                constructTrailFilterString());
    }

    public void refreshTrailList(DBAConnection connection, int limit,
                                 int offset) {
        trailList = connection.queryAuditTrail(AuditConstants.OBJECT_TYPE,
                constructTrailFilterString(), limit, offset);
    }

    /**
     * The ByUser and ByIP variants return their aggregated lists to the caller instead of storing
     * them in trailList.
     */
    public ArrayList refreshTrailListByUser(DBAConnection connection,
                                            int topN) {
        return connection.queryAuditTrailByUser(
                AuditConstants.OBJECT_TYPE, constructTrailFilterString(), topN);
    }

    public ArrayList refreshTrailListByIP(DBAConnection connection, int topN) {
        return connection.queryAuditTrailByIP(
                AuditConstants.OBJECT_TYPE, constructTrailFilterString(), topN);
    }

    public void refreshTrailListByNameOrIP(DBAConnection connection) {
        trailList = connection.queryAuditTrailByNameOrIP(
                AuditConstants.OBJECT_TYPE, constructTrailFilterString());
    }

    /**
     * The base filter uses obj_timestamp for the time range and stmt_name for the statement
     * selection.
     */
    public String constructTrailFilterString() {
        String filterString = super.constructTrailFilterString(
                "obj_timestamp", "stmt_name");

        StringBuffer condition = new StringBuffer();

        // The joining " AND " is added only when the base filter has content and does not begin
        // with ORDER BY. This is because the base string is appended after the object condition: a
        // plain condition must be ANDed on, while an ordering clause is attached without a
        // conjunction. For example, an empty base filter yields obj_schema='s' AND obj_name='q'
        // AND obj_type='S' alone.
        if (filterString.compareTo("") != 0
                && !filterString.trim().startsWith("ORDER BY"))
            condition.append(" AND ");

        condition.append(filterString);

        StringBuffer queryCondition = new StringBuffer();
        queryCondition.append("obj_schema='")
                .append(UniverStringUtil.toQueryString(this.schema))
                .append("' AND ")
                .append("obj_name")
                .append("='")
                .append(UniverStringUtil.toQueryString(this.sequence))
                .append("' AND ")
                .append("obj_type")
                .append("='")
                .append("S")
                .append("'");

        // The object condition comes first, so the result always starts with a complete condition
        // even when the base filter is empty.
        queryCondition.append(condition);
        return queryCondition.toString();
    }

    public ArrayList getIDTrailList(DBAConnection connection, int id) {
        return connection.queryAuditTrail(AuditConstants.OBJECT_TYPE,
                constructIDTrailFilterString(id));
    }

    public String constructIDTrailFilterString(int id) {
        // 与序列的轨迹过滤条件相同：对象条件在前，ORDER BY 才能落在末尾
        return constructTrailFilterString();
    }

    public void refreshSecureList(DBAConnection connection) {
        // 刷新告警（获得全部告警记录）
        secureList = connection.queryAuditSecure(
                AuditConstants.OBJECT_TYPE, constructSecureFilterString());
    }

    public void refreshSecureList(DBAConnection connection, int limit,
                                  int offset) {
        // 刷新告警（获得全部告警记录）
        secureList = connection.queryAuditSecure(
                AuditConstants.OBJECT_TYPE, constructSecureFilterString(), limit,
                offset);
    }

    /**
     * Secure records name their object in a single OBJECT column, so the database, schema and
     * sequence are joined with dots. The " AND " goes in front only when the base filter is
     * non-empty. For example, an empty base filter and the names d, s and q give OBJECT='d.s.q'.
     */
    public String constructSecureFilterString() {
        String queryCondition = super.constructSecureFilterString();
        StringBuffer condition = new StringBuffer();

        if (queryCondition.compareTo("") != 0)
            condition.append(" AND ");
        condition.append("OBJECT").append("='");
        condition.append(UniverStringUtil.toQueryString(this.database)).append(".");
        condition.append(UniverStringUtil.toQueryString(this.schema)).append(".");
        condition.append(UniverStringUtil.toQueryString(this.sequence)).append("'");
        queryCondition += condition.toString();
        return queryCondition;
    }

    public ArrayList getIDSecureList(DBAConnection connection, int id) {
        return connection.queryAuditSecure(
                AuditConstants.OBJECT_TYPE, constructIDSecureFilterString(id));
    }

    /**
     * The object condition always makes the string non-empty, so the check further down always
     * appends " AND " before the id. For example, an empty base filter with id 5 gives
     * OBJECT='d.s.q' AND  EVENT_ID = 5.
     */
    public String constructIDSecureFilterString(int id) {
        String queryCondition = super.constructSecureFilterString();
        StringBuffer condition = new StringBuffer();

        if (queryCondition.compareTo("") != 0)
            condition.append(" AND ");
        condition.append("OBJECT").append("='");
        condition.append(UniverStringUtil.toQueryString(this.database)).append(".");
        condition.append(UniverStringUtil.toQueryString(this.schema)).append(".");
        condition.append(UniverStringUtil.toQueryString(this.sequence)).append("'");
        queryCondition += condition.toString();

        if (queryCondition.length() != 0) {
            queryCondition += " AND ";
        }

        // 加上告警ID字符串
        queryCondition += " EVENT_ID" + " = " + id;

        return queryCondition;
    }

    public void refreshCliqueList(DBAConnection connection) {
        // 刷新多数据项告警（获得全部多数据项告警记录）
        cliqueList = connection.queryAuditClique(
                AuditConstants.OBJECT_TYPE, constructCliqueFilterString());
    }

    public void refreshCliqueList(DBAConnection connection, int limit,
                                  int offset) {
        // 刷新多数据项告警（获得全部多数据项告警记录）
        cliqueList = connection.queryAuditClique(
                AuditConstants.OBJECT_TYPE, constructCliqueFilterString(), limit,
                offset);
    }

    public void refreshCliqueList(DBAConnection connection,
                                  String level) {
        // 刷新多数据项告警（获得全部多数据项告警记录）
        cliqueList = connection.queryAuditClique(
                AuditConstants.OBJECT_TYPE, constructCliqueFilterString(),
                level);
    }

    public ArrayList refreshCliqueListByRank(DBAConnection connection) {
        return connection.queryAuditCliqueByRank(
                AuditConstants.OBJECT_TYPE, constructCliqueFilterString());
    }

    /**
     * Builds the same OBJECT condition as the secure filter, but on the base clique filter, so
     * clique lists for this sequence match on the database-qualified name.
     */
    public String constructCliqueFilterString() {
        String queryCondition = super.constructCliqueFilterString();
        StringBuffer condition = new StringBuffer();

        if (queryCondition.compareTo("") != 0)
            condition.append(" AND ");
        condition.append("OBJECT").append("='");
        condition.append(UniverStringUtil.toQueryString(this.database)).append(".");
        condition.append(UniverStringUtil.toQueryString(this.schema)).append(".");
        condition.append(UniverStringUtil.toQueryString(this.sequence)).append("'");
        queryCondition += condition.toString();
        return queryCondition;
    }

    public ArrayList getIDCliqueList(DBAConnection connection, int id) {
        return connection.queryAuditClique(
                AuditConstants.OBJECT_TYPE, constructIDCliqueFilterString(id));
    }

    /**
     * Clique-id variant: the base clique filter, then the OBJECT condition, then " AND  CLIQUE_ID
     * = id". The AND is always present for the same reason as in constructIDSecureFilterString.
     */
    public String constructIDCliqueFilterString(int id) {
        String queryCondition = super.constructCliqueFilterString();
        StringBuffer condition = new StringBuffer();

        if (queryCondition.compareTo("") != 0)
            condition.append(" AND ");
        condition.append("OBJECT").append("='");
        condition.append(UniverStringUtil.toQueryString(this.database)).append(".");
        condition.append(UniverStringUtil.toQueryString(this.schema)).append(".");
        condition.append(UniverStringUtil.toQueryString(this.sequence)).append("'");
        queryCondition += condition.toString();

        if (queryCondition.length() != 0) {
            queryCondition += " AND ";
        }

        // 加上告警ID字符串
        queryCondition += " CLIQUE_ID" + " = " + id;

        return queryCondition;
    }

    private void fillSchemaAndSelf(String name) {
        int dotIndex = name.indexOf(".");
        schema = name.substring(0, dotIndex);
        sequence = name.substring(dotIndex + 1);

    }

    public String[] getConfTitles() {
        return this.OBJECT_CONF_TITLE;
    }

    public String[] getTrailTitles() {
        return this.OBJECT_TRAIL_TITLE;
    }

    /**
     * Returns this class's SEQUENCE_STMT_NAME. That array is separate from
     * ObjectConf.SEQUENCE_STMT_NAME, which supplies the default configurations.
     */
    public String[] getSQLType() {
        return this.SEQUENCE_STMT_NAME;
    }
}
