package com.fenvevo.audit.node;

import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

/**
 * Tip node whose children are one MacNode per member of the role queryMacNames reads.
 */
public class MacTipNode extends TipNode {

    public MacTipNode(String displayName) {
        super(displayName);
        type = AuditConstants.MAC_TIP_NODE;
    }

    /** override */
    @Override
    public void refreshSubList(DBAConnection dbaConnection) {
        subList.clear();
        ArrayList names = dbaConnection.queryMacNames();
        if (null != names) {
            for (int i = 0; i < names.size(); i++) {
                subList.add(new MacNode((String) names.get(i)));
            }
        }
    }
}
