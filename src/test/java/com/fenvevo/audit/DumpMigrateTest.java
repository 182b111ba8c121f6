/*
 * Checks the dump-record list, the migration, DB status and DB life trails, and the 24-hour
 * security summary against rows the tests insert directly into info_schem tables. Each inserted
 * row carries a "trail-" tag. After TrailTest.clean, release deletes the tagged rows from the dump
 * table and from each event table, then resets security_standard to 3. The trail tests pin one day
 * with TrailTest.day and page with refreshTrailList(conn, pageSize, offset).
 */
package com.fenvevo.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.gui.ReportInfoDialog;
import com.fenvevo.audit.gui.secure.DumpNode;
import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.node.DbLifeNode;
import com.fenvevo.audit.node.DumpTipNode;
import com.fenvevo.audit.node.MigrateNode;
import com.fenvevo.audit.node.StateNode;
import com.fenvevo.audit.trail.AuditTrail;
import com.fenvevo.audit.trail.MigrateTrail;
import com.fenvevo.audit.util.DBAConnection;

import java.awt.Window;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** D1-D2 the dump records, M1-M3 the migration, DB status and DB life trails, R1 the 24-hour security summary. */
public class DumpMigrateTest {
	/**
	 * Event trails whose trail-tagged rows release removes.
	 */
	private static final String[] EVENT_TABLES = {"sys_priveventtrail", "sys_stmteventtrail", "sys_usereventtrail",
			"sys_objeventtrail", "sys_macconf_seceventtrail"};
	private DBAConnection conn;

	@Before
	public void login() {
		conn = StandIn.connect();
	}

	@After
	public void release() throws Exception {
		TrailTest.clean(conn);
		StandIn.exec(conn, "delete from info_schem.sys_auditdumpinfo where filename like ?", "trail-%");
		for (String t : EVENT_TABLES) {
			StandIn.exec(conn, "delete from info_schem." + t + " where dboperator like ?", "trail-%");
		}
		// standardThreeOnly sets the standard to 2; restoring 3 keeps later tests under standard
		// 3.
		StandIn.exec(conn, "update info_schem.sys_settings set setting = ? where name = ?", "3", "security_standard");
		conn.getLc().release();
	}

	/**
	 * Reduces dump nodes to file names so lists can be compared by name.
	 */
	private static List<String> names(List dumps) {
		List<String> result = new ArrayList<String>();
		for (Object d : dumps) {
			result.add(((DumpNode) d).getFileName());
		}
		return result;
	}

	/** D1, D2: the dump node lists every dump record; a range from-to (counted from 1) lists those records only. */
	@Test
	public void dumpRecordsAndRange() throws Exception {
		for (int i = 1; i <= 3; i++) {
			// Three records on consecutive days with dump numbers 1 to 3.
			TrailTest.insert(conn, "sys_auditdumpinfo", "trail-d" + i, "trail-d" + i, "dumptime", "2024-03-0" + i + " 10:00:00",
					"dumpnum", i);
		}
		DumpTipNode node = new DumpTipNode("dump");
		node.refreshConfList(conn);
		List<String> all = names(node.getConfList());
		// containsAll is used because the table may also hold dumps that were not made here.
		assertTrue(all.containsAll(Arrays.asList("trail-d1", "trail-d2", "trail-d3")));
		// The range 2 to 3, counted from 1, is subList(1, 3) of the full list: its second and
		// third records.
		node.refreshConfList(conn, 2, 3);
		assertEquals(all.subList(1, 3), names(node.getConfList()));
		// A reversed range, with from greater than to, lists every record again.
		node.refreshConfList(conn, 3, 2);
		assertEquals(all, names(node.getConfList()));
	}

	/** D1: a dump query that fails leaves no records, and the next query lists them again. */
	@Test
	public void dumpQueryAfterAFailure() throws Exception {
		// An unreadable dumptime makes the query fail, which leaves the list empty.
		TrailTest.insert(conn, "sys_auditdumpinfo", "trail-bad", "trail-bad", "dumptime", "no time", "dumpnum", 1);
		DumpTipNode node = new DumpTipNode("dump");
		node.refreshConfList(conn);
		assertTrue(node.getConfList().isEmpty());
		StandIn.exec(conn, "update info_schem.sys_auditdumpinfo set dumptime = ? where filename = ?", "2024-03-01 10:00:00", "trail-bad");
		// A range of 1 to 0 has to below from, so every record is listed.
		node.refreshConfList(conn, 1, 0);
		assertTrue(names(node.getConfList()).contains("trail-bad"));
	}

