/*
 * Each test logs in as SYSDBA, and afterwards switches auditing and security events off before
 * releasing the connection. This gives the next test a known starting state. The tests check that
 * the switches are reflected in the queried state. They also check that the refresh items set the
 * start, stop, begin and end items from settings rows written directly.
 */
package com.fenvevo.audit;

import static org.junit.Assert.assertEquals;

import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.util.DBAConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A1-A6: the audit and secure-event switches, as MainFrame.on_start / on_stop / on_begin / on_end use
 * them, and the refresh items that set the menu from the server's state (needs a display).
 */
public class ServerSwitchTest {
	private DBAConnection conn;

	@Before
	public void login() {
		conn = StandIn.connect();
	}

	@After
	public void release() throws Exception {
		conn.changeAuditState(false);
		conn.changeSecureState(false);
		conn.getLc().release();
	}

	@Test
	public void startAndDropAudit() throws Exception {
		// changeAuditState returns -1 in both directions, while queryAuditState reads back 1 for
		// on and 0 for off.
		assertEquals(-1, conn.changeAuditState(true));
		assertEquals(1, conn.queryAuditState());
		assertEquals(-1, conn.changeAuditState(false));
		assertEquals(0, conn.queryAuditState());
	}

	@Test
	public void refreshItemsFollowTheServersState() throws Exception {
		MainFrame frame = StandIn.openFrame();
		try {
			StandIn.login(frame, "SYSDBA");
			String set = "update info_schem.sys_settings set setting = ? where name = ?";
			// Each row holds aud_is_on, secevent_state and the expected enabled flags of start,
			// stop, begin and end. For example, "on" with "true" leaves only stop and end enabled.
			String[][] states = { { "on", "true", "false true false true" }, { "off", "false", "true false true false" } };
			for (String[] state : states) {
				StandIn.exec(conn, set, state[0], "aud_is_on");
				StandIn.exec(conn, set, state[1], "secevent_state");
				StandIn.click(frame, "refreshAuditItem");
				StandIn.click(frame, "refreshSecureItem");
				assertEquals(state[2], StandIn.enabled(frame, "startItem", "stopItem", "beginItem", "endItem"));
			}
		} finally {
			StandIn.closeFrame(frame);
		}
	}

	@Test
	public void secureEventsOnAndOff() {
		conn.changeSecureState(true);
		assertEquals(1, conn.querySecureState());
		conn.changeSecureState(false);
		assertEquals(0, conn.querySecureState());
	}
}
