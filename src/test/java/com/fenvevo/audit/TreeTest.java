/*
 * Drives MainFrame's tree the way a user would, through the StandIn helpers, against a live
 * database connection. Before each test, both secure-edition system properties are switched on,
 * then the connection and frame are opened. Each test logs in, selects nodes with select, and
 * reads back the node types of children, the tab count or the enabled state of menu items. After
 * each test, the frame is closed, the two sys_settings rows are reset, the objects the tests
 * create are dropped and the properties are cleared, so no test leaves secure mode behind for the
 * next.
 */
package com.fenvevo.audit;

import static com.fenvevo.audit.StandIn.child;
import static com.fenvevo.audit.StandIn.click;
import static com.fenvevo.audit.StandIn.enabled;
import static com.fenvevo.audit.StandIn.get;
import static com.fenvevo.audit.StandIn.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.node.Node;
import com.fenvevo.audit.util.DBAConnection;

import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * T1-T3 and the tree flags: MainFrame's tree as a user selects nodes, switches tabs and refreshes,
 * with the secure-edition nodes on (anywhere.secureServer, anywhere.auditorDump). Needs a display.
 */
public class TreeTest {
	/**
	 * The setting value is bound first and the setting name second. The tests flip
	 * enable_all_features and security_mode with it, and close puts them back to "false" and "0"
	 * even after a failed assertion.
	 */
	private static final String SET = "update info_schem.sys_settings set setting = ? where name = ?";
	private MainFrame frame;
	private DBAConnection conn;

	@Before
	public void open() throws Exception {
		// These properties are set before the frame opens and cleared only after it closes, so
		// every edition check made while a test runs sees true.
		System.setProperty("anywhere.secureServer", "true");
		System.setProperty("anywhere.auditorDump", "true");
		conn = StandIn.connect();
		frame = StandIn.openFrame();
	}

	@After
	public void close() throws Exception {
		StandIn.closeFrame(frame);
		StandIn.exec(conn, SET, "false", "enable_all_features");
		StandIn.exec(conn, SET, "0", "security_mode");
		// The drops use "if exists", so cleanup works whether or not the test got as far as
		// creating these objects.
		StandIn.exec(conn, "drop table if exists public.treetest_t cascade");
		StandIn.exec(conn, "drop sequence if exists public.treetest_s");
		StandIn.exec(conn, "drop role if exists \"TREETEST_USER\"");
		conn.getLc().release();
		System.clearProperty("anywhere.secureServer");
		System.clearProperty("anywhere.auditorDump");
	}

	@Test
	public void theHostNodeBuildsTheTreeOfTheLoginAndTheServer() throws Exception {
		login(frame, "SYSDBA");
		// select returns the node it selected, so types lists the node types of the root's
		// children in tree order. SYSDBA sees eleven of them.
		assertEquals("1 2 3 5 14 15 17 19 21 20 22", types(select(root())));
		assertEquals("true true", enabled(frame, "cleanMenu", "cleanConfBtn"));
		// Selecting the type-5 node fills its schema children. For SYSDBA they include INFO_SCHEM;
		// for SYSSECURE in secure mode they do not.
		select(child(root(), 5));
		assertNotNull(child(child(root(), 5), "INFO_SCHEM"));
		// Each settings change happens between a disconnect and the next login, so it is the login
		// that picks the change up.
		click(frame, "disconnItem");

		// secure mode: start/stop audit, clean and its toolbar button off, the full tree for SYSSECURE, system schemas hidden
		StandIn.exec(conn, SET, "true", "enable_all_features");
		login(frame, "SYSSECURE");
		assertEquals("1 2 3 5 14 15 17 19 21 20 22", types(select(root())));
		assertEquals("false false false false", enabled(frame, "startItem", "stopItem", "cleanMenu", "cleanConfBtn"));
		select(child(root(), 5));
		assertNull(child(child(root(), 5), "INFO_SCHEM"));
		click(frame, "disconnItem");
		// the server's security mode switches secure mode on as well
		StandIn.exec(conn, SET, "false", "enable_all_features");
		StandIn.exec(conn, SET, "1", "security_mode");
		login(frame, "SYSAUDIT");
		// With security_mode 1 and enable_all_features off, SYSAUDIT gets only the nodes of types
		// 3 and 17.
		assertEquals("3 17", types(select(root())));
		click(frame, "disconnItem");

		StandIn.exec(conn, SET, "0", "security_mode");
		login(frame, "SYSDBA");
		// Once security_mode is back to 0, a SYSDBA login in the same frame enables start and
		// clean again, so the secure restrictions do not carry over from one login to the next.
		assertEquals("true true", enabled(frame, "startItem", "cleanMenu"));
	}

