package com.fenvevo.audit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.conf.LogConf;
import com.fenvevo.audit.conf.StmtConf;
import com.fenvevo.audit.gui.ConfTableModel;
import com.fenvevo.audit.gui.LogConfTableModel;
import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.node.DefaultNode;
import com.fenvevo.audit.node.LogNode;
import com.fenvevo.audit.node.MacNode;
import com.fenvevo.audit.node.PrivNode;
import com.fenvevo.audit.node.SequenceNode;
import com.fenvevo.audit.node.StmtNode;
import com.fenvevo.audit.node.TableNode;
import com.fenvevo.audit.node.UserNode;
import com.fenvevo.audit.node.ViewNode;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * K1-K7: the Configuration tab of each node kind over the stand-in, as MainFrame.on_qconf,
 * on_update and on_clean_conf use the node, conf and table-model classes: an edited row's
 * constructAuditCommand goes through modifyConf and DBAConnection.updateAuditConf, and
 * refreshConfList then shows the server's new state. These are also the audit / noaudit forms
 * (statement, privilege, user, object, default) and the MAC and logon functions.
 */
public class ConfigurationTest {
	private static final String DB = StandIn.DATABASE.toUpperCase();
	private DBAConnection conn;

	@Before
	public void login() {
		conn = StandIn.connect();
	}

	@After
	public void release() throws Exception {
		conn.cleanAuditConf();
		StandIn.exec(conn, "drop table if exists public.conftest_t cascade");
		StandIn.exec(conn, "drop sequence if exists public.conftest_s");
		conn.getLc().release();
	}

	@Test
	public void everyKindShowsTheServersStateAfterItsEdits() throws Exception {
		StandIn.exec(conn, "create table public.conftest_t (id int4)");
		StandIn.exec(conn, "create view public.conftest_v as select * from public.conftest_t");
		StandIn.exec(conn, "create sequence public.conftest_s");
		AuditNode[] nodes = { new PrivNode("priv"), new StmtNode("stmt"), new UserNode("SYSAUDIT"),
				new TableNode(DB, "PUBLIC", "CONFTEST_T"), new ViewNode(DB, "PUBLIC", "CONFTEST_V"),
				new SequenceNode(DB, "PUBLIC", "CONFTEST_S"), new DefaultNode("default"), new MacNode("SYSAUDIT"),
				new LogNode("SYSAUDIT") };
		String[] stmts = { "CREATE ROLE", "DELETE", "SELECT", "SELECT", "SELECT", "SELECT", "DELETE", "CREATE POLICY",
				"PASSWORD" };
		for (int i = 0; i < nodes.length; i++)
			modes(nodes[i], stmts[i]);
		// a logon row also has its action: logon, then logoff
		assertEquals(1, ((LogConf) set(nodes[8], "PASSWORD", true, 2, 1)).actionMode);
		assertEquals(2, ((LogConf) set(nodes[8], "PASSWORD", true, 1, 2)).actionMode);
	}

	@Test
	public void cleanAllEmptiesEveryKind() throws Exception {
		AuditNode[] nodes = { new PrivNode("priv"), new DefaultNode("default"), new MacNode("SYSAUDIT"), new LogNode("SYSAUDIT") };
		String[] stmts = { "DBA", "INSERT", "DROP POLICY", "OS" };
		for (int i = 0; i < nodes.length; i++)
			set(nodes[i], stmts[i], true, 0, 0);
		assertEquals(-1, conn.cleanAuditConf());
		for (int i = 0; i < nodes.length; i++) {
			nodes[i].refreshConfList(conn);
			assertFalse(stmts[i], row(nodes[i], stmts[i]).audit);
		}
	}

	@Test
	public void forceCheckedRowsStayTickedOnlyInSecureMode() {
		StmtNode stmts = new StmtNode("stmt");
		stmts.refreshConfList(conn);
		UserNode auditor = new UserNode("SYSAUDIT");
		auditor.refreshConfList(conn);
		// DELETE is forced for statements, SELECT only for SYSSECURE and SYSAUDIT
		ConfTableModel model = new ConfTableModel(stmts.getConfTitles(), stmts.getConfList());
		assertEquals("false false", untick(model, "DELETE") + " " + untick(model, "SELECT"));
		model.setIsSecure(true);
		assertFalse(model.isCellEditable(index(model, "DELETE"), 2));
		assertEquals("true false", untick(model, "DELETE") + " " + untick(model, "SELECT"));
		model = new ConfTableModel(auditor.getConfTitles(), auditor.getConfList());
		model.setIsSecure(true);
		assertEquals(true, untick(model, "SELECT"));

		LogNode logon = new LogNode("SYSDBA");
		logon.refreshConfList(conn);
		LogConfTableModel logs = new LogConfTableModel(logon.getConfTitles(), logon.getConfList());
		logs.setIsSecure(true);
		for (int i = 0; i < logs.getRowCount(); i++) {
			logs.setValueAt(false, i, 1);
			assertEquals((String) logs.getValueAt(i, 0), true, logs.getValueAt(i, 1));
		}
	}

