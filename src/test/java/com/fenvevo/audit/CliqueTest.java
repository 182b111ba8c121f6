/*
 * Seeds the statement clique and event trail tables and checks what StmtNode, TableNode, ViewNode
 * and SequenceNode read back through their filters, level counts and per-ID queries. It also adds,
 * modifies and deletes a threshold clique and its trigger through RootNode, SecureNode and
 * CliqueNode, reading each change back with refreshed(). Each test opens its own connection in
 * login(). release() calls SecureEventTest.clean and TrailTest.clean before releasing the
 * connection. Object names begin with "sec-" or "trail-" so that the assertions can pick out the
 * tests' own rows.
 */
package com.fenvevo.audit;

import static com.fenvevo.audit.SecureEventTest.event;
import static com.fenvevo.audit.SecureEventTest.root;
import static com.fenvevo.audit.StandIn.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvevo.audit.gui.analys.AuditClique;
import com.fenvevo.audit.gui.analys.AuditSecure;
import com.fenvevo.audit.gui.secure.CliqueNode;
import com.fenvevo.audit.gui.secure.RootNode;
import com.fenvevo.audit.gui.secure.TriggerNode;
import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.node.SequenceNode;
import com.fenvevo.audit.node.StmtNode;
import com.fenvevo.audit.node.TableNode;
import com.fenvevo.audit.node.ViewNode;
import com.fenvevo.audit.trail.AuditTrail;
import com.fenvevo.audit.trail.StmtTrail;
import com.fenvevo.audit.util.DBAConnection;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** CL1 (the Threshold tab), ST4, ST5 (level chart and drill-down), CL3-CL7 (cliques and triggers) and AN1. */
public class CliqueTest {
	/**
	 * A configuration number one above SecureEventTest's; ConditionTest uses the next two numbers
	 * above this one.
	 */
	static final int CONF = SecureEventTest.CONF + 1;
	private DBAConnection conn;

	@Before
	public void login() {
		conn = StandIn.connect();
	}

	@After
	public void release() throws Exception {
		SecureEventTest.clean(conn);
		TrailTest.clean(conn);
		conn.getLc().release();
	}

	/** A threshold trail row of statement cliques. */
	private void cliqueTrail(int clique, String object, String time, int level, String user, String operation, String result)
			throws SQLException {
		// Every row is named 'sec-q'. Timestamp.valueOf needs "yyyy-mm-dd hh:mm:ss" text and
		// throws IllegalArgumentException for anything else.
		StandIn.exec(conn, "insert into info_schem.sys_stmt_cliquetrail (clique_id, cliquename, occuretime, cliquelevel, dboperator,"
				+ " operation, object, result) values (?, 'sec-q', ?, ?, ?, ?, ?, ?)", clique, Timestamp.valueOf(time), level, user,
				operation, object, result);
	}

	/** The Statement Audit node with its clique dates set to one day, as on_cliqueQtrail sets them. */
	private static StmtNode node(int day) {
		// Putting min and max on the same day makes the filter run from 1998-6-<day> 00:00:00 to
		// 23:59:59, through addDays.
		StmtNode node = new StmtNode("s");
		node.setCliqueMinYear(1998);
		node.setCliqueMinMonth(6);
		node.setCliqueMinDay(day);
		node.setCliqueMaxYear(1998);
		node.setCliqueMaxMonth(6);
		node.setCliqueMaxDay(day);
		return node;
	}

	/**
	 * Each row's object name is read by row type. Any row that is neither AuditClique nor
	 * AuditSecure is cast to StmtTrail, so any other type throws ClassCastException.
	 */
	private static Set<String> objects(List rows) {
		Set<String> found = new HashSet<String>();
		for (Object row : rows)
			found.add(row instanceof AuditClique ? ((AuditClique) row).obj
					: row instanceof AuditSecure ? ((AuditSecure) row).obj : ((StmtTrail) row).objName);
		return found;
	}

	private static Set<String> set(String... s) {
		return new HashSet<String>(Arrays.asList(s));
	}

