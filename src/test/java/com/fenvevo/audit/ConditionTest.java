/*
 * Drives the sequence clique screens: SccMain with its add dialog and SecureEventDlg, ScaMain with
 * its occurrence table, and the SeqCliqueTipNode and SeqCliqueNode calls beneath them. Before each
 * test, login() creates two security events on configuration rows of their own, and sequence()
 * builds a sequence of those events in a chosen order. Swing work runs on the event thread through
 * invokeAndWait. Where a modal dialog would block, the action is queued with invokeLater and the
 * test waits for the dialog through StandIn.showing. Each change is checked with refreshed(),
 * which reads the sequences back through a new SeqCliqueTipNode.
 */
package com.fenvevo.audit;

import static com.fenvevo.audit.SecureEventTest.event;
import static com.fenvevo.audit.SecureEventTest.root;
import static com.fenvevo.audit.StandIn.all;
import static com.fenvevo.audit.StandIn.clickText;
import static com.fenvevo.audit.StandIn.showing;
import static com.fenvevo.audit.StandIn.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.gui.sca.ScaMain;
import com.fenvevo.audit.gui.sca.ScaTableModel;
import com.fenvevo.audit.gui.scc.SccMain;
import com.fenvevo.audit.gui.scc.SecureEventDlg;
import com.fenvevo.audit.gui.scc.SeqCliqueAddDlg;
import com.fenvevo.audit.gui.scc.SeqCliqueNode;
import com.fenvevo.audit.gui.scc.SeqCliqueTipNode;
import com.fenvevo.audit.gui.secure.CliqueNode;
import com.fenvevo.audit.gui.secure.RootNode;
import com.fenvevo.audit.gui.secure.SecureNode;
import com.fenvevo.audit.gui.secure.TriggerNode;
import com.fenvevo.audit.util.DBAConnection;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** CC0-CC6 (SccMain, constraint conditions), CA1 (ScaMain, attribute conditions) and the two-event rule. Needs a display. */
public class ConditionTest {
	private DBAConnection conn;
	/**
	 * IDs of the two events, in the order they were created.
	 */
	private int[] events = new int[2];

	/** Two security events, on two configuration rows. */
	@Before
	public void login() {
		conn = StandIn.connect();
		for (int i = 0; i < events.length; i++) {
			// Configuration numbers two and three above SecureEventTest.CONF, clear of the one
			// CliqueTest uses.
			RootNode rn = root(2, SecureEventTest.CONF + 2 + i);
			rn.addSecureEvent(conn, event("t"));
			events[i] = rn.sn.ID;
		}
	}

	@After
	public void release() throws Exception {
		SecureEventTest.clean(conn);
		conn.getLc().release();
	}

	/** A sequence clique of the given events, in that order, added as SeqCliqueAddDlg adds it. */
	private SeqCliqueNode sequence(SeqCliqueTipNode tip, int... ids) {
		SeqCliqueNode scn = new SeqCliqueNode();
		scn.strName = "sec-s";
		scn.timeValue = 30;
		scn.strTimeUnit = "m";
		scn.alSN = new ArrayList();
		for (int id : ids)
			scn.alSN.add(conn.locateSecureEvent(id));
		assertTrue(tip.addSeqCliqueEvent(conn, scn));
		return scn;
	}

	/** CC0-CC6: a sequence is added off with its events in order, modified, given and relieved of a trigger and deleted. */
	@Test
	public void sequenceCliqueFollowsTheServer() throws Exception {
		SeqCliqueTipNode tip = new SeqCliqueTipNode();
		// events[1] comes before events[0], so the read-back shows that the stored order is the
		// given one and not ID order.
		SeqCliqueNode scn = sequence(tip, events[1], events[0]);
		String order = " [" + events[1] + ", " + events[0] + "]";
		assertEquals("sec-s 30m false" + order + ";", refreshed());
		// The change carries no name, yet the read-back still shows sec-s.
		SeqCliqueNode change = new SeqCliqueNode();
		change.timeValue = 5;
		change.strTimeUnit = "s";
		change.onOff = true;
		assertTrue(tip.modifySeqCliqueEvent(conn, scn.ID, change));
		assertEquals("sec-s 5s true" + order + ";", refreshed());
		TriggerNode lock = new TriggerNode();
		lock.punish = 2;
		assertTrue(scn.addTriggerEvent(conn, lock));
		assertEquals("sec-s 5s true" + order + " 1/2;", refreshed());
		assertTrue(scn.deleteTriggerEvent(conn));
		assertEquals("sec-s 5s true" + order + ";", refreshed());
		assertTrue(tip.deleteSeqCliqueEvent(conn, scn.ID));
		assertEquals("", refreshed());
	}

