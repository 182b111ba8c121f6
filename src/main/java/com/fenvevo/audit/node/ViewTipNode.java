/*
 * Groups the views of one schema in the audit tree: refreshSubList asks the connection for the
 * view names of dbName and schema and turns each name into a ViewNode child.
 */
package com.fenvevo.audit.node;

import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public class ViewTipNode extends TipNode{
	protected String dbName;
	protected String schema;
	
	public ViewTipNode(String node, String dbName, String schema) {
		super(node);
		type = AuditConstants.VIEW_TIP_NODE;
		this.dbName = dbName;
		this.schema = schema;
	}
	
	/**
	 * subList is cleared first, so a null query result leaves it empty rather than keeping the old
	 * children.
	 */
	public void refreshSubList(DBAConnection conn){
		subList.clear();
		
		ArrayList list = conn.queryViewNames(dbName, schema);
		
		if(list != null){
			for(int i = 0; i < list.size(); i++){
				subList.add(new ViewNode(dbName, schema, (String)list.get(i)));
			}
		}
	}

	public String getDbName() {
		return dbName;
	}

	public String getSchema() {
		return schema;
	}

}
