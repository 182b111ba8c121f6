package com.fenvevo.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.node.DbLifeNode;
import com.fenvevo.audit.node.LogNode;
import com.fenvevo.audit.node.MacNode;
import com.fenvevo.audit.node.MigrateNode;
import com.fenvevo.audit.node.PrivNode;
import com.fenvevo.audit.node.SequenceNode;
import com.fenvevo.audit.node.StateNode;
import com.fenvevo.audit.node.StmtNode;
import com.fenvevo.audit.node.TableNode;
import com.fenvevo.audit.node.UserNode;
import com.fenvevo.audit.node.ViewNode;
import com.fenvevo.audit.trail.AuditTrail;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.awt.Component;
import java.awt.Container;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** TR1-TR5: the trail queries of every node kind, 33 rows a page, over rows the tests insert. */
public class TrailTest {
	static final String[] TABLES = {"sys_privaudtrail", "sys_stmtaudtrail", "sys_usraudtrail", "sys_activeobjaudtrail",
			"sys_macconf_audtrail", "sys_logonoff_audtrail", "sys_dbstatusaudtrail", "sys_dblifeaudtrail", "sys_mac_migrate_trail"};
	private DBAConnection conn;

	@Before
	public void login() {
		conn = StandIn.connect();
	}

	@After
	public void release() throws Exception {
		clean(conn);
		conn.getLc().release();
	}

	/** Removes the rows the tests inserted (their first column starts with "trail-"). */
	static void clean(DBAConnection conn) throws SQLException {
		for (String t : TABLES) {
			StandIn.exec(conn, "delete from info_schem." + t + " where " + (t.equals("sys_mac_migrate_trail") ? "sourceuser" : "session_id")
					+ " like ?", "trail-%");
		}
	}

	/**
	 * Inserts one row into info_schem.table: text columns at odd positions get odd, at even positions even, then the
	 * named columns the values that follow their names.
	 */
	static void insert(DBAConnection conn, String table, String odd, String even, Object... pairs) throws SQLException {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		ResultSet rs = conn.getLc().getConnection().getMetaData().getColumns(null, "info_schem", table, null);
		while (rs.next()) {
			if ("text".equals(rs.getString("TYPE_NAME"))) {
				values.put(rs.getString("COLUMN_NAME"), rs.getInt("ORDINAL_POSITION") % 2 == 1 ? odd : even);
			}
		}
		rs.close();
		for (int i = 0; i < pairs.length; i += 2) {
			values.put((String) pairs[i], pairs[i + 1]);
		}
		char[] marks = new char[values.size() * 2 - 1];
		Arrays.fill(marks, ',');
		for (int i = 0; i < marks.length; i += 2) {
			marks[i] = '?';
		}
		StandIn.exec(conn, "insert into info_schem." + table + " (" + String.join(",", values.keySet()) + ") values ("
				+ new String(marks) + ")", values.values().toArray());
	}

	static Timestamp at(String time) {
		return Timestamp.valueOf(time);
	}

	/** Sets the node's date range to the one day, as on_qtrail does from the date fields. */
	static void day(AuditNode node, int y, int m, int d) {
		node.setMinYear(y);
		node.setMinMonth(m);
		node.setMinDay(d);
		node.setMaxYear(y);
		node.setMaxMonth(m);
		node.setMaxDay(d);
	}

	static Set<String> sessions(List rows) {
		Set<String> result = new HashSet<String>();
		for (Object row : rows) {
			result.add(((AuditTrail) row).session_id);
		}
		return result;
	}

	/** One node of each trail kind, its table, time and category columns and the columns that place a row under it. */
	static Object[][] kinds() {
		return new Object[][] {
			{new PrivNode("p"), "sys_privaudtrail", "priv_timestamp", "priv_name", new Object[0]},
			{new StmtNode("s"), "sys_stmtaudtrail", "stmt_timestamp", "stmt_name", new Object[0]},
			{new UserNode("trail-u"), "sys_usraudtrail", "usr_timestamp", "stmt_name", new Object[] {"usr_name", "trail-u"}},
			{new TableNode("db", "trail-s", "trail-t"), "sys_activeobjaudtrail", "obj_timestamp", "stmt_name",
				new Object[] {"obj_schema", "trail-s", "obj_name", "trail-t", "obj_type", "r"}},
			{new ViewNode("db", "trail-s", "trail-v"), "sys_activeobjaudtrail", "obj_timestamp", "stmt_name",
				new Object[] {"obj_schema", "trail-s", "obj_name", "trail-v", "obj_type", "v"}},
			{new SequenceNode("db", "trail-s", "trail-q"), "sys_activeobjaudtrail", "obj_timestamp", "stmt_name",
				new Object[] {"obj_schema", "trail-s", "obj_name", "trail-q", "obj_type", "S"}},
			{new MacNode("trail-u"), "sys_macconf_audtrail", "mac_timestamp", "mac_action", new Object[] {"usr_name", "trail-u"}},
			{new LogNode("trail-u"), "sys_logonoff_audtrail", "log_timestamp", "log_type", new Object[] {"usr_name", "trail-u"}}
		};
	}