	@Test
	public void everyNodeShowsItsTabsAndATabShowsItsCommands() throws Exception {
		// These objects are created before the login, so they exist when the PUBLIC schema and its
		// tip nodes are selected below.
		StandIn.exec(conn, "create table public.treetest_t (id int4)");
		StandIn.exec(conn, "create view public.treetest_v as select * from public.treetest_t");
		StandIn.exec(conn, "create sequence public.treetest_s");
		login(frame, "SYSDBA");
		DefaultMutableTreeNode root = select(root());
		assertEquals(1, tabs());
		// Each pair is a node type under the root and the number of tabs it shows. Types 1 and 2
		// show four tabs; the other leaves show one.
		int[][] leaves = { { 1, 4 }, { 2, 4 }, { 14, 1 }, { 19, 1 }, { 21, 1 }, { 20, 1 }, { 22, 1 } };
		for (int[] leaf : leaves) {
			select(child(root, leaf[0]));
			assertEquals("type " + leaf[0], leaf[1], tabs());
		}
		// Each of the tip nodes 3, 15 and 17 shows one tab itself, and four once the SYSAUDIT node
		// under it is selected.
		for (int tip : new int[] { 3, 15, 17 }) {
			select(child(root, tip));
			assertEquals(1, tabs());
			select(child(child(root, tip), "SYSAUDIT"));
			assertEquals("under " + tip, 4, tabs());
		}
		DefaultMutableTreeNode schema = select(child(select(child(root, 5)), "PUBLIC"));
		assertEquals(1, tabs());
		String[] objects = { "TREETEST_T", "TREETEST_V", "TREETEST_S" };
		for (int i = 0; i < 3; i++) {
			// 7 + 2 * i picks the children of types 7, 9 and 11. These are matched in order with
			// the table, view and sequence named in objects.
			DefaultMutableTreeNode tip = select(child(schema, 7 + 2 * i));
			assertEquals(1, tabs());
			select(child(tip, objects[i]));
			assertEquals(objects[i], 4, tabs());
		}

		select(child(root, 1));
		String[] panes = { "cmdTrailPane", "cmdSecurePane", "cmdCliquePane", "cmdConfPane" };
		for (int i = 0; i < panes.length; i++) {
			// The tab shifts by one against the pane: i = 0 selects tab 1 (trail pane) and i = 3
			// wraps to tab 0 (conf pane). Component 1 of rightPane must then be that tab's command
			// pane.
			final int tab = (i + 1) % 4;
			SwingUtilities.invokeAndWait(() -> ((JTabbedPane) get(frame, "tabbedPane")).setSelectedIndex(tab));
			assertSame(panes[i], get(frame, panes[i]), ((JPanel) get(frame, "rightPane")).getComponent(1));
		}
	}

	@Test
	public void refreshReloadsATipNodeAndDropsAGoneLeaf() throws Exception {
		login(frame, "SYSDBA");
		DefaultMutableTreeNode users = select(child(select(root()), 3));
		assertNull(child(users, "TREETEST_USER"));
		StandIn.exec(conn, "create role \"TREETEST_USER\" login");
		// Refreshing the users tip reloads its children from the server, so the new role appears
		// without logging in again.
		click(frame, "refreshItem");
		DefaultMutableTreeNode user = select(child(users, "TREETEST_USER"));
		StandIn.exec(conn, "drop role \"TREETEST_USER\"");
		click(frame, "refreshItem");
		// A role that no longer exists is detached from the tree, not just hidden, so the old node
		// object has no parent left.
		assertNull(user.getParent());
		assertNull(child(users, "TREETEST_USER"));
	}

	private DefaultMutableTreeNode root() {
		return (DefaultMutableTreeNode) ((JTree) get(frame, "tree")).getModel().getRoot();
	}

	/** Selects the node in the tree as a click does. */
	private DefaultMutableTreeNode select(final DefaultMutableTreeNode node) throws Exception {
		// invokeAndWait returns only after the selection has been handled on the event thread.
		// tabs and the other reads depend on this to see the state the selection produced.
		SwingUtilities.invokeAndWait(() -> ((JTree) get(frame, "tree")).setSelectionPath(new TreePath(node.getPath())));
		return node;
	}

	/** The tab count, read after select has waited for the event thread. */
	private int tabs() {
		return ((JTabbedPane) get(frame, "tabbedPane")).getTabCount();
	}

	/**
	 * Node types are joined with single spaces; a parent without children gives an empty string.
	 */
	private static String types(DefaultMutableTreeNode parent) {
		StringBuilder s = new StringBuilder();
		for (Enumeration e = parent.children(); e.hasMoreElements();)
			s.append(' ').append(node((DefaultMutableTreeNode) e.nextElement()).getNodeType());
		return s.toString().trim();
	}

	private static Node node(DefaultMutableTreeNode n) {
		// Every tree node is expected to carry a Node as its user object; any other object fails
		// the cast.
		return (Node) n.getUserObject();
	}
}
