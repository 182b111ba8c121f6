/*
 * Routes each action event from the dialog's Down button to its DnButton_ActionPerformed handler,
 * passing the event unchanged.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeqCliqueAddDlg_DnButton_ActionAdapter implements ActionListener {
    SeqCliqueAddDlg adaptee = null;

    SeqCliqueAddDlg_DnButton_ActionAdapter(SeqCliqueAddDlg adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.DnButton_ActionPerformed(e);
    }
}