	static Object[] with(Object[] fixed, Object... pairs) {
		Object[] all = Arrays.copyOf(fixed, fixed.length + pairs.length);
		System.arraycopy(pairs, 0, all, fixed.length, pairs.length);
		return all;
	}

	/** TR1, TR4, TR5: dates, mode, user, SQL type and application narrow each trail to the one matching row; cleared, all come back. */
	@Test
	public void eachTrailHonoursItsFilters() throws Exception {
		Object[][] kinds = kinds();
		for (int k = 0; k < kinds.length; k++) {
			AuditNode node = (AuditNode) kinds[k][0];
			String table = (String) kinds[k][1], time = (String) kinds[k][2], category = (String) kinds[k][3];
			Object[] fixed = (Object[]) kinds[k][4];
			Object[][] rows = {
				{"M", "2024-03-02 23:30:00", false, "trail-u", "trail-c", "trail-app"},
				{"D1", "2024-03-01 23:59:59", false, "trail-u", "trail-c", "trail-app"},
				{"D2", "2024-03-03 00:00:00", false, "trail-u", "trail-c", "trail-app"},
				{"S", "2024-03-02 12:00:00", true, "trail-u", "trail-c", "trail-app"},
				{"U", "2024-03-02 12:00:00", false, "trail-x", "trail-c", "trail-app"},
				{"C", "2024-03-02 12:00:00", false, "trail-u", "trail-d", "trail-app"},
				{"A", "2024-03-02 12:00:00", false, "trail-u", "trail-c", "trail-b"}};
			Set<String> all = new HashSet<String>();
			for (Object[] r : rows) {
				String id = "trail-" + k + r[0];
				all.add(id);
				insert(conn, table, id, id, with(fixed, time, at((String) r[1]), "is_success", r[2], "usr_name", r[3],
						category, r[4], "client_appname", r[5]));
			}
			day(node, 2024, 3, 2);
			node.setByMode(2);
			node.setByUser("trail-u");
			node.setBySqlType("trail-c");
			node.setByApplication("trail-app");
			node.setBySort(node.getTrailTitles()[0]);
			node.refreshTrailList(conn, 33, 0);
			assertEquals(table, new HashSet<String>(Arrays.asList("trail-" + k + "M")), sessions(node.getTrailList()));

			day(node, 0, 0, 0);
			node.setByMode(0);
			node.setByUser(null);
			node.setBySqlType(null);
			node.setByApplication(null);
			node.refreshTrailList(conn);
			Set<String> found = sessions(node.getTrailList());
			found.retainAll(all);
			assertEquals(table, all, found);
		}
	}

	/** The sort rule: every column title sorts by the column shown under it, descending. */
	@Test
	public void everyTitleSortsItsOwnColumn() throws Exception {
		List<Object[]> kinds = new ArrayList<Object[]>(Arrays.asList(kinds()));
		kinds.add(new Object[] {new StateNode("st"), "sys_dbstatusaudtrail", "stmt_timestamp", null, new Object[0]});
		kinds.add(new Object[] {new DbLifeNode("dl"), "sys_dblifeaudtrail", "stmt_timestamp", null, new Object[0]});
		kinds.add(new Object[] {new MigrateNode("mg"), "sys_mac_migrate_trail", "audtime", null, new Object[0]});
		for (int k = 0; k < kinds.size(); k++) {
			AuditNode node = (AuditNode) kinds.get(k)[0];
			String table = (String) kinds.get(k)[1], time = (String) kinds.get(k)[2];
			Object[] fixed = (Object[]) kinds.get(k)[4];
			// Neighbouring columns (and the row id) sort in opposite directions, so a title mapped to another column sorts
			// the wrong way.
			Object[] a = with(fixed, time, at("1999-04-01 10:00:00"));
			Object[] b = with(fixed, time, at("1999-04-01 11:00:00"));
			if (!(node instanceof MigrateNode)) {
				a = with(a, "is_success", false);
				b = with(b, "is_success", true);
			}
			insert(conn, table, "trail-" + k + "b", "trail-" + k + "a", b);
			insert(conn, table, "trail-" + k + "a", "trail-" + k + "b", a);
			day(node, 1999, 4, 1);
			String[] titles = node.getTrailTitles();
			for (int i = 0; i < titles.length; i++) {
				node.setBySort(titles[i]);
				node.refreshTrailList(conn, 33, 0);
				List rows = node.getTrailList();
				assertEquals(table + " " + titles[i], 2, rows.size());
				String first = ((AuditTrail) rows.get(0)).toStringList()[i], second = ((AuditTrail) rows.get(1)).toStringList()[i];
				assertTrue(table + " sorted by " + titles[i] + ": " + first + " before " + second, first.compareTo(second) >= 0);
			}
		}
	}

