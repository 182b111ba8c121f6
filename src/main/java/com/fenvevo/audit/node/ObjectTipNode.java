/*
 * Fills subList with one DatabaseNode per schema name returned by the connection, each given this
 * node's database name.
 */
package com.fenvevo.audit.node;

import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

/**
 * 表示一个数据库下模式总目录的节点
 */
public class ObjectTipNode extends TipNode {
	
	// 数据库名
	public String database;

	/**
	 * @param _database 数据库名
	 */
	public ObjectTipNode(String label, String _database) {
		super(label);
		type = AuditConstants.OBJECT_TIP_NODE;
		database = _database;
	}

	/**
	 * 用数据库中的模式目录项填充对象目录项
	 * @param conn 通往数据库的连接句柄
	 */
	public void refreshSubList(DBAConnection conn) {
		// Cleared first so a refresh replaces old entries. A null result leaves subList empty, and
		// each element is cast to String.
		subList.clear();
		ArrayList list = conn.querySchemaNames();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				subList.add(new DatabaseNode((String)list.get(i), database));
			}
		}
	}
	
}
