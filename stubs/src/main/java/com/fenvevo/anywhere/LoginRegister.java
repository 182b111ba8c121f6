// Stand-in for the maker's client library: one stored connection record.
package com.fenvevo.anywhere;

import java.io.Serializable;

/**
 * The login dialog offers password login (type 1) without SSL (type 0) only, so the data of the
 * other login types (OS, fingerprint, RADIUS) and of SSL stay empty. The password is not written
 * to the register file.
 */
public class LoginRegister implements Serializable {
	private static final long serialVersionUID = 1L;
	private static LoginRegister handedOver;

	private String server, port, database, username;
	private transient String password;
	private int loginType;

	/** An empty record: login type 0 (none). */
	public LoginRegister() {
	}

	/** A password login without SSL. */
	public LoginRegister(String server, String port, String database, String username, String password) {
		this.server = server;
		this.port = port;
		this.database = database;
		this.username = username;
		this.password = password;
		this.loginType = 1;
	}

	/** The record handed over inside this program, or null. */
	public static LoginRegister sysCutPaste() {
		return handedOver;
	}

	public static void sysCutCopy(LoginRegister lr) {
		handedOver = lr;
	}

	public int getLoginType() { return loginType; }
	public int getExtnlType() { return 0; }
	public String getUrl() { return server + ":" + port + "/" + database; }
	public String getServer() { return server; }
	public String getPort() { return port; }
	public String getDatabase() { return database; }
	public String getUsername() { return username; }
	public String getPassword() { return password; }
	public Object getFingerprint() { return null; }
	public String getRadiuspd() { return null; }
	public boolean isWallet() { return false; }
	public String getWalletPath() { return null; }
	public String getWalletPass() { return null; }
	public String getUsercert() { return null; }
	public String getUserkey() { return null; }
	public String getUserkeypwd() { return null; }
	public String getCacert() { return null; }
	public String getDbcharset() { return null; }
}
