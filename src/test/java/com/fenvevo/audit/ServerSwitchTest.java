package com.fenvevo.audit;

import static org.junit.Assert.assertEquals;

import com.fenvevo.audit.util.DBAConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A1-A6: the audit and secure-event switches, as MainFrame.on_start / on_stop / on_begin / on_end use them. */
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
		assertEquals(-1, conn.changeAuditState(true));
		assertEquals(1, conn.queryAuditState());
		assertEquals(-1, conn.changeAuditState(false));
		assertEquals(0, conn.queryAuditState());
	}

	@Test
	public void secureEventsOnAndOff() {
		conn.changeSecureState(true);
		assertEquals(1, conn.querySecureState());
		conn.changeSecureState(false);
		assertEquals(0, conn.querySecureState());
	}
}
