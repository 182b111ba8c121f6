package com.fenvevo.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.gui.statistics.imp.StatisticsPanelImp;
import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.node.MacNode;
import com.fenvevo.audit.node.PrivNode;
import com.fenvevo.audit.util.DBAConnection;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** ST1-ST3: the top-N charts over the trail rows the tests insert, and the drill-down from a bar to its rows. */
public class StatisticsTest {
	private DBAConnection conn;

	@Before
	public void login() throws Exception {
		conn = StandIn.connect();
		// Privilege rows by user and address; MAC rows by address (client_addr), all under category "trail-c".
		String[][] rows = {{"x", "10.0.0.1"}, {"x", "10.0.0.1"}, {"x", "10.0.0.2"}, {"y", "10.0.0.2"}, {"y", "10.0.0.3"}, {"z", "10.0.0.1"}};
		for (int i = 0; i < rows.length; i++) {
			TrailTest.insert(conn, "sys_privaudtrail", "trail-p" + i, "trail-p" + i, "priv_name", "trail-c",
					"usr_name", "trail-" + rows[i][0], "client_ip", rows[i][1]);
			TrailTest.insert(conn, "sys_macconf_audtrail", "trail-m" + i, "trail-m" + i, "mac_action", "trail-c",
					"usr_name", "trail-" + rows[i][0], "client_addr", rows[i][1]);
		}
	}

	@After
	public void release() throws Exception {
		TrailTest.clean(conn);
		conn.getLc().release();
	}

	/** The node as on_qtrailBtnChartNode leaves it: no user condition, the sort combo's first title chosen. */
	private static AuditNode chartNode(AuditNode node) {
		node.setBySqlType("trail-c");
		node.setByUser(null);
		node.setBySort(node.getTrailTitles()[0]);
		return node;
	}

	/** The first component of the type, nearest the top (a combo box's own arrow button is not the query button). */
	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
		}
		for (Component child : c.getComponents()) {
			T found = child instanceof Container ? find((Container) child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static List<String> pairs(List<Object[]> counts) {
		List<String> result = new ArrayList<String>();
		for (Object row : counts) {
			result.add(((List) row).get(0) + "=" + ((List) row).get(1));
		}
		return result;
	}

	/** ST1: the top two users of the privilege trail, largest first, as bars and as choices under the chart. */
	@Test
	public void topUsersChart() {
		AuditNode node = chartNode(new PrivNode("p"));
		ArrayList counts = node.refreshTrailListByUser(conn, 2);
		assertEquals(Arrays.asList("trail-x=3", "trail-y=2"), pairs(counts));
		JComboBox choices = find(new StatisticsPanelImp(counts, true, null, node), JComboBox.class);
		assertEquals(2, choices.getItemCount());
		assertEquals("trail-x", choices.getItemAt(0));
	}

	/** ST2: the top client addresses, from client_ip in the privilege trail and from client_addr in the MAC trail. */
	@Test
	public void topAddressesChart() {
		List<String> expected = Arrays.asList("10.0.0.1=3", "10.0.0.2=2");
		assertEquals(expected, pairs(chartNode(new PrivNode("p")).refreshTrailListByIP(conn, 2)));
		assertEquals(expected, pairs(chartNode(new MacNode("trail-x")).refreshTrailListByIP(conn, 2)));
	}

	/** ST3: the chart's query button shows the rows of the chosen address or user, with the SQL column hidden (standard 3). */
	@Test
	public void drillDownFromBar() throws Exception {
		MainFrame frame = TrailTest.connectedFrame(conn, true);
		try {
			AuditNode mac = chartNode(new MacNode("trail-x"));
			StatisticsPanelImp chart = new StatisticsPanelImp(mac.refreshTrailListByIP(conn, 10), false, frame, mac);
			find(chart, JComboBox.class).setSelectedItem("10.0.0.2");
			find(chart, JButton.class).doClick();
			assertEquals(new HashSet<String>(Arrays.asList("trail-m2", "trail-m3")), TrailTest.sessions(mac.getTrailList()));
			JTable table = (JTable) StandIn.get(frame, "trailTable");
			assertEquals(2, table.getRowCount());
			for (int i = 0; i < table.getColumnCount(); i++) {
				assertTrue(!"SQL".equals(table.getColumnName(i)));
			}

			AuditNode priv = chartNode(new PrivNode("p"));
			chart = new StatisticsPanelImp(priv.refreshTrailListByUser(conn, 10), true, frame, priv);
			find(chart, JComboBox.class).setSelectedItem("trail-y");
			find(chart, JButton.class).doClick();
			assertEquals(new HashSet<String>(Arrays.asList("trail-p3", "trail-p4")), TrailTest.sessions(priv.getTrailList()));
		} finally {
			frame.dispose();
		}
	}
}
