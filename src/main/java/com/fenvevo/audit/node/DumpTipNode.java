package com.fenvevo.audit.node;

import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public class DumpTipNode extends AuditNode {
	
	public final String[] DUMP_CONF_TITLE = AuditResource.DUMP_CONF_TITLE;

	public DumpTipNode(String label) {
		super(label);
		type = AuditConstants.DUMP_NODE;		
	}
	
	/**
	 * confList is replaced by the query result, and clear() only empties the old list. On a null
	 * result confList is left an empty list and sorting is skipped.
	 */
	public void refreshConfList(DBAConnection conn) {
		confList.clear();
		confList = conn.queryDumpInfos();
		if (confList == null) {
			confList = new ArrayList();
			return;
		}
		AuditConf.sortConfList(confList);
	}

	public void refreshConfList(DBAConnection conn, int startdate, int enddate) {
		confList.clear();
		confList = conn.queryDumpInfos(startdate, enddate);
		if (confList == null) {
			confList = new ArrayList();
			return;
		}
		AuditConf.sortConfList(confList);
	}

	public String[] getConfTitles() {
		return DUMP_CONF_TITLE;
	}
	
}
