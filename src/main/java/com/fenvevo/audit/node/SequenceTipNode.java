/*
 * Groups the sequences of one database schema in the audit tree. refreshSubList asks DBAConnection
 * for the sequence names and rebuilds subList with a SequenceNode per name, each carrying this
 * node's database and schema.
 */
package com.fenvevo.audit.node;

import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public class SequenceTipNode extends TipNode {
    /** 所处数据库名称 */
    protected String dbName;

    /** 所处模式名称 */
    protected String schema;

    /**
     * 构造函数
     *
     * @param name
     *            节点的显示名
     * @param dbName
     *            数据库名称
     * @param schema
     *            模式名称
     */
    public SequenceTipNode(String name, String dbName, String schema) {
        super(name);
        this.type = AuditConstants.SEQUENCE_TIP_NODE;
        this.dbName = dbName;
        this.schema = schema;
    }

    /**
     * 访问服务器端，刷新子节点列表
     *
     * @param connection
     *            与Audit服务器的连接
     */
    public void refreshSubList(DBAConnection connection) {
        // 刷新序列子节点列表
        subList.clear();
        // A null result leaves subList empty after the clear. Each returned element is cast to
        // String and becomes the sequence node's name.
        ArrayList list = connection.querySequenceNames(this.dbName,
                this.schema);
        if (list != null) {
            for (int i = 0; i < list.size(); i++)
                subList.add(new SequenceNode(this.dbName, this.schema,
                        (String) list.get(i)));
        }
    }

    public String getDbName() {
        return dbName;
    }

    public String getSchema() {
        return schema;
    }

}