	/** CL1: dates, SQL type, user and result narrow the threshold records; result 1 is 's', 2 is 'f'. */
	@Test
	public void queryHonoursDatesSqlTypeUserAndMode() throws Exception {
		// Each row differs from sec-F in one field: sec-S and sec-A by result, sec-U by user,
		// sec-C by SQL type, and sec-D by day. sec-D, at midnight of the 3rd, falls after the
		// 2nd's 23:59:59 bound.
		Object[][] rows = {{"sec-F", "1998-06-02 12:00:00", "SYSAUDIT", "INSERT", "f"},
			{"sec-S", "1998-06-02 12:00:00", "SYSAUDIT", "INSERT", "s"}, {"sec-A", "1998-06-02 12:00:00", "SYSAUDIT", "INSERT", "a"},
			{"sec-U", "1998-06-02 12:00:00", "SYSDBA", "INSERT", "f"}, {"sec-C", "1998-06-02 12:00:00", "SYSAUDIT", "SELECT", "f"},
			{"sec-D", "1998-06-03 00:00:00", "SYSAUDIT", "INSERT", "f"}};
		for (Object[] r : rows)
			cliqueTrail(7, (String) r[0], (String) r[1], 1, (String) r[2], (String) r[3], (String) r[4]);
		StmtNode node = node(2);
		node.setCliqueBySqlType("INSERT");
		node.setCliqueByUser("SYSAUDIT");
		node.setCliqueByMode(2);
		// Limit 33 and offset 0 leave room for all six inserted rows.
		node.refreshCliqueList(conn, 33, 0);
		assertEquals(set("sec-F"), objects(node.getCliqueList()));
		node.setCliqueByMode(1);
		node.refreshCliqueList(conn, 33, 0);
		assertEquals(set("sec-S"), objects(node.getCliqueList()));
		node.setCliqueByMode(0);
		node.refreshCliqueList(conn, 33, 0);
		// Mode 0 drops the RESULT condition, so the 'a' row joins. sec-U, sec-C and sec-D stay out
		// because of their user, type and day.
		assertEquals(set("sec-F", "sec-S", "sec-A"), objects(node.getCliqueList()));
	}

	/** ST4, ST5: the chart counts the day's records of each level 1-5; a level drills down to its records. */
	@Test
	public void levelChartCountsAndDrillsDown() throws Exception {
		// Levels 1, 3, 3 and 5 should chart as 1:1 2:0 3:2 4:0 5:1. Each bar is read as a list
		// holding the level and then the count.
		int[] levels = {1, 3, 3, 5};
		for (int i = 0; i < levels.length; i++)
			cliqueTrail(7, "sec-" + i, "1998-06-07 10:00:00", levels[i], "SYSDBA", "SELECT", "a");
		StmtNode node = node(7);
		StringBuilder chart = new StringBuilder();
		for (Object bar : node.refreshCliqueListByRank(conn))
			chart.append(((List) bar).get(0)).append(':').append(((List) bar).get(1)).append(' ');
		assertEquals("1:1 2:0 3:2 4:0 5:1 ", chart.toString());
		// Drilling into level "3" keeps the day's two level-3 rows, sec-1 and sec-2.
		node.refreshCliqueList(conn, "3");
		assertEquals(set("sec-1", "sec-2"), objects(node.getCliqueList()));
	}

	/** CL3-CL7: a threshold clique is added off, modified, given and relieved of a trigger and deleted; each refresh reads it back. */
	@Test
	public void cliquesAndTriggersFollowTheServer() throws Exception {
		// The later calls reach the newly added event through rn.sn.
		RootNode rn = root(2, CONF);
		rn.addSecureEvent(conn, event("t"));
		CliqueNode cn = clique("sec-c", 10, "m", 3, "f");
		// The level is set apart from clique() and read back from sys_clique below.
		cn.level = 4;
		assertTrue(rn.sn.addCliqueEvent(conn, cn));
		// The read-back shows name, time value with unit, and count with the on/off string; it
		// shows no trigger yet.
		assertEquals("sec-c 10m 3f;", refreshed());
		assertEquals(4, value(conn, "select cliquelevel from info_schem.sys_clique where cliqueid = ?", cn.ID));
		// The change carries a null name, yet the read-back still shows sec-c.
		assertTrue(rn.sn.modifyCliqueEvent(conn, cn.ID, clique(null, 20, "h", 5, "t")));
		assertEquals("sec-c 20h 5t;", refreshed());
		TriggerNode lock = new TriggerNode();
		lock.punish = 2;
		assertTrue(cn.addTriggerEvent(conn, lock));
		// A second trigger on the same clique must be refused.
		assertFalse(cn.addTriggerEvent(conn, new TriggerNode()));
		// " 1/2" is alarm/punish: punish was set to 2, and alarm reads back as 1.
		assertEquals("sec-c 20h 5t 1/2;", refreshed());
		assertTrue(cn.deleteTriggerEvent(conn));
		assertEquals("sec-c 20h 5t;", refreshed());
		// Deleting the trigger must also remove its sys_triggerconf row.
		assertNull(value(conn, "select 1 from info_schem.sys_triggerconf where triggerconfid = ?", lock.ID));
		assertTrue(rn.sn.deleteCliqueEvent(conn, cn.ID));
		assertEquals("", refreshed());
	}

