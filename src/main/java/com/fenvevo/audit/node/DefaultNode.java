/*
 * Audit node for default statement settings. refreshConfList loads the stored settings with a
 * fixed filter and then makes sure every name in DefaultConf.STMT_NAME has an entry in confList.
 */
package com.fenvevo.audit.node;

import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.conf.DefaultConf;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public class DefaultNode extends AuditNode {

	public final String[] DEFAULT_CONF_TITLE = AuditResource.DEFAULT_CONF_TITLE;
	
	public DefaultNode(String _label) {
		super(_label);
		type = AuditConstants.DEFAULT_NODE;
	}
	
	public void refreshConfList(DBAConnection conn) {
		confList.clear();
		ArrayList list = conn.queryAuditConf(
			AuditConstants.DEFAULTOBJ_TYPE,
			"htgtid=0 AND ctype=8 AND bison='t'");
		// A name with no stored entry, compared case-insensitively, gets a new DefaultConf. For
		// example, three names with one stored match give two new entries plus the stored one. A
		// null query result yields only new entries.
		for (int i = 0; i < DefaultConf.STMT_NAME.length; i++) {
			boolean found = false;
			if (list != null) {
				for (int j = 0; j < list.size(); j++) {
					DefaultConf conf = (DefaultConf) list.get(j);
					if (DefaultConf.STMT_NAME[i]
						.compareToIgnoreCase(conf.stmt) == 0) {
						found = true; 
						break;
					}
				}
			}
			if (!found) {
				confList.add(new DefaultConf(DefaultConf.STMT_NAME[i]));
			}
		}
		if (list != null) {
			for(int i = 0; i < list.size(); i++) {
				confList.add(list.get(i));
			}
		}
		AuditConf.sortConfList(confList);
	}

	public String[] getConfTitles() {
		return DEFAULT_CONF_TITLE;
	}
	
}
