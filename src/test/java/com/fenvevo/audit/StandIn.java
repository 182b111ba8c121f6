package com.fenvevo.audit;

import static org.junit.Assert.assertTrue;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.LoginDialog;
import com.fenvevo.anywhere.LoginRegister;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.gui.ReportInfoDialog;
import com.fenvevo.audit.node.Node;
import com.fenvevo.audit.util.DBAConnection;
import com.fenvevo.help.OscarContextSetting;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Logs in to the database stand-in (stubs/db/setup.sh) as MainFrame.showConnectDialog does, and runs
 * the tests' own statements on the same server. PGHOST / PGPORT name the server, as for setup.sh;
 * the system property security.db names another database loaded with stubs/db/schema.sql. Also the
 * helpers the window tests share.
 */
public class StandIn {
	public static final String HOST = System.getenv().getOrDefault("PGHOST", "127.0.0.1");
	public static final String PORT = System.getenv().getOrDefault("PGPORT", "5432");
	public static final String DATABASE = System.getProperty("security.db", "security");
	private static final String HOME = System.getProperty("user.home");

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
		PreparedStatement ps = prepare(conn, sql, values);
		try {
			ps.execute();
		}
		finally {
			ps.close();
		}
	}

	/** The first column of the first row of a query of the test's own, values bound in order; null when there is none. */
	public static Object value(DBAConnection conn, String sql, Object... values) throws SQLException {
		PreparedStatement ps = prepare(conn, sql, values);
		try {
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getObject(1) : null;
		} finally {
			ps.close();
		}
	}

	private static PreparedStatement prepare(DBAConnection conn, String sql, Object... values) throws SQLException {
		PreparedStatement ps = conn.getLc().getConnection().prepareStatement(sql);
		for (int i = 0; i < values.length; i++)
			ps.setObject(i + 1, values[i]);
		return ps;
	}

	/** A main window whose connection register is kept in a new folder of its own. */
	public static MainFrame openFrame() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("security-home").toString());
		final MainFrame[] frame = new MainFrame[1];
		SwingUtilities.invokeAndWait(() -> frame[0] = new MainFrame());
		return frame[0];
	}

	/** Disconnects the window if online, closes it, its windows and the help, and gives user.home back. */
	public static void closeFrame(final MainFrame frame) throws Exception {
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
	public static void login(MainFrame frame, final String user) throws Exception {
		final Window dialog = openLogin(frame);
		SwingUtilities.invokeAndWait(() -> {
			List<JTextField> fields = all(dialog, JTextField.class);
			String[] values = { HOST, PORT, DATABASE, user };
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

	/** Clicks Connect and waits for the login dialog it opens. */
	public static Window openLogin(final MainFrame frame) throws Exception {
		SwingUtilities.invokeLater(() -> ((AbstractButton) get(frame, "connItem")).doClick());
		return showing(LoginDialog.class);
	}

	/** Answers the next question or message with the option from another thread, which the caller may interrupt. */
	public static Thread answer(final int option) {
		Thread t = new Thread(() -> {
			try {
				reply(option);
			} catch (Throwable e) {
			}
		});
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** Answers the question or message showing now, or the next one, with the option and waits until it is closed. */
	public static void reply(final int option) throws Exception {
		final JOptionPane pane = showing(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> pane.setValue(option));
	}

	/** Clicks the window's menu item or button of that field name, on the event thread. */
	public static void click(final MainFrame frame, final String item) throws Exception {
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) get(frame, item)).doClick());
	}

	/** Clicks every button under c that shows the text. */
	public static void clickText(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText()))
				b.doClick();
	}

	/** isEnabled of each named menu item or button, in order. */
	public static String enabled(MainFrame frame, String... names) {
		String s = "";
		for (String name : names)
			s += " " + ((Component) get(frame, name)).isEnabled();
		return s.trim();
	}

	/** The value of the window's private field of that name. */
	public static Object get(MainFrame frame, String name) {
		try {
			Field f = MainFrame.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(frame);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Sets the window's private field of that name. */
	public static void set(MainFrame frame, String name, Object value) {
		try {
			Field f = MainFrame.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(frame, value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Calls the window's private method of that name, which takes no arguments. */
	public static void invoke(MainFrame frame, String name) {
		try {
			Method m = MainFrame.class.getDeclaredMethod(name);
			m.setAccessible(true);
			m.invoke(frame);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** The first child with the node type (an Integer) or the display name (a String), else null. */
	public static DefaultMutableTreeNode child(DefaultMutableTreeNode parent, Object key) {
		for (Enumeration e = parent.children(); e.hasMoreElements();) {
			DefaultMutableTreeNode c = (DefaultMutableTreeNode) e.nextElement();
			Node node = (Node) c.getUserObject();
			if (key.equals(node.getNodeType()) || key.equals(node.getDisplayName()))
				return c;
		}
		return null;
	}

	/** Every component of the type under c, depth first. */
	public static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}

	/** The first showing window of the given type, or component of it in a showing window, waited for. */
	public static <T> T showing(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 100; i++, Thread.sleep(50))
			for (Window w : Window.getWindows()) {
				List<T> found = all(w, type);
				if (w.isShowing() && (type.isInstance(w) || !found.isEmpty()))
					return type.isInstance(w) ? type.cast(w) : found.get(0);
			}
		throw new AssertionError("no " + type.getSimpleName() + " showing");
	}
}