	/** CC1: SccMain's add dialog refuses a sequence of one event picked in SecureEventDlg, and adds one of two. */
	@Test
	public void aSequenceNeedsTwoEvents() throws Exception {
		final SccMain[] sm = new SccMain[1];
		final SeqCliqueAddDlg[] add = new SeqCliqueAddDlg[1];
		SwingUtilities.invokeAndWait(() -> {
			sm[0] = new SccMain(null, conn);
			add[0] = new SeqCliqueAddDlg(sm[0], "add");
			List<JTextField> fields = all(add[0].getContentPane(), JTextField.class);
			// The first two text fields are used as the name and the time value.
			fields.get(0).setText("sec-two");
			fields.get(1).setText("30");
		});
		try {
			pick(add[0], events[0]);
			// Queued rather than waited on, because the refusal arrives as a modal JOptionPane.
			SwingUtilities.invokeLater(() -> add[0].OKButton_ActionPerformed(null));
			final JOptionPane error = showing(JOptionPane.class);
			assertEquals(UniverLanguage.getString("SeqCliqueAddDlg.errDialog3"), error.getMessage());
			// Answers the message with OK_OPTION.
			SwingUtilities.invokeAndWait(() -> error.setValue(JOptionPane.OK_OPTION));
			// The refused sequence must have written no sys_clique row.
			assertNull(value(conn, "select 1 from info_schem.sys_clique where cliquename = 'sec-two'"));
			pick(add[0], events[1]);
			// With two events no message is expected, so waiting on the event thread cannot block.
			SwingUtilities.invokeAndWait(() -> add[0].OKButton_ActionPerformed(null));
			// The dialog's default time unit reads back as h, and the events appear in the order
			// they were picked.
			assertEquals("sec-two 30h false [" + events[0] + ", " + events[1] + "];", refreshed());
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) sm[0].tree.getModel().getRoot();
			// The new sequence must appear as the first child of SccMain's tree root.
			assertEquals("sec-two", root.getChildAt(0).toString());
		} finally {
			SwingUtilities.invokeAndWait(() -> sm[0].dispose());
		}
	}

	/** CC5: a double-clicked trigger of a threshold clique under a sequence's event leaves Delete off, as selecting it does. */
	@Test
	public void anEventCliquesTriggerIsNotDeletedHere() throws Exception {
		CliqueNode cn = CliqueTest.clique("sec-c", 10, "m", 3, "f");
		assertTrue(conn.locateSecureEvent(events[0]).addCliqueEvent(conn, cn));
		assertTrue(cn.addTriggerEvent(conn, new TriggerNode()));
		sequence(new SeqCliqueTipNode(), events);
		final SccMain[] sm = new SccMain[1];
		SwingUtilities.invokeAndWait(() -> sm[0] = new SccMain(null, conn));
		try {
			SwingUtilities.invokeAndWait(() -> {
				TreeNode trigger = (TreeNode) sm[0].tree.getModel().getRoot();
				// Five first-child steps from the root reach the trigger node in this tree.
				for (int i = 0; i < 5; i++)
					trigger = trigger.getChildAt(0);
				TreePath tp = new TreePath(((DefaultMutableTreeNode) trigger).getPath());
				sm[0].tree.setSelectionPath(tp);
				sm[0].tree.scrollPathToVisible(tp);
				Rectangle r = sm[0].tree.getPathBounds(tp);
				// A MOUSE_CLICKED event with a click count of 2, just inside the node's bounds,
				// acts as the double click.
				sm[0].tree.dispatchEvent(new MouseEvent(sm[0].tree, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 1, r.y + 1, 2, false, MouseEvent.BUTTON1));
			});
			// Every button labelled Delete must be disabled.
			for (JButton b : all(sm[0].getContentPane(), JButton.class))
				if (b.getText().equals(UniverLanguage.getString("SccMain.jbDelete")))
					assertFalse(b.isEnabled());
		} finally {
			SwingUtilities.invokeAndWait(() -> sm[0].dispose());
		}
	}

	/** CA1: ScaMain's table model takes a query's rows when there are none. */
	@Test
	public void occurrenceTableTakesNoRows() {
		// Passes a zero-length row array for a query that returned nothing.
		assertEquals(0, new ScaTableModel(AuditResource.CLIQUE_TITLE, new String[0][]).getRowCount());
	}

	/** CA1: ScaMain lists a sequence's occurrences, and for its second event that event's trail row in each. */
	@Test
	public void occurrencesShowTheirEventTrail() throws Exception {
		SeqCliqueNode scn = sequence(new SeqCliqueTipNode(), events);
		for (int n = 1; n <= 2; n++) {
			// "returning event_trailid" gives each new row's ID. Each occurrence lists the first
			// and second event's trail IDs, separated by a space, in seceventtraillist; n = 1 and
			// 2 make two occurrences.
			Object first = value(conn, "insert into info_schem.sys_stmteventtrail (event_id, object) values (?, ?) returning event_trailid",
					events[0], "sec-a" + n);
			Object second = value(conn, "insert into info_schem.sys_stmteventtrail (event_id, object) values (?, ?) returning event_trailid",
					events[1], "sec-b" + n);
			StandIn.exec(conn, "insert into info_schem.sys_seqclique_trail (clique_id, cliquename, seceventtraillist) values (?, ?, ?)",
					scn.ID, "sec-s", first + " " + second);
		}
		final ScaMain[] sca = new ScaMain[1];
		SwingUtilities.invokeAndWait(() -> sca[0] = new ScaMain(null, conn));
		try {
			DefaultMutableTreeNode seq = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) sca[0].tree.getModel().getRoot()).getChildAt(0);
			// The sequence node's table must show one row per occurrence, each with the sequence's
			// ID in column 0.
			assertEquals(scn.ID + " " + scn.ID, column(sca[0], seq, 0));
			// Under the first occurrence, the second child is the second event. Column 3 must hold
			// the objects of the two occurrences' trail rows, compared as a set.
			DefaultMutableTreeNode second = (DefaultMutableTreeNode) seq.getChildAt(0).getChildAt(1);
			assertEquals(new HashSet<String>(Arrays.asList("sec-b1", "sec-b2")),
					new HashSet<String>(Arrays.asList(column(sca[0], second, 3).split(" "))));
		} finally {
			SwingUtilities.invokeAndWait(() -> sca[0].dispose());
		}
	}

	/** Add > SecureEventDlg > the event's row > OK, as a user picks an event for the sequence. */
	private static void pick(final SeqCliqueAddDlg add, final int id) throws Exception {
		// Queued because SecureEventDlg is modal and would block the calling thread.
		SwingUtilities.invokeLater(() -> clickText(add, UniverLanguage.getString("SeqCliqueAddDlg.jbAd")));
		final SecureEventDlg dlg = showing(SecureEventDlg.class);
		SwingUtilities.invokeAndWait(() -> {
			JTable t = all(dlg.getContentPane(), JTable.class).get(0);
			for (int r = 0; r < t.getRowCount(); r++)
				if (String.valueOf(id).equals(t.getValueAt(r, 0))) {
					t.setRowSelectionInterval(r, r);
					// A single click is sent after the row is selected, as a user's click on that
					// row would send it.
					t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
				}
			clickText(dlg, UniverLanguage.getString("SecureEventDlg.jbOK"));
		});
		// An empty task that returns only after the events queued by OK have run.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** The given column of the table ScaMain shows for a tree node, the rows joined by spaces. */
	private static String column(final ScaMain sca, final DefaultMutableTreeNode node, int col) throws Exception {
		// Selecting the node makes ScaMain show that node's table; the rows are then read from the
		// table model.
		SwingUtilities.invokeAndWait(() -> sca.tree.setSelectionPath(new TreePath(node.getPath())));
		StringBuilder s = new StringBuilder();
		for (int r = 0; r < sca.table.getModel().getRowCount(); r++)
			s.append(r == 0 ? "" : " ").append(sca.table.getModel().getValueAt(r, col));
		return s.toString();
	}

	/** The tests' sequences as SccMain's refresh reads them: "name time on/off [events] [alarm/punish];" each. */
	private String refreshed() {
		SeqCliqueTipNode tip = new SeqCliqueTipNode();
		tip.DataToList(conn);
		StringBuilder s = new StringBuilder();
		// A null alSCN reads as no sequences and yields "".
		for (Object o : tip.alSCN == null ? new ArrayList() : tip.alSCN) {
			SeqCliqueNode scn = (SeqCliqueNode) o;
			List<Integer> ids = new ArrayList<Integer>();
			for (Object sn : scn.alSN)
				ids.add(((SecureNode) sn).ID);
			s.append(scn.strName + " " + scn.timeValue + scn.strTimeUnit + " " + scn.onOff + " " + ids);
			s.append(scn.tn == null ? ";" : " " + scn.tn.alarm + "/" + scn.tn.punish + ";");
		}
		return s.toString();
	}
}
