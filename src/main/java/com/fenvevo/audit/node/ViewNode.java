/*
 * Represents one database view in the audit tree and builds the SQL filter strings used to load
 * its audit settings and records through a DBAConnection. Each refresh method builds a filter from
 * the view's identity and passes it to the connection with AuditConstants.OBJECT_TYPE. The result
 * is either stored in a list inherited from AuditNode or returned to the caller. The database,
 * schema and view fields must be set, through the three-argument constructor or the setters,
 * before any refresh or construct method is called, since the filters quote them.
 */
package com.fenvevo.audit.node;

import com.fenvevo.anywhere.UniverStringUtil;
import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.conf.ObjectConf;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public class ViewNode extends AuditNode{
	/**
	 * These point at the shared title arrays in AuditResource, and getConfTitles and
	 * getTrailTitles return them.
	 */
	public final String[] OBJECT_CONF_TITLE = AuditResource.OBJECT_CONF_TITLE;
	public final String[] OBJECT_TRAIL_TITLE = AuditResource.OBJECT_TRAIL_TITLE;
	
	protected String database;
	protected String schema;
	protected String view;
	
	/**
	 * getSQLType returns this array, but refreshConfList reads ObjectConf.VIEW_STMT_NAME instead,
	 * so editing this array does not change which placeholder settings are built.
	 */
	public final String[] VIEW_STMT_NAME = {"ALL", "COMMENT", "DELETE", "GRANT", "INSERT", "REVOKE", "SELECT", "UPDATE"};
	
	/**
	 * Leaves every field unset; copy uses it and then fills the fields itself.
	 */
	public ViewNode(){
		
	}
	
	/**
	 * The view name is also what the AuditNode constructor receives, and the node type is fixed to
	 * VIEW_NODE.
	 */
	public ViewNode(String database, String schema, String view){
		super(view);
		type = AuditConstants.VIEW_NODE;
		this.database = database;
		this.schema = schema;
		this.view = view;
	}
	
	/**
	 * The new node carries only displayName, type, database, schema and view; any other state is
	 * left as the no-arg constructor leaves it, so lists must be refreshed again on the copy.
	 */
	public AuditNode copy(){
		ViewNode node = new ViewNode();
		
		node.displayName = displayName;
		node.type = type;
		node.database = database;
		node.schema = schema;
		node.view = view;
		
		return node;
	}
	
	public String getDatabase() {
		return database;
	}

	public void setDatabase(String database) {
		this.database = database;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getView() {
		return view;
	}

	public void setView(String view) {
		this.view = view;
	}

	/**
	 * Stored settings come from the connection, matched on schema, name and type 'v'; the database
	 * is not part of the match. Every name in ObjectConf.VIEW_STMT_NAME with no stored setting
	 * gets a new placeholder ObjectConf. For example, a stored setting whose stmt is "select"
	 * matches SELECT case-insensitively, so no SELECT placeholder is built and the stored one is
	 * appended instead.
	 */
	public void refreshConfList(DBAConnection conn){
		confList.clear();
		ArrayList	storedList = conn.queryAuditConf( AuditConstants.OBJECT_TYPE,
				"obj_schema='" + UniverStringUtil.toQueryString(schema) + "' AND "
				+"obj_name"+"='" + UniverStringUtil.toQueryString(view) + "' AND "
				+"obj_type"+"='"+"v"+"'");
		
		for(int i = 0; i < ObjectConf.VIEW_STMT_NAME.length; i++){
			boolean hasSet = false;
			
			// A null query result is treated like an empty one, so every name gets a placeholder.
			if(storedList != null){
				for(int j = 0; j < storedList.size(); j++){
					ObjectConf confData = (ObjectConf)storedList.get(j);
					if(ObjectConf.VIEW_STMT_NAME[i].compareToIgnoreCase(confData.stmt) == 0){
						hasSet = true;
						break;
					}
				}
			}
			if(!hasSet){
				confList.add(new ObjectConf(view, database, schema, "v", ObjectConf.VIEW_STMT_NAME[i]));
			}
		}
		// Stored settings are added after the placeholders, then sortConfList reorders the
		// combined list.
		for(int i = 0; storedList != null && i < storedList.size(); i++){
			confList.add(storedList.get(i));
		}
		AuditConf.sortConfList(confList);
	}
	
	/**
	 * Replaces trailList with the rows matching the view filter; the overload below passes limit
	 * and offset on to the connection for paging.
	 */
	public void refreshTrailList(DBAConnection conn){		
		trailList = conn.queryAuditTrail( AuditConstants.OBJECT_TYPE, constructTrailFilterString());
	}
	
	public void refreshTrailList(DBAConnection conn, int limit, int offset){
		trailList = conn.queryAuditTrail( AuditConstants.OBJECT_TYPE, constructTrailFilterString(), limit, offset);
	}
	
	/**
	 * Unlike the refresh methods, the per-user and per-IP results are returned, not stored, and
	 * topN is passed through unchanged.
	 */
	public ArrayList refreshTrailListByUser(DBAConnection conn, int topN){
		return conn.queryAuditTrailByUser( AuditConstants.OBJECT_TYPE, constructTrailFilterString(), topN);
	}
	
	public ArrayList refreshTrailListByIP(DBAConnection conn, int topN){
		return conn.queryAuditTrailByIP( AuditConstants.OBJECT_TYPE, constructTrailFilterString(), topN);
	}
	
	/**
	 * Unlike the ByUser and ByIP variants, this one stores its result in trailList.
	 */
	public void refreshTrailListByNameOrIP(DBAConnection conn){
		trailList = conn.queryAuditTrailByNameOrIP( AuditConstants.OBJECT_TYPE, constructTrailFilterString());
	}
	
	/**
	 * The view condition goes first, followed by the inherited trail filter built with
	 * obj_timestamp and stmt_name as column names. A non-empty base filter is joined with " AND "
	 * unless its trimmed text starts with ORDER BY; in that case it follows the view condition
	 * with no connector. An empty base filter leaves the view condition alone.
	 */
	public String constructTrailFilterString(){
		String filterString = super.constructTrailFilterString("obj_timestamp", "stmt_name");
		if(filterString.compareTo("") != 0 && !filterString.trim().startsWith("ORDER BY")){
			filterString = " AND " + filterString;
		}
		
		String viewCondition = "obj_schema"+"='" + UniverStringUtil.toQueryString(schema) + "' AND "
			+"obj_name"+"='" + UniverStringUtil.toQueryString(view) + "' AND "
			+"obj_type"+"='"+"v"+"'";
		
		return viewCondition + filterString;
	}
	
	public ArrayList getIDTrailList(DBAConnection conn, int id){
		return conn.queryAuditTrail( AuditConstants.OBJECT_TYPE, constructIDTrailFilterString(id));
	}
	
	/**
	 * The same filter as the view's trail: the view condition comes first and a bare ordering
	 * clause follows it directly.
	 */
	public String constructIDTrailFilterString(int id){
		return constructTrailFilterString();
	}
	
	/**
	 * Stores the secure records for this view in secureList; the second overload adds paging.
	 */
	public void refreshSecureList(DBAConnection conn){
		secureList = conn.queryAuditSecure( AuditConstants.OBJECT_TYPE, constructSecureFilterString());
	}
	
	public void refreshSecureList(DBAConnection conn, int limit, int offset){
		secureList = conn.queryAuditSecure( AuditConstants.OBJECT_TYPE, constructSecureFilterString(), limit, offset);
	}
	
	/**
	 * Unlike the trail filter, the inherited filter comes first and the object condition last,
	 * written as OBJECT='database.schema.view' with each part passed through
	 * UniverStringUtil.toQueryString. With an empty base filter and database d, schema s, view v1,
	 * the result is just OBJECT='d.s.v1'.
	 */
	public String constructSecureFilterString(){
		String filterString = super.constructSecureFilterString();
		if(filterString.compareTo("") != 0){
			filterString += " AND ";
		}
		
		String objectCondition = "OBJECT" + "='" + UniverStringUtil.toQueryString(database) +
				"." + UniverStringUtil.toQueryString(schema) + "." +
				UniverStringUtil.toQueryString(view) + "'";
			
		return filterString + objectCondition;
	}
	
	/**
	 * Returns the matching secure records instead of storing them in secureList.
	 */
	public ArrayList getIDSecureList(DBAConnection conn, int eventID){
		return conn.queryAuditSecure( AuditConstants.OBJECT_TYPE, constructIDSecureFilterString(eventID));
	}
	
	/**
	 * Repeats the steps of constructSecureFilterString, then narrows the result to one event by
	 * EVENT_ID.
	 */
	public String constructIDSecureFilterString(int eventID){
		String filterString = super.constructSecureFilterString();
		if(filterString.compareTo("") != 0){
			filterString += " AND ";
		}
		
		String result = filterString + "OBJECT" + "='" + UniverStringUtil.toQueryString(database) +
				"." + UniverStringUtil.toQueryString(schema) + "." +
				UniverStringUtil.toQueryString(view) + "'";
			
		
		// result always holds the OBJECT condition at this point, so " AND " is always added. Event
		// 5 ends the string with "OBJECT='d.s.v' AND  EVENT_ID = 5".
		if(result.length() != 0){
			result += " AND ";
		}
		result += " " +"EVENT_ID" + " = " + eventID;
		return result;
	}
	
	/**
	 * Stores into cliqueList; the overloads add paging or pass a level string on, and
	 * refreshCliqueListByRank returns its result instead.
	 */
	public void refreshCliqueList(DBAConnection conn) {
		cliqueList = conn.queryAuditClique( AuditConstants.OBJECT_TYPE, constructCliqueFilterString());
	}
	
	public void refreshCliqueList(DBAConnection conn, int limit, int offset) {
        cliqueList = conn.queryAuditClique( AuditConstants.OBJECT_TYPE, constructCliqueFilterString(), limit, offset);
	}

	public void refreshCliqueList(DBAConnection conn, String level) {
		cliqueList = conn.queryAuditClique( AuditConstants.OBJECT_TYPE, constructCliqueFilterString(), level);
	}
	
	public ArrayList refreshCliqueListByRank(DBAConnection conn) {
		return conn.queryAuditCliqueByRank( AuditConstants.OBJECT_TYPE, constructCliqueFilterString());
	}
	
	/**
	 * Same shape as the secure filter: the inherited clique filter, " AND " when that filter is
	 * non-empty, then the OBJECT='database.schema.view' condition.
	 */
	public String constructCliqueFilterString() {
		String filterString = super.constructCliqueFilterString();
		if(filterString.compareTo("") != 0){
			filterString += " AND ";
		}
		
		String objectCondition = "OBJECT" + "='" + UniverStringUtil.toQueryString(database)+
				"."+UniverStringUtil.toQueryString(schema)+"."+
				UniverStringUtil.toQueryString(view) + "'";
			
		return filterString + objectCondition;
	}
	
	public ArrayList getIDCliqueList(DBAConnection conn, int cliqueID) {
		return conn.queryAuditClique( AuditConstants.OBJECT_TYPE, constructIDCliqueFilterString(cliqueID));
	}
	
	/**
	 * Repeats the clique filter steps and appends a CLIQUE_ID condition.
	 */
	public String constructIDCliqueFilterString(int cliqueID) {
		String filterString = super.constructCliqueFilterString();
		if(filterString.compareTo("") != 0){
			filterString += " AND ";
		}
		
		String result = filterString + "OBJECT" + "='" + UniverStringUtil.toQueryString(database)+
				"."+UniverStringUtil.toQueryString(schema)+"."+
				UniverStringUtil.toQueryString(view) + "'";
			
		// result already holds the OBJECT condition, so this test always passes. Clique 7 ends the
		// string with "OBJECT='d.s.v1' AND  CLIQUE_ID = 7"; the double space comes from the
		// leading space added below.
		if(result.length() != 0){
			result += " AND ";
		}
		result += " " +"CLIQUE_ID" + " = " + cliqueID;
		return result;
	}
	
	private void fillSchemaAndSelf(String schemaAndSelf){
		int dotIndex = schemaAndSelf.indexOf(".");
		
		schema = schemaAndSelf.substring(0, dotIndex);
		view = schemaAndSelf.substring(dotIndex + 1);
	}

	public String[] getConfTitles() {
		return OBJECT_CONF_TITLE;
	}

	public String[] getTrailTitles() {
		return OBJECT_TRAIL_TITLE;
	}

	public String[] getSQLType() {
		return VIEW_STMT_NAME;
	}
}
