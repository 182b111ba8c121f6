package com.fenvevo.audit;

import static com.fenvevo.audit.StandIn.all;
import static com.fenvevo.audit.StandIn.get;
import static com.fenvevo.audit.StandIn.showing;
import static com.fenvevo.audit.StandIn.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.gui.secure.CliqueNode;
import com.fenvevo.audit.gui.secure.RootNode;
import com.fenvevo.audit.gui.secure.SecureAddDlg;
import com.fenvevo.audit.gui.secure.SecureMain;
import com.fenvevo.audit.gui.secure.SecureModifyDlg;
import com.fenvevo.audit.gui.secure.SecureNode;
import com.fenvevo.audit.gui.secure.TriggerNode;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.awt.Component;
import java.awt.Container;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** SE1, SE2 (the Security Events tab), SM0-SM4 (SecureMain) and the rules of security events. Needs a display. */
public class SecureEventTest {
	/** The id of the audited configuration row the tests' events belong to. */
	static final int CONF = 990001;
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

	/** Removes what the tests made: names, descriptions and objects start with "sec-". */
	static void clean(DBAConnection conn) throws SQLException {
		String in = " in (select %s from info_schem.sys_clique where cliquename like ?)";
		String[] sql = {"delete from info_schem.sys_triggerconf where triggerconfid" + String.format(in, "triggerid"),
			"delete from info_schem.sys_seqclique where cliqueid" + String.format(in, "cliqueid"),
			"delete from info_schem.sys_clique where cliquename like ?", "delete from info_schem.sys_seceventconf where \"desc\" like ?",
			"delete from info_schem.sys_stmteventtrail where object like ?", "delete from info_schem.sys_stmt_cliquetrail where object like ?",
			"delete from info_schem.sys_stmtaudtrail where obj_name like ?", "delete from info_schem.sys_seqclique_trail where cliquename like ?"};
		for (String s : sql)
			StandIn.exec(conn, s, "sec-%");
	}

	/** A security-event trail row of statement events. */
	static void eventTrail(DBAConnection conn, int event, String object, String time, String user, String operation,
			boolean result) throws SQLException {
		StandIn.exec(conn, "insert into info_schem.sys_stmteventtrail (event_id, occuretime, dboperator, operation, object, result)"
				+ " values (?, ?, ?, ?, ?, ?)", event, Timestamp.valueOf(time), user, operation, object, result);
	}

	/** A root for a configuration row of the given node type, as SecureMain makes it. */
	static RootNode root(int confType, int confID) {
		RootNode rn = new RootNode();
		rn.confType = confType;
		rn.ID = confID;
		return rn;
	}

	static SecureNode event(String onOff) {
		SecureNode sn = new SecureNode();
		sn.strDesc = "sec-event";
		sn.onOff = onOff;
		return sn;
	}

	/** SE1: dates, SQL type, user and result narrow the Statement Audit events to the one matching row. */
	@Test
	public void queryHonoursDatesSqlTypeUserAndMode() throws Exception {
		Object[][] rows = {{"sec-M", "1998-06-02 12:00:00", "SYSAUDIT", "INSERT", false},
			{"sec-S", "1998-06-02 12:00:00", "SYSAUDIT", "INSERT", true}, {"sec-U", "1998-06-02 12:00:00", "SYSDBA", "INSERT", false},
			{"sec-C", "1998-06-02 12:00:00", "SYSAUDIT", "SELECT", false}, {"sec-D", "1998-06-03 00:00:00", "SYSAUDIT", "INSERT", false}};
		for (Object[] r : rows)
			eventTrail(conn, 7, (String) r[0], (String) r[1], (String) r[2], (String) r[3], (Boolean) r[4]);
		final MainFrame frame = openSecureTab("1998-06-02");
		try {
			SwingUtilities.invokeAndWait(() -> {
				((JComboBox) get(frame, "secureBySqlTypeCbx")).setSelectedItem("INSERT");
				((JComboBox) get(frame, "secureByUserCbx")).setSelectedItem("SYSAUDIT");
				((JComboBox) get(frame, "secureByModeCbx")).setSelectedIndex(2);
			});
			assertEquals(Collections.singleton("sec-M"), query(frame, 1));
		} finally {
			StandIn.closeFrame(frame);
		}
	}

