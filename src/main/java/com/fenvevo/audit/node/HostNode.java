/*
 * Node holding the login details of one database. The LoginRegister constructor or fillInfo copies
 * the server, port, upper-cased database name and user name from a register. reset sets them all,
 * displayName included, back to null.
 */
package com.fenvevo.audit.node;

import com.fenvevo.anywhere.LoginRegister;
import com.fenvevo.audit.util.AuditConstants;

/**
 * 表示一个数据库的节点
 */
public class HostNode extends Node {

	private LoginRegister connectionRegister;

	// 数据库所在机器名
	private String hostName;
	// 数据库的端口号
	private String port;
	// 数据库名
	private String database;
	// 用户名
	private String userName;
	
	/**
	 * Creates a node with only a label; the connection fields stay null until fillInfo is called.
	 */
	public HostNode(String _label) {
		super(_label);
		type = AuditConstants.HOST_NODE;	
	}

	/**
	 * The register's database name must be non-null, because it is upper-cased for both the label
	 * and the database field.
	 */
	public HostNode(LoginRegister connectionRegister) {
		super(connectionRegister.getDatabase().toUpperCase());
		type = AuditConstants.HOST_NODE;
		this.connectionRegister = connectionRegister;
		hostName = connectionRegister.getServer();
		port = connectionRegister.getPort();
		database = connectionRegister.getDatabase().toUpperCase();
		userName = connectionRegister.getUsername();
	}

	/**
	 * Refills an existing node in place and sets displayName to the upper-cased database name, as
	 * the constructor's label would be.
	 */
	public void fillInfo(LoginRegister connectionRegister) {
		displayName = connectionRegister.getDatabase().toUpperCase();
		this.connectionRegister = connectionRegister;
		hostName = connectionRegister.getServer();
		port = connectionRegister.getPort();
		database = connectionRegister.getDatabase().toUpperCase();
		userName = connectionRegister.getUsername();
	}
	
	public void reset() {
		displayName = null;
		connectionRegister = null;
		hostName = null;
		port = null;
		database = null;
		userName = null;
	}

	public LoginRegister getConnectionRegister() {
		return connectionRegister;
	}

	public String getHostName() {
		return hostName;
	}

	public String getPort() {
		return port;
	}

	public String getDatabase() {
		return database;
	}
	
	private long typeConversion(Object obj) {
		long result = 0L;
		if (obj instanceof Integer) {
			result = ((Integer)obj).longValue();
		} else if (obj instanceof Long) {
			result = ((Long)obj).longValue();
		}
		return result;
	}

}
