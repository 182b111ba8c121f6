package com.fenvevo.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvevo.anywhere.LoginDialog;
import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.gui.ReportInfoDialog;
import com.fenvevo.audit.node.HostNode;
import com.fenvevo.audit.util.DBAConnection;
import com.fenvevo.help.OscarContextSetting;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * C1-C5: MainFrame's connect and disconnect items with the login dialog (needs a display), and the
 * connection's reconnect and cancel over the stand-in.
 */
public class ConnectionTest {
	private static final String HOME = System.getProperty("user.home");

	@Test
	public void connectShowsTheServerDisconnectReleasesItAndTheNextLoginOffersIt() throws Exception {
		MainFrame frame = openFrame();
		DBAConnection other = StandIn.connect();
		final List<Throwable> errors = new ArrayList<Throwable>();
		String sessions = "select count(*) from pg_stat_activity where datname = ? and usename = ?";
		String items[] = { "connItem", "disconnItem", "startItem", "stopItem" };
		try {
			int before = count(other, sessions, StandIn.DATABASE, "SYSAUDIT");
			login(frame, "SYSAUDIT");
			assertTrue(frame.getTitle().endsWith(" - " + StandIn.HOST + ":" + StandIn.PORT));
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) ((JTree) get(frame, "tree")).getModel().getRoot();
			assertEquals(StandIn.DATABASE.toUpperCase(), ((HostNode) root.getUserObject()).getDatabase());
			assertEquals("false true true false", enabled(frame, items));
			assertEquals(before + 2, count(other, sessions, StandIn.DATABASE, "SYSAUDIT"));

			click(frame, "disconnItem");
			assertEquals("true false false false", enabled(frame, items));
			assertEquals(before, await(before, other, sessions, StandIn.DATABASE, "SYSAUDIT"));

			// the register kept the login, so the next login dialog offers it; closing it stays offline
			Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
			Window dialog = openLogin(frame);
			String offered = "";
			for (JTextField f : all(dialog, JTextField.class))
				offered += f.getText() + " ";
			assertEquals(StandIn.HOST + " " + StandIn.PORT + " " + StandIn.DATABASE + " SYSAUDIT  ", offered);
			SwingUtilities.invokeAndWait(dialog::dispose);
			SwingUtilities.invokeAndWait(() -> { });
			assertEquals("false []", get(frame, "online") + " " + errors);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(null);
			closeFrame(frame);
			other.getLc().release();
		}
	}

	@Test
	public void theNextQueryAndUpdateAfterALostConnectionReconnect() throws Exception {
		DBAConnection conn = StandIn.connect(), other = StandIn.connect();
		try {
			terminate(conn, other);
			assertEquals(0, conn.queryAuditState());
			terminate(conn, other);
			assertEquals(-1, conn.updateAuditConf(new String[] { "audit privileges DBA", null }));
			assertEquals("DBA", ((AuditConf) conn.queryAuditConf(0, null).get(0)).stmt);
		} finally {
			conn.cleanAuditConf();
			conn.getLc().release();
			other.getLc().release();
		}
	}

	@Test
	public void cancelStopsTheRunningQuery() throws Exception {
		final DBAConnection conn = StandIn.connect();
		DBAConnection other = StandIn.connect();
		final String sleep = "select pg_sleep(60)";
		final List<Object> result = new ArrayList<Object>();
		Thread query = new Thread(() -> result.add(conn.executeSQLQuery(StandIn.DATABASE, sleep)));
		try {
			query.start();
			assertEquals(1, await(1, other, "select count(*) from pg_stat_activity where datname = ? and query = ?"
					+ " and state = ?", StandIn.DATABASE, sleep, "active"));
			conn.cancelQuery();
			query.join(10000);
			assertFalse(query.isAlive());
			assertNull(result.get(0));
		} finally {
			conn.getLc().release();
			other.getLc().release();
		}
	}

	/** Ends conn's server session from the other connection and waits until it is gone. */
	private static void terminate(DBAConnection conn, DBAConnection other) throws Exception {
		Object pid = ((ArrayList) conn.executeSQLQuery(StandIn.DATABASE, "select pg_backend_pid()").get(0)).get(0);
		StandIn.exec(other, "select pg_terminate_backend(?)", pid);
		assertEquals(0, await(0, other, "select count(*) from pg_stat_activity where pid = ?", pid));
	}

	/** count(...) once it equals expected, or after five seconds. */
	private static int await(int expected, DBAConnection conn, String sql, Object... values) throws Exception {
		int n = count(conn, sql, values);
		for (int i = 0; i < 100 && n != expected; i++, Thread.sleep(50))
			n = count(conn, sql, values);
		return n;
	}

	/** The first column of the first row of the test's own query, values bound in order. */
	static int count(DBAConnection conn, String sql, Object... values) throws Exception {
		PreparedStatement ps = conn.getLc().getConnection().prepareStatement(sql);
		try {
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		} finally {
			ps.close();
		}
	}

	/** A main window whose connection register is kept in a new folder of its own. */
	static MainFrame openFrame() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("security-home").toString());
		final MainFrame[] frame = new MainFrame[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new MainFrame());
		return frame[0];
	}

	static void closeFrame(final MainFrame frame) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			if ((Boolean) get(frame, "online"))
				((AbstractButton) get(frame, "disconnItem")).doClick();
			for (Window w : frame.getOwnedWindows())
				w.dispose();
			OscarContextSetting.getOscarContextHelp().closeAppHelp();
			frame.dispose();
		});
		System.setProperty("user.home", HOME);
	}

	/** Connect > login dialog > OK, as a user logs in; the daily report it opens is closed. */
	static void login(MainFrame frame, final String user) throws Exception {
		final Window dialog = openLogin(frame);
		SwingUtilities.invokeAndWait(() -> {
			List<JTextField> fields = all(dialog, JTextField.class);
			String[] values = { StandIn.HOST, StandIn.PORT, StandIn.DATABASE, user };
			for (int i = 0; i < values.length; i++)
				fields.get(i).setText(values[i]);
			((JDialog) dialog).getRootPane().getDefaultButton().doClick();
		});
		// the rest of on_connect runs behind the closed dialog
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : frame.getOwnedWindows())
				if (w instanceof ReportInfoDialog)
					w.dispose();
		});
		assertTrue((Boolean) get(frame, "online"));
	}

	private static Window openLogin(final MainFrame frame) throws Exception {
		SwingUtilities.invokeLater(() -> ((AbstractButton) get(frame, "connItem")).doClick());
		for (int i = 0; i < 100; i++, Thread.sleep(50))
			for (Window w : frame.getOwnedWindows())
				if (w instanceof LoginDialog && w.isShowing())
					return w;
		throw new AssertionError("no login dialog");
	}

	static void click(final MainFrame frame, final String item) throws Exception {
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) get(frame, item)).doClick());
	}

	/** isEnabled of each named menu item or button, in order. */
	static String enabled(MainFrame frame, String... names) {
		String s = "";
		for (String name : names)
			s += " " + ((Component) get(frame, name)).isEnabled();
		return s.trim();
	}

	static Object get(MainFrame frame, String name) {
		try {
			Field f = MainFrame.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(frame);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}
}