	/** SE2: 40 events of a day come as a page of 33 and a last page of 7, none twice; Next goes off on the last. */
	@Test
	public void pagesOf33() throws Exception {
		for (int i = 0; i < 40; i++)
			eventTrail(conn, 7, "sec-" + i, "1998-07-01 10:00:00", "SYSDBA", "SELECT", true);
		MainFrame frame = openSecureTab("1998-07-01");
		try {
			Set<String> seen = query(frame, 1);
			assertEquals(33, seen.size());
			assertTrue(((Component) get(frame, "secureNextBtn")).isEnabled());
			Set<String> last = query(frame, 2);
			assertEquals(7, last.size());
			assertFalse(((Component) get(frame, "secureNextBtn")).isEnabled());
			seen.addAll(last);
			assertEquals(40, seen.size());
		} finally {
			StandIn.closeFrame(frame);
		}
	}

	/** SM0-SM4: SecureMain adds, modifies, refreshes and deletes the row's event through its dialogs. */
	@Test
	public void secureMainAddsModifiesAndDeletesTheEvent() throws Exception {
		final SecureMain[] sm = new SecureMain[1];
		SwingUtilities.invokeAndWait(() -> {
			sm[0] = new SecureMain(null, "sec-Statement Audit -> SELECT", conn, 2, "SELECT", CONF);
			SecureAddDlg add = new SecureAddDlg(sm[0], "add", sm[0].strConfName);
			choose(add, 1, 2, true);
			add.OKButton_ActionPerformed(null);
		});
		int id = sm[0].rn.sn.ID;
		String row = "select seceventtype || operandresult || isseceventon || conftype || auditconfid from info_schem.sys_seceventconf"
				+ " where seceventid = ? and \"desc\" = 'sec-Statement Audit -> SELECT'";
		assertEquals("Uftrue0" + CONF, value(conn, row, id));
		final DefaultMutableTreeNode root = (DefaultMutableTreeNode) sm[0].tree.getModel().getRoot();
		assertEquals(1, root.getChildCount());
		SwingUtilities.invokeAndWait(() -> {
			sm[0].tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) root.getChildAt(0)).getPath()));
			SecureModifyDlg modify = new SecureModifyDlg(sm[0], "modify");
			choose(modify, 0, 1, false);
			modify.OKButton_ActionPerformed(null);
		});
		assertEquals("Ssfalse0" + CONF, value(conn, row, id));
		String[] shown = {"systemLevel", "operationSuccess", "off"};
		for (int i = 0; i < shown.length; i++)
			assertEquals(UniverLanguage.getString("SecureTableModel." + shown[i]), sm[0].table.getValueAt(i + 1, 1));
		SwingUtilities.invokeAndWait(() -> sm[0].RefreshButton_ActionPerformed(null));
		assertEquals(id + "Ssf", sm[0].rn.sn.ID + sm[0].rn.sn.strLevel + sm[0].rn.sn.strMode + sm[0].rn.sn.onOff);
		SwingUtilities.invokeAndWait(() -> sm[0].tree.setSelectionRow(1));
		SwingUtilities.invokeLater(() -> sm[0].DeleteButton_ActionPerformed(null));
		final JOptionPane confirm = showing(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> confirm.setValue(JOptionPane.YES_OPTION));
		SwingUtilities.invokeAndWait(() -> sm[0].RefreshButton_ActionPerformed(null));
		assertNull(value(conn, row, id));
		assertEquals(0, ((DefaultMutableTreeNode) sm[0].tree.getModel().getRoot()).getChildCount());
		SwingUtilities.invokeAndWait(() -> sm[0].CloseButton_ActionPerformed(null));
		assertFalse(sm[0].isDisplayable());
	}

	/** The event kind follows the configuration node's type: audit nodes 0, MAC (16) 1, logon (18) 2. */
	@Test
	public void eventKindFollowsTheNodeType() throws Exception {
		int[][] cases = {{2, 0}, {8, 0}, {16, 1}, {18, 2}};
		for (int[] c : cases) {
			RootNode rn = root(c[0], CONF);
			assertTrue(rn.addSecureEvent(conn, event("t")));
			assertEquals(c[1], value(conn, "select conftype from info_schem.sys_seceventconf where seceventid = ?", rn.sn.ID));
		}
	}

	/** An event added off is off (the server adds events on); modify switches it on; a row takes one event. */
	@Test
	public void onOffFollowsTheChoice() throws Exception {
		String on = "select isseceventon from info_schem.sys_seceventconf where seceventid = ?";
		RootNode rn = root(2, CONF);
		assertTrue(rn.addSecureEvent(conn, event("f")));
		assertEquals(false, value(conn, on, rn.sn.ID));
		assertTrue(rn.modifySecureEvent(conn, event("t")));
		assertEquals("t", rn.sn.onOff);
		assertEquals(true, value(conn, on, rn.sn.ID));
		assertFalse(rn.addSecureEvent(conn, event("t")));
		assertFalse(conn.changeSomeSecureState(-1, "t"));
	}

	/** Deleting an event deletes its cliques and their triggers. */
	@Test
	public void deletingAnEventDeletesItsCliques() throws Exception {
		RootNode rn = root(2, CONF);
		rn.addSecureEvent(conn, event("t"));
		int id = rn.sn.ID;
		CliqueNode cn = new CliqueNode();
		cn.strName = "sec-clique";
		assertTrue(rn.sn.addCliqueEvent(conn, cn));
		assertTrue(cn.addTriggerEvent(conn, new TriggerNode()));
		assertTrue(rn.deleteSecureEvent(conn));
		assertNull(conn.queryCliqueEvent(id));
		assertNull(value(conn, "select 1 from info_schem.sys_triggerconf where triggerconfid = ?", cn.tn.ID));
	}

	/** Level and mode by index, and the on/off box, of an add or modify dialog. */
	private static void choose(Container dialog, int level, int mode, boolean on) {
		List<JComboBox> boxes = all(dialog, JComboBox.class);
		boxes.get(0).setSelectedIndex(level);
		boxes.get(1).setSelectedIndex(mode);
		all(dialog, JCheckBox.class).get(0).setSelected(on);
	}

	/**
	 * The main window logged in through Connect as a user does, its Statement Audit node chosen, the
	 * Security Events tab showing and both dates set to the day.
	 */
	private static MainFrame openSecureTab(final String day) throws Exception {
		final MainFrame frame = StandIn.openFrame();
		StandIn.login(frame, "SYSDBA");
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = (JTree) get(frame, "tree");
			tree.setSelectionRow(0);
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			tree.setSelectionPath(new TreePath(StandIn.child(root, AuditConstants.STMT_NODE).getPath()));
			((JTabbedPane) get(frame, "tabbedPane")).setSelectedIndex(2);
			((JTextField) get(frame, "secureMinDateTxt")).setText(day);
			((JTextField) get(frame, "secureMaxDateTxt")).setText(day);
		});
		return frame;
	}

	/** Queries the page as the Query, Previous and Next buttons do; the objects of the rows shown. */
	private static Set<String> query(final MainFrame frame, final int page) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame.setSecureCurrentPage(page);
			StandIn.invoke(frame, "on_secureQtrail");
		});
		TableModel m = ((JTable) get(frame, "secureTable")).getModel();
		Set<String> objects = new HashSet<String>();
		for (int i = 0; i < m.getRowCount(); i++)
			objects.add((String) m.getValueAt(i, 3));
		return objects;
	}
}