	/** AN1: a SELECT row's analysis shows its SELECT trail, its event's SELECT records and its clique's SELECT records. */
	@Test
	public void analysisShowsTheRowsTrailEventsAndCliques() throws Exception {
		// For each operation, the test writes a statement trail row plus event and clique trail
		// rows, both for this test's event and clique and for IDs 1000 higher. Only the SELECT
		// rows tied to the test's own IDs should show.
		RootNode rn = root(2, CONF);
		rn.addSecureEvent(conn, event("t"));
		CliqueNode cn = clique("sec-c", 1, "h", 1, "t");
		rn.sn.addCliqueEvent(conn, cn);
		String[] ops = {"SELECT", "INSERT"};
		for (String op : ops) {
			StandIn.exec(conn, "insert into info_schem.sys_stmtaudtrail (stmt_name, obj_name) values (?, ?)", op, "sec-t" + op);
			SecureEventTest.eventTrail(conn, rn.sn.ID, "sec-e" + op, "1998-06-09 10:00:00", "SYSDBA", op, true);
			SecureEventTest.eventTrail(conn, rn.sn.ID + 1000, "sec-x" + op, "1998-06-09 10:00:00", "SYSDBA", op, true);
			cliqueTrail(cn.ID, "sec-q" + op, "1998-06-09 10:00:00", 1, "SYSDBA", op, "a");
			cliqueTrail(cn.ID + 1000, "sec-y" + op, "1998-06-09 10:00:00", 1, "SYSDBA", op, "a");
		}
		// as on_analys hands a statement row to AnalysMain, and AnalysMain to each node it shows
		AuditNode an = new StmtNode("s").copy();
		// The SELECT type is set on all three filters so that each of the three contents is
		// limited to SELECT.
		an.setBySqlType("SELECT");
		an.setSecureBySqlType("SELECT");
		an.setCliqueBySqlType("SELECT");
		RootNode view = root(2, CONF);
		view.an = an;
		// DataToList loads the event and its cliques under the new root. The root, its event and
		// that event's first clique each get the same AuditNode before refreshing their own
		// content.
		view.DataToList(conn);
		view.refreshContent(conn);
		view.sn.an = an;
		view.sn.refreshContent(conn);
		CliqueNode c = (CliqueNode) view.sn.alChild.get(0);
		c.an = an;
		c.refreshContent(conn);
		List<Object> all = new ArrayList<Object>(view.getContent());
		all.addAll(view.sn.getContent());
		all.addAll(c.getContent());
		Set<String> ours = objects(all);
		// Rows from other tests and rows with a null object are dropped before the comparison.
		ours.removeIf(o -> o == null || !o.startsWith("sec-"));
		assertEquals(set("sec-tSELECT", "sec-eSELECT", "sec-qSELECT"), ours);
	}

	/** AN1 on a table, view or sequence row while a trail sort is chosen: the trail is that object's alone. */
	@Test
	public void objectRowTrailWithASort() throws Exception {
		// One node per object kind, paired with obj_type codes r, v and S. Each kind gets a row
		// for trail-o and a row for trail-x in the same schema.
		AuditNode[] nodes = {new TableNode("db", "trail-s", "trail-o"), new ViewNode("db", "trail-s", "trail-o"),
			new SequenceNode("db", "trail-s", "trail-o")};
		String[] types = {"r", "v", "S"};
		for (int i = 0; i < nodes.length; i++) {
			for (String name : new String[] {"trail-o", "trail-x"})
				TrailTest.insert(conn, "sys_activeobjaudtrail", name + types[i], "trail-e", "stmt_name", "SELECT",
						"obj_schema", "trail-s", "obj_name", name, "obj_type", types[i]);
			nodes[i].setBySqlType("SELECT");
			// Sorting by the first trail title must not widen the result. Only trail-o's row is
			// expected, and the session id, built from the name plus the type code, identifies it.
			nodes[i].setBySort(nodes[i].getTrailTitles()[0]);
			Set<String> sessions = new HashSet<String>();
			for (Object row : nodes[i].getIDTrailList(conn, CONF))
				sessions.add(((AuditTrail) row).session_id);
			assertEquals(set("trail-o" + types[i]), sessions);
		}
	}

	/**
	 * onOff is a string here ("t" or "f"), whereas SeqCliqueNode takes a boolean.
	 */
	static CliqueNode clique(String name, int time, String unit, int count, String onOff) {
		CliqueNode cn = new CliqueNode();
		cn.strName = name;
		cn.timeValue = time;
		cn.strTimeUnit = unit;
		cn.count = count;
		cn.onOff = onOff;
		return cn;
	}

	/** The event's cliques as SecureMain's refresh reads them: "name time count on/off [alarm/punish];" each. */
	private String refreshed() {
		// A new root on the same configuration reads the stored state, so nothing cached in the
		// test's own nodes can show through.
		RootNode rn = root(2, CONF);
		rn.DataToList(conn);
		StringBuilder s = new StringBuilder();
		// A null alChild reads as no cliques and yields "".
		for (Object o : rn.sn.alChild == null ? new ArrayList() : rn.sn.alChild) {
			CliqueNode c = (CliqueNode) o;
			s.append(c.strName + " " + c.timeValue + c.strTimeUnit + " " + c.count + c.onOff);
			s.append(c.tn == null ? ";" : " " + c.tn.alarm + "/" + c.tn.punish + ";");
		}
		return s.toString();
	}
}