	/** TR2: 40 rows come as a full page of 33 and a second page of 7, none twice. */
	@Test
	public void pagesOf33() throws Exception {
		for (int i = 0; i < 40; i++) {
			insert(conn, "sys_privaudtrail", "trail-" + i, "trail-" + i, "priv_timestamp", at("1999-05-01 10:00:00"));
		}
		PrivNode node = new PrivNode("p");
		day(node, 1999, 5, 1);
		node.refreshTrailList(conn, 33, 0);
		Set<String> seen = sessions(node.getTrailList());
		assertEquals(33, seen.size());
		node.refreshTrailList(conn, 33, 33);
		assertEquals(7, node.getTrailList().size());
		seen.addAll(sessions(node.getTrailList()));
		assertEquals(40, seen.size());
	}

	/** A filter that matches nothing gives an empty list, for the page and for the drill-down. */
	@Test
	public void emptyResult() {
		StmtNode node = new StmtNode("s");
		day(node, 1901, 1, 1);
		node.refreshTrailList(conn, 33, 0);
		assertEquals(0, node.getTrailList().size());
		conn.setQueryByNameOrIP(" usr_name='trail-nobody'");
		node.refreshTrailListByNameOrIP(conn);
		assertEquals(0, node.getTrailList().size());
	}

	/** TR1: a From date with the To date left empty queries the rows from that day on, with no "start later" message. */
	@Test
	public void fromDateAlone() throws Exception {
		insert(conn, "sys_dbstatusaudtrail", "trail-before", "trail-before", "stmt_timestamp", at("2999-06-01 23:59:59"));
		insert(conn, "sys_dbstatusaudtrail", "trail-from", "trail-from", "stmt_timestamp", at("2999-06-02 00:00:00"));
		MainFrame frame = connectedFrame(conn, false);
		StateNode node = new StateNode("st");
		StandIn.set(frame, "dmtnSelect", new DefaultMutableTreeNode(node));
		((JTextField) StandIn.get(frame, "minDateTxt")).setText("2999-06-02");
		Thread close = StandIn.answer(JOptionPane.OK_OPTION); // the message, where it shows, is closed so that the test ends
		try {
			StandIn.invoke(frame, "on_qtrail");
			assertEquals(new HashSet<String>(Arrays.asList("trail-from")), sessions(node.getTrailList()));
		} finally {
			close.interrupt();
			frame.dispose();
		}
	}

	/** TR3: the "..." choosers fill the trail pane's own read-only date fields; the dump pane keeps fields of its own. */
	@Test
	public void dateFieldsStayInTheTrailPane() throws Exception {
		MainFrame frame = new MainFrame();
		try {
			JTextField min = (JTextField) StandIn.get(frame, "minDateTxt"), max = (JTextField) StandIn.get(frame, "maxDateTxt");
			Container trailPane = (Container) StandIn.get(frame, "cmdTrailPane"), dumpPane = (Container) StandIn.get(frame, "cmdDumpPane");
			assertSame(trailPane, min.getParent());
			assertSame(trailPane, max.getParent());
			assertFalse(min.isEditable());
			int dumpFields = 0;
			for (Component c : dumpPane.getComponents()) {
				dumpFields += c instanceof JTextField && c != min && c != max ? 1 : 0;
			}
			assertEquals(2, dumpFields);
		} finally {
			frame.dispose();
		}
	}

	/** TR4: the DB status node's trail greys the SQL box; a Privilege node's trail after it enables it again with its SQL types. */
	@Test
	public void sqlBoxComesBackAfterADbStatusTrail() throws Exception {
		System.setProperty("anywhere.secureServer", "true");
		final MainFrame frame = StandIn.openFrame();
		try {
			StandIn.login(frame, "SYSDBA");
			final JComboBox box = (JComboBox) StandIn.get(frame, "bySqlTypeCbx");
			final JTree tree = (JTree) StandIn.get(frame, "tree");
			SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(0));
			final DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			SwingUtilities.invokeAndWait(() -> {
				tree.setSelectionPath(new TreePath(StandIn.child(root, AuditConstants.STATE_NODE).getPath()));
				assertFalse(box.isEnabled());
				tree.setSelectionPath(new TreePath(StandIn.child(root, AuditConstants.PRIV_NODE).getPath()));
				((JTabbedPane) StandIn.get(frame, "tabbedPane")).setSelectedIndex(1);
			});
			assertTrue(box.isEnabled());
			List<Object> items = new ArrayList<Object>();
			for (int i = 0; i < box.getItemCount(); i++)
				items.add(box.getItemAt(i));
			assertEquals(Arrays.asList((Object[]) new PrivNode("p").getSQLType()), items);
		} finally {
			StandIn.closeFrame(frame);
			System.clearProperty("anywhere.secureServer");
		}
	}

	/** A main window as on_connect leaves it after the login: the audit connection, the standard flag and the tables. */
	static MainFrame connectedFrame(DBAConnection conn, boolean bStandard) throws Exception {
		MainFrame frame = new MainFrame();
		StandIn.set(frame, "auditConn", conn);
		StandIn.set(frame, "isBStandard", bStandard);
		StandIn.invoke(frame, "createAllJTables");
		return frame;
	}
}
