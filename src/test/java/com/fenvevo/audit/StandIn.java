package com.fenvevo.audit;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.LoginRegister;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.util.DBAConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Logs in to the database stand-in (stubs/db/setup.sh) as MainFrame.showConnectDialog does, and runs
 * the tests' own statements on the same server. PGHOST / PGPORT name the server, as for setup.sh;
 * the system property security.db names another database loaded with stubs/db/schema.sql.
 */
public class StandIn {
	public static final String HOST = System.getenv().getOrDefault("PGHOST", "127.0.0.1");
	public static final String PORT = System.getenv().getOrDefault("PGPORT", "5432");
	public static final String DATABASE = System.getProperty("security.db", "security");

	public static LoginConnection login(String user) {
		LoginConnection lc = new LoginConnection(new LoginRegister(HOST, PORT, DATABASE, user, ""));
		lc.setWhich(UniverLanguage.getString("MainFrame.setWhich"));
		lc.connect();
		return lc;
	}

	public static DBAConnection connect() {
		return new DBAConnection(login("SYSDBA"));
	}

	/** Runs one statement of the test's own, values bound in order. */
	public static void exec(DBAConnection conn, String sql, Object... values) throws SQLException {
		Connection c = conn.getLc().getConnection();
		PreparedStatement ps = c.prepareStatement(sql);
		try {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			ps.execute();
		}
		finally {
			ps.close();
		}
	}
}
