package com.fenvevo.audit;

import static com.fenvevo.audit.StandIn.all;
import static com.fenvevo.audit.StandIn.answer;
import static com.fenvevo.audit.StandIn.click;
import static com.fenvevo.audit.StandIn.closeFrame;
import static com.fenvevo.audit.StandIn.enabled;
import static com.fenvevo.audit.StandIn.get;
import static com.fenvevo.audit.StandIn.login;
import static com.fenvevo.audit.StandIn.openFrame;
import static com.fenvevo.audit.StandIn.openLogin;
import static com.fenvevo.audit.StandIn.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.LoginRegister;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.node.HostNode;
import com.fenvevo.audit.util.DBAConnection;

import java.awt.Component;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * C1-C5: MainFrame's connect and disconnect items with the login dialog (needs a display), and the
 * connection's reconnect and cancel over the stand-in.
 */
public class ConnectionTest {
	@Test
	public void connectShowsTheServerDisconnectReleasesItAndTheNextLoginOffersIt() throws Exception {
		MainFrame frame = openFrame();
		DBAConnection other = StandIn.connect();
		final List<Throwable> errors = new ArrayList<Throwable>();
		// Counts this database's sessions for one user; it is run on the second connection so the
		// frame's own login can be seen arriving and leaving.
		String sessions = "select count(*) from pg_stat_activity where datname = ? and usename = ?";
		String items[] = { "connItem", "disconnItem", "startItem", "stopItem" };
		try {
			// The baseline makes the later checks relative to any SYSAUDIT sessions that were
			// already open.
			int before = count(other, sessions, StandIn.DATABASE, "SYSAUDIT");
			login(frame, "SYSAUDIT");
			assertTrue(frame.getTitle().endsWith(" - " + StandIn.HOST + ":" + StandIn.PORT));
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) ((JTree) get(frame, "tree")).getModel().getRoot();
			assertEquals(StandIn.DATABASE.toUpperCase(), ((HostNode) root.getUserObject()).getDatabase());
			assertEquals("false true true false", enabled(frame, items));
			// A login through the frame opens exactly two server sessions for the user.
			assertEquals(before + 2, count(other, sessions, StandIn.DATABASE, "SYSAUDIT"));

			click(frame, "disconnItem");
			assertEquals("true false false false", enabled(frame, items));
			// Sessions close on the server asynchronously, so the count is polled until it drops
			// back to the baseline rather than read once.
			assertEquals(before, await(before, other, sessions, StandIn.DATABASE, "SYSAUDIT"));

			// the register kept the login, so the next login dialog offers it; closing it stays offline
			Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
			Window dialog = openLogin(frame);
			String offered = "";
			for (JTextField f : all(dialog, JTextField.class))
				offered += f.getText() + " ";
			// Each field's text is followed by one space, so the empty last field leaves two
			// trailing spaces.
			assertEquals(StandIn.HOST + " " + StandIn.PORT + " " + StandIn.DATABASE + " SYSAUDIT  ", offered);
			SwingUtilities.invokeAndWait(dialog::dispose);
			// An empty task flushes the event queue, so work queued by dispose has run before
			// online and errors are read.
			SwingUtilities.invokeAndWait(() -> { });
			assertEquals("false []", get(frame, "online") + " " + errors);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(null);
			closeFrame(frame);
			other.getLc().release();
		}
	}

	@Test
	public void aLostConnectionIsReportedOrReconnectedAsTheUserAnswers() throws Exception {
		DBAConnection conn = StandIn.connect(), other = StandIn.connect();
		final List<Object> reported = new ArrayList<Object>();
		conn.addObserver((o, arg) -> reported.add(arg));
		try {
			terminate(conn, other);
			// Declining the reconnect makes the query return -1 and notifies the observer exactly
			// once.
			answer(JOptionPane.NO_OPTION);
			assertEquals(-1, conn.queryAuditState());
			assertEquals(1, reported.size());
			conn.setConnectionDead(); // as MainFrame's DisconnectionObserver does
			// With the connection marked dead, a YES answer reconnects and the same query now
			// returns 0.
			answer(JOptionPane.YES_OPTION);
			assertEquals(0, conn.queryAuditState());
			terminate(conn, other);
			answer(JOptionPane.YES_OPTION);
			// The update reports -1 after the kill even with YES answered, yet the read that
			// follows on the reconnected session lists DBA first.
			assertEquals(-1, conn.updateAuditConf(new String[] { "audit privileges DBA", null }));
			assertEquals("DBA", ((AuditConf) conn.queryAuditConf(0, null).get(0)).stmt);
			// MAC names read before the kill are compared with those read after the reconnect.
			ArrayList names = conn.queryMacNames();
			terminate(conn, other);
			answer(JOptionPane.YES_OPTION);
			assertEquals(names, conn.queryMacNames());
		} finally {
			// Removes the DBA audit row that the update above left on the server.
			conn.cleanAuditConf();
			conn.getLc().release();
			other.getLc().release();
		}
	}

	@Test
	public void aLoginWithNoOpenConnectionConnectsWhenBuiltAndPrintsNoPassword() throws Exception {
		// The password is a marker string that the captured output must not contain.
		LoginConnection lc = new LoginConnection(new LoginRegister(StandIn.HOST, StandIn.PORT, StandIn.DATABASE, "SYSDBA", "pw-21"));
		lc.setWhich(UniverLanguage.getString("MainFrame.setWhich"));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		DBAConnection conn = null;
		// The YES answer is ready before the constructor runs; the thread is interrupted
		// afterwards in case it is still waiting.
		Thread answer = answer(JOptionPane.YES_OPTION);
		try {
			// Standard output is captured only while the connection is built, and restored in
			// finally before the password check.
			System.setOut(new PrintStream(printed, true));
			conn = new DBAConnection(lc);
			assertTrue(conn.isConnectionAlive());
		} finally {
			System.setOut(out);
			answer.interrupt();
			if (conn != null)
				conn.setConnectionDead();
		}
		assertFalse(printed.toString().contains("pw-21"));
	}

	@Test
	public void anUpdateWhoseReconnectFailsReportsAFailure() throws Exception {
		DBAConnection conn = StandIn.connect(), other = StandIn.connect();
		// With datallowconn false the server refuses new sessions to this database; finally sets
		// it back so later tests can connect.
		String allow = "update pg_database set datallowconn = ? where datname = current_database()";
		try {
			terminate(conn, other);
			StandIn.exec(other, allow, false); // the server takes no new session
			answer(JOptionPane.YES_OPTION);
			// When the reconnect itself fails, changeSecureState returns -2.
			assertEquals(-2, conn.changeSecureState(false));
		} finally {
			StandIn.exec(other, allow, true);
			other.getLc().release();
		}
	}

	@Test
	public void onceTheConnectionIsBackANodeShowsItsTabsAndTables() throws Exception {
		final MainFrame frame = openFrame();
		DBAConnection other = StandIn.connect();
		try {
			login(frame, "SYSDBA");
			final JTree tree = (JTree) get(frame, "tree");
			final DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(root)));
			final DBAConnection conn = (DBAConnection) get(frame, "auditConn");
			terminate(conn, other);
			// The query runs on its own thread because the reconnect prompt and the server's error
			// dialog wait for answers, which reply gives from this thread.
			Thread query = new Thread(conn::queryAuditState);
			query.start();
			reply(JOptionPane.NO_OPTION);
			reply(JOptionPane.OK_OPTION); // the server's error, shown by the DisconnectionObserver
			query.join(10000);
			// After the user declines, the right pane still shows the description panel first.
			assertSame(get(frame, "descPane"), ((JPanel) get(frame, "rightPane")).getComponent(0));

			answer(JOptionPane.YES_OPTION);
			assertEquals(0, conn.queryAuditState());
			// Once reconnected, selecting the root's first child opens the configuration tab with
			// its table inside the frame.
			SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) root.getChildAt(0)).getPath())));
			assertSame(get(frame, "confPane"), ((JTabbedPane) get(frame, "tabbedPane")).getSelectedComponent());
			assertTrue(SwingUtilities.isDescendingFrom((Component) get(frame, "confTable"), frame));
		} finally {
			closeFrame(frame);
			other.getLc().release();
		}
	}

	@Test
	public void cancelStopsTheRunningQuery() throws Exception {
		final DBAConnection conn = StandIn.connect();
		DBAConnection other = StandIn.connect();
		final String sleep = "select pg_sleep(60)";
		final List<Object> result = new ArrayList<Object>();
		// pg_sleep(60) blocks, so the query runs on its own thread and its result is collected in
		// a list.
		Thread query = new Thread(() -> result.add(conn.executeSQLQuery(StandIn.DATABASE, sleep)));
		try {
			query.start();
			// Waits until the sleep shows as active on the server, so cancelQuery hits a running
			// statement.
			assertEquals(1, await(1, other, "select count(*) from pg_stat_activity where datname = ? and query = ?"
					+ " and state = ?", StandIn.DATABASE, sleep, "active"));
			conn.cancelQuery();
			query.join(10000);
			assertFalse(query.isAlive());
			// A cancelled query yields null.
			assertNull(result.get(0));
		} finally {
			conn.getLc().release();
			other.getLc().release();
		}
	}

	/** Ends conn's server session from the other connection and waits until it is gone. */
	private static void terminate(DBAConnection conn, DBAConnection other) throws Exception {
		// The pid comes from conn's own session: the first column of the first row of
		// pg_backend_pid().
		Object pid = ((ArrayList) conn.executeSQLQuery(StandIn.DATABASE, "select pg_backend_pid()").get(0)).get(0);
		StandIn.exec(other, "select pg_terminate_backend(?)", pid);
		// Termination is asynchronous, so this waits for the pid to leave pg_stat_activity.
		assertEquals(0, await(0, other, "select count(*) from pg_stat_activity where pid = ?", pid));
	}

	/** count(...) once it equals expected, or after five seconds. */
	private static int await(int expected, DBAConnection conn, String sql, Object... values) throws Exception {
		int n = count(conn, sql, values);
		// Polls every 50 ms for at most 100 more reads (about five seconds), then returns the last
		// count even on a mismatch, so the caller's assertion shows the value.
		for (int i = 0; i < 100 && n != expected; i++, Thread.sleep(50))
			n = count(conn, sql, values);
		return n;
	}

	/** The first column of the first row of the test's own query, values bound in order. */
	static int count(DBAConnection conn, String sql, Object... values) throws Exception {
		// The count arrives as some Number type and is narrowed with intValue.
		return ((Number) StandIn.value(conn, sql, values)).intValue();
	}
}
