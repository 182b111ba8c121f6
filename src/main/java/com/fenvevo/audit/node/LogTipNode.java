/*
 * Rebuilds its children on every refreshSubList call, making one LogNode for each user name the
 * connection returns.
 */
package com.fenvevo.audit.node;

import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

/**
 * Tip node whose children are one LogNode per database user.
 */
public class LogTipNode extends TipNode {

    public LogTipNode(String displayName) {
        super(displayName);
        type = AuditConstants.LOG_TIP_NODE;
    }

    /** override */
    @Override
    public void refreshSubList(DBAConnection dbaConnection) {
        // The list is cleared first, so if queryUserNames returns null the node ends with no
        // children rather than keeping the old ones.
        subList.clear();
        ArrayList names = dbaConnection.queryUserNames();
        if (null != names) {
            for (int i = 0; i < names.size(); i++) {
                subList.add(new LogNode((String) names.get(i)));
            }
        }
    }
}