	/** M1-M3: each of the three single-tab trails comes 33 rows a page. */
	@Test
	public void singleTabTrailsPage() throws Exception {
		// Each entry holds the node, its table and the time column that is set to the pinned day.
		Object[][] kinds = {{new MigrateNode("mg"), "sys_mac_migrate_trail", "audtime"},
			{new StateNode("st"), "sys_dbstatusaudtrail", "stmt_timestamp"}, {new DbLifeNode("dl"), "sys_dblifeaudtrail", "stmt_timestamp"}};
		for (Object[] kind : kinds) {
			for (int i = 0; i < 35; i++) {
				TrailTest.insert(conn, (String) kind[1], "trail-" + i, "trail-" + i, kind[2], Timestamp.valueOf("1999-06-01 10:00:00"));
			}
			AuditNode node = (AuditNode) kind[0];
			TrailTest.day(node, 1999, 6, 1);
			node.setBySort(node.getTrailTitles()[3]);
			// Pages of 33: offset 0 gives 33 rows and offset 33 the remaining 2, and 35 distinct
			// tags overall shows the pages do not overlap.
			node.refreshTrailList(conn, 33, 0);
			Set<String> seen = firstColumn(node.getTrailList());
			assertEquals((String) kind[1], 33, seen.size());
			node.refreshTrailList(conn, 33, 33);
			assertEquals((String) kind[1], 2, node.getTrailList().size());
			seen.addAll(firstColumn(node.getTrailList()));
			assertEquals((String) kind[1], 35, seen.size());
		}
	}

	private static Set<String> firstColumn(List rows) {
		Set<String> result = new HashSet<String>();
		for (Object row : rows) {
			// Migration rows carry the tag in sourceuser, the other trails in session_id.
			result.add(row instanceof MigrateTrail ? ((MigrateTrail) row).sourceuser : ((AuditTrail) row).session_id);
		}
		return result;
	}

	/** The migration trail's result column holds the success or failure text; the mode picks by it. */
	@Test
	public void migrateModeMatchesResultText() throws Exception {
		TrailTest.insert(conn, "sys_mac_migrate_trail", "trail-ok", "trail-ok", "audtime", Timestamp.valueOf("1999-07-01 10:00:00"),
				"result", AuditResource.OPT_SUCCESS);
		TrailTest.insert(conn, "sys_mac_migrate_trail", "trail-no", "trail-no", "audtime", Timestamp.valueOf("1999-07-01 11:00:00"),
				"result", AuditResource.OPT_FAIL);
		MigrateNode node = new MigrateNode("mg");
		TrailTest.day(node, 1999, 7, 1);
		// Mode 2 keeps only the row whose result is the failure text.
		node.setByMode(2);
		node.refreshTrailList(conn, 33, 0);
		assertEquals(new HashSet<String>(Arrays.asList("trail-no")), firstColumn(node.getTrailList()));
	}

	/** R1: the menu item's summary lists the events of the last 24 hours from the four event trails. */
	@Test
	public void securitySummaryOfTheLastDay() throws Exception {
		long now = System.currentTimeMillis(), hour = 3600 * 1000L;
		// Each entry is a table, hours before now, and a result. Only trail-e0 and trail-e1 are
		// expected: trail-e2 lies 30 hours back, and trail-e3 is not expected either.
		Object[][] events = {{"sys_priveventtrail", 2, true}, {"sys_objeventtrail", 1, false}, {"sys_usereventtrail", 30, true},
			{"sys_macconf_seceventtrail", 1, true}};
		for (int i = 0; i < events.length; i++) {
			TrailTest.insert(conn, (String) events[i][0], "trail-e" + i, "trail-e" + i, "event_id", 1,
					"occuretime", new Timestamp(now - (Integer) events[i][1] * hour), "result", events[i][2]);
		}
		MainFrame frame = TrailTest.connectedFrame(conn, true);
		try {
			frame.on_24HSecurity();
			Map<Object, Object> shown = new HashMap<Object, Object>();
			// The summary opens as an owned ReportInfoDialog; column 3 holds the tag and column 6
			// the result text.
			for (Window w : frame.getOwnedWindows()) {
				if (w instanceof ReportInfoDialog && w.isVisible()) {
					JTable table = StatisticsTest.find((ReportInfoDialog) w, JTable.class);
					for (int r = 0; r < table.getRowCount(); r++) {
						if (String.valueOf(table.getValueAt(r, 3)).startsWith("trail-")) {
							shown.put(table.getValueAt(r, 3), table.getValueAt(r, 6));
						}
					}
				}
			}
			Map<Object, Object> expected = new HashMap<Object, Object>();
			expected.put("trail-e0", AuditResource.OPT_SUCCESS);
			expected.put("trail-e1", AuditResource.OPT_FAIL);
			assertEquals(expected, shown);
		} finally {
			for (Window w : frame.getOwnedWindows()) {
				w.dispose();
			}
			frame.dispose();
		}
	}

	/** R1 at connect: the summary and the hidden SQL column follow the server's security standard 3. */
	@Test
	public void standardThreeOnly() throws Exception {
		// isBStandard follows the stored setting: true at 3, and false once it is set to 2 on the
		// same connection.
		assertTrue(conn.isBStandard());
		StandIn.exec(conn, "update info_schem.sys_settings set setting = ? where name = ?", "2", "security_standard");
		assertFalse(conn.isBStandard());
	}
}
