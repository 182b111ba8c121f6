/*
 * Checks the cleanup dialog. Cancel must leave the privilege trail, event trail and clique trail
 * rows in place, and OK must empty all three, both in the database and in a tree node's fetched
 * lists. The test seeds one row in each table, loads a PrivNode, hangs it under MainFrame's tree
 * root and gives the frame the test's connection, all on the event thread before the dialog is
 * built. OK is queued with invokeLater because the success message it leads to is modal, and
 * message() then polls for that message.
 */
package com.fenvevo.audit;

import static org.junit.Assert.assertEquals;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.gui.timing.TimingDialog;
import com.fenvevo.audit.node.PrivNode;
import com.fenvevo.audit.util.DBAConnection;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * X1: the trail and security cleanup that the toolbar's TimingDialog starts, over MainFrame's audit
 * connection and tree. It empties every trail of its database. Needs a display.
 */
public class CleanupTest {
	private MainFrame frame;
	private TimingDialog dialog;

	@Test
	public void cancelKeepsTheTrailsAndOkEmptiesThemAndTheNodes() throws Exception {
		final DBAConnection conn = StandIn.connect();
		StandIn.exec(conn, "insert into info_schem.sys_privaudtrail (priv_name, usr_name) values (?, ?)",
				"CREATE USER", "SYSDBA");
		StandIn.exec(conn, "insert into info_schem.sys_priveventtrail (event_id, dboperator, operation) values (?, ?, ?)",
				1, "SYSDBA", "CREATE USER");
		StandIn.exec(conn, "insert into info_schem.sys_priv_cliquetrail (clique_id, cliquename, dboperator) values (?, ?, ?)",
				1, "c", "SYSDBA");
		final PrivNode node = new PrivNode("priv");
		node.refreshTrailList(conn);
		node.refreshSecureList(conn);
		node.refreshCliqueList(conn);
		SwingUtilities.invokeAndWait(() -> {
			frame = new MainFrame();
			// Writes the frame's auditConn field, so the cleanup that OK starts runs over this
			// test's connection and its seeded rows.
			StandIn.set(frame, "auditConn", conn);
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) ((JTree) StandIn.get(frame, "tree")).getModel().getRoot();
			root.add(new DefaultMutableTreeNode(node));
			dialog = new TimingDialog(frame, conn);
		});
		try {
			SwingUtilities.invokeAndWait(() -> click("TimingDialog.cancel"));
			// Expects exactly the three seeded rows, both as counted by the queries and as held in
			// the node's three lists.
			assertEquals("3 3", count(conn) + " " + count(node));

			// OK closes the dialog and cleans; the result is told in a modal message
			SwingUtilities.invokeLater(() -> click("TimingDialog.ok"));
			// invokeAndWait would block here until the modal message closed, so the click is
			// queued instead and the message is found by polling.
			Dialog msg = message();
			assertEquals(UniverLanguage.getString("MainFrame.Success"), msg.getTitle());
			SwingUtilities.invokeAndWait(msg::dispose);
			assertEquals("0 0", count(conn) + " " + count(node));
		} finally {
			SwingUtilities.invokeAndWait(frame::dispose);
			// Runs even when an assertion fails, so the seeded rows do not stay behind; the
			// connection is released last.
			conn.cleanAuditTrail();
			conn.getLc().release();
		}
	}

	private void click(String key) {
		StandIn.clickText(dialog.getContentPane(), UniverLanguage.getString(key));
	}

	private static int count(DBAConnection conn) {
		return conn.queryAuditTrail(0, "").size() + conn.queryAuditSecure(0, "").size()
				+ conn.queryAuditClique(0, "").size();
	}

	private static int count(PrivNode node) {
		return node.getTrailList().size() + node.getSecureList().size() + node.getCliqueList().size();
	}

	private Dialog message() throws InterruptedException {
		// Up to 50 polls at 100 ms, about five seconds. The search looks for any showing dialog
		// other than the TimingDialog itself.
		for (int i = 0; i < 50; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w != dialog && w.isShowing())
					return (Dialog) w;
			Thread.sleep(100);
		}
		throw new AssertionError("no message after OK");
	}
}
