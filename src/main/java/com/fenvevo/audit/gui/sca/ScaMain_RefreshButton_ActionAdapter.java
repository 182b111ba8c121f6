/*
 * Forwards each action event from the refresh button to the ScaMain it was given, whose
 * RefreshButton_ActionPerformed then rebuilds the tree and table.
 */
package com.fenvevo.audit.gui.sca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScaMain_RefreshButton_ActionAdapter implements ActionListener {
    ScaMain adaptee = null;

    ScaMain_RefreshButton_ActionAdapter(ScaMain adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.RefreshButton_ActionPerformed(e);
    }
}
