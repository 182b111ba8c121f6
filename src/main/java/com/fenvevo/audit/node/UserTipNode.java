/*
 * Rebuilds its children on every refreshSubList call, making one UserNode for each user name the
 * connection returns.
 */
package com.fenvevo.audit.node;

import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

/**
 * Tip node whose children are one UserNode per database user.
 */
public class UserTipNode extends TipNode {

    public UserTipNode(String displayName) {
        super(displayName);
        type = AuditConstants.USER_TIP_NODE;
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
                subList.add(new UserNode((String) names.get(i)));
            }
        }
    }
}