	@Test
	public void aFailedUpdateIsReportedAndRolledBack() throws Exception {
		final List<Object> told = new ArrayList<Object>();
		conn.addObserver((o, arg) -> told.add(arg));
		StmtNode node = new StmtNode("stmt");
		try {
			new StmtConf("DELETE").modifyConf(conn, new String[] { "audit DELETE", "audit SELECT by NO_SUCH_USER" });
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("NO_SUCH_USER"));
		}
		assertTrue(told.toString(), told.size() == 1 && told.get(0).toString().contains("NO_SUCH_USER"));
		node.refreshConfList(conn);
		assertFalse(row(node, "DELETE").audit);
	}

	@Test
	public void aModeChangedOnAnUnauditedRowSendsNothing() throws Exception {
		StandIn.exec(conn, "create table public.conftest_t (id int4)");
		AuditNode[] nodes = { new PrivNode("priv"), new StmtNode("stmt"), new UserNode("SYSAUDIT"),
				new TableNode(DB, "PUBLIC", "CONFTEST_T"), new DefaultNode("default") };
		String[] stmts = { "CREATE ROLE", "CREATE ROLE", "CREATE ROLE", "SELECT", "DELETE" };
		for (int i = 0; i < nodes.length; i++) {
			AuditNode node = nodes[i];
			node.refreshConfList(conn);
			// ticked, set to success only, then unticked again: no command is due
			AuditConf old = row(node, stmts[i]), edited = old.copy();
			edited.mode = 1;
			assertArrayEquals(node.getClass().getSimpleName(), new String[2], edited.constructAuditCommand(old));
		}
	}

	/** off → both → success → failure → success → both → off on one row, each read back from the server. */
	private void modes(AuditNode node, String stmt) throws Exception {
		int[] modes = { 0, 1, 2, 1, 0 };
		for (int mode : modes) {
			AuditConf row = set(node, stmt, true, mode, 0);
			assertTrue(stmt, row.ID > 0 && ConnectionTest.count(conn,
					"select count(*) from info_schem.sys_audconf_items where id = ? and stmt_name = ?", row.ID, stmt) == 1);
		}
		set(node, stmt, false, 0, 0);
	}

	/**
	 * Edits the row of stmt as the table does (K2), sends it as on_update does (K6) and re-reads the
	 * list (K1); the row then shows what was set.
	 */
	private AuditConf set(AuditNode node, String stmt, boolean audit, int mode, int action) throws Exception {
		node.refreshConfList(conn);
		AuditConf old = row(node, stmt), edited = old.copy();
		edited.audit = audit;
		edited.mode = mode;
		if (edited instanceof LogConf)
			((LogConf) edited).actionMode = action;
		if (edited.isConfChanged(old))
			edited.modifyConf(conn, edited.constructAuditCommand(old));
		node.refreshConfList(conn);
		AuditConf now = row(node, stmt);
		assertEquals(node.getClass().getSimpleName() + " " + stmt, audit + " " + mode, now.audit + " " + now.mode);
		return now;
	}

	private static AuditConf row(AuditNode node, String stmt) {
		AuditConf found = null;
		for (Object o : node.getConfList())
			if (stmt.equals(((AuditConf) o).stmt)) {
				assertEquals(stmt, null, found);
				found = (AuditConf) o;
			}
		return found;
	}

	private static int index(ConfTableModel model, String stmt) {
		for (int i = 0; i < model.getRowCount(); i++)
			if (stmt.equals(model.getValueAt(i, 0)))
				return i;
		throw new AssertionError(stmt);
	}

	/** Ticks then unticks the row's audit box as a user does; whether it stays ticked. */
	private static boolean untick(ConfTableModel model, String stmt) {
		int i = index(model, stmt);
		model.setValueAt(true, i, 1);
		model.setValueAt(false, i, 1);
		return (Boolean) model.getValueAt(i, 1);
	}
}
