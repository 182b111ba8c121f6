// Stand-in for the maker's client library: one JDBC login to the database server, the global error message and edition flags.
package com.fenvevo.anywhere;

import com.fenvevo.anywhere.db.util.SQLResult;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

public class LoginConnection {
	private static final String[] AUTH_TYPES = { "PW", "OS", "FP", "RA" };
	private static String msg;

	private final LoginRegister lr;
	private Properties p = new Properties();
	private String which = "";
	private Connection connection;
	private int serverMajorVersion;

	public LoginConnection(LoginRegister lr) {
		this.lr = lr;
	}

	/**
	 * Opens the connection for the register with its login type and SSL settings. On success the
	 * message is cleared; on failure it is set and getConnection() returns null.
	 */
	public boolean connect() {
		release();
		int type = lr.getLoginType();
		String fail = UniverLanguage.getStringInAnywhere("ANYWHERE_LOGINCONNECTION_STRING_CONNECT_FAILURE")
				+ lr.getUrl() + "/" + lr.getUsername() + "/" + type + "/" + lr.getExtnlType();
		String error = type == 0 ? "ANYWHERE_LOGINCONNECTION_ERROR_STRING_NO_LOGIN_MODE"
				: type > 4 || type < 0 ? "ANYWHERE_LOGINCONNECTION_ERROR_STRING_LOGIN_MODE_INVALIDE"
				: lr.getExtnlType() != 0 && lr.getExtnlType() != 1 ? "ANYWHERE_LOGINCONNECTION_ERROR_STRING_INFO_INVALIDA" : null;
		if (error != null) {
			UniverOptionPane.println(fail);
			setMsg(UniverLanguage.getStringInAnywhere(error));
			return false;
		}
		p.setProperty("auth_type", AUTH_TYPES[type - 1]);
		String user = lr.getUsername();
		if (type != 2)
			put("user", user != null && user.indexOf(' ') != -1 ? "\"" + user + "\"" : user);
		put("password", type == 1 ? lr.getPassword() : type == 4 ? lr.getRadiuspd() : null);
		put("fingerprint", type == 3 ? lr.getFingerprint() : null);
		boolean ssl = lr.getExtnlType() == 1;
		p.setProperty("ssl", ssl ? "t" : "f");
		if (ssl && lr.isWallet()) {
			p.setProperty("ssl_load_style", "SSL_LOAD_STYLE_OSCARKEYSTORE");
			put("OscarKeyStore", lr.getWalletPath());
			put("OscarKeyStorePass", lr.getWalletPass());
		} else if (ssl) {
			p.setProperty("ssl_load_style", "SSL_LOAD_STYLE_FILE");
			put("certfile", lr.getUsercert());
			put("keyfile", lr.getUserkey());
			put("keyfilepwd", lr.getUserkeypwd());
			put("rootfile", lr.getCacert());
		}
		if (serverMajorVersion == 0x45 || serverMajorVersion == 0x38 || serverMajorVersion == 0x39)
			p.setProperty("NOSSLVersion", serverMajorVersion != 0x45 && isSecureServer() ? "f" : "t");
		put("charSet", lr.getDbcharset());
		try {
			Class.forName("com.fenvevo.Driver");
			connection = DriverManager.getConnection("jdbc:oscar://" + lr.getUrl() + "?" + which, p);
			if (serverMajorVersion == 0)
				serverMajorVersion = connection.getMetaData().getDatabaseMajorVersion();
			setMsgNull();
			UniverOptionPane.println(UniverLanguage.getStringInAnywhere("ANYWHERE_LOGINCONNECTION_STRING_CONNECT_SUCCESS")
					+ lr.getUrl() + "/" + lr.getUsername() + "/" + type + "/" + lr.getExtnlType());
			return true;
		} catch (Exception e) {
			UniverOptionPane.printDebugMessage(e);
			UniverOptionPane.println(fail);
			release();
			setMsg(e.getMessage());
			return false;
		}
	}

	private void put(String key, Object value) {
		if (value != null)
			p.put(key, value);
	}

	/** Closes the connection; register, properties and which stay. */
	public void release() {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				UniverOptionPane.printDebugMessage(e);
			}
			connection = null;
		}
	}

	public boolean isConnected() {
		try {
			return connection != null && !connection.isClosed();
		} catch (SQLException e) {
			return false;
		}
	}

	public Connection getConnection() { return connection; }
	public LoginRegister getLr() { return lr; }
	public Properties getP() { return p; }
	public void setP(Properties p) { this.p = p; }
	public String getWhich() { return which; }
	public void setWhich(String which) { this.which = which; }
	/** The server's major version, read at the first successful login of this connection. */
	public int getServerMajorVersion() { return serverMajorVersion; }
	public int getRequestTimeout() { return 0; }

	/**
	 * Called when the connection is lost: asks the user whether to reconnect. True (No) means no
	 * automatic reconnect now, and the caller reports the loss; without a screen it reconnects.
	 */
	public boolean cancelAutoConnect() {
		return !GraphicsEnvironment.isHeadless() && JOptionPane.showConfirmDialog(null,
				UniverLanguage.getStringInAnywhere("ANYWHERE_LOGINCONNECTION_RECONNECT"), lr.getUrl(),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION;
	}

	/** True when the connection or the server is lost, not for an ordinary SQL error. */
	public static boolean isServerFailed(SQLException e) {
		String state = e.getSQLState();
		return state != null && (state.startsWith("08") || state.startsWith("57P"));
	}

	public SQLResult resultSetToSQLResult(ResultSet rs) throws SQLException {
		int n = rs.getMetaData().getColumnCount();
		ArrayList rows = new ArrayList();
		while (rs.next()) {
			ArrayList row = new ArrayList(n);
			for (int i = 1; i <= n; i++)
				row.add(rs.getObject(i));
			rows.add(row);
		}
		return new SQLResult(rows);
	}

	public String ObjectToString(Object o) {
		return o == null ? "" : o.toString();
	}

	public static ArrayList from_Vector_to_ArrayList(Vector v) {
		return v == null ? null : new ArrayList(v);
	}

	// The one message shared by all connections: set by a failure, cleared before a job.
	public static synchronized void setMsg(String m) { msg = m == null ? "" : m; }
	public static synchronized void setMsgNull() { msg = null; }
	public static synchronized String getErrMsg() { return msg; }

	/** Shows text and the message in an error dialog when a message was set since setMsgNull(). */
	public static void checkErr(Component parent, String text) {
		String m = getErrMsg();
		if (m != null)
			UniverOptionPane.showErrDialog(parent, text + "\n" + m);
	}

	// Edition flags, from Java system properties.
	public static boolean isSecureServer() { return Boolean.getBoolean("anywhere.secureServer"); }
	public static boolean isAuditorDump() { return Boolean.getBoolean("anywhere.auditorDump"); }
	public static boolean isMilitaryUse() { return Boolean.getBoolean("anywhere.militaryUse"); }

	/** The program's page /html/key.html on the class path. */
	public static URL getHtmlUrl(String key) throws IOException {
		URL url = LoginConnection.class.getResource("/html/" + key + ".html");
		if (url == null)
			throw new FileNotFoundException("/html/" + key + ".html");
		return url;
	}

	// Plain values kept in /anywhere.properties.
	public static String buildTag() { return UniverLanguage.getStringInAnywhere("build.tag"); }
	public static String versionTag() { return UniverLanguage.getStringInAnywhere("version.tag"); }
	public static String yearTag() { return UniverLanguage.getStringInAnywhere("year.tag"); }
}
