/*
 * Routes each action event from the dialog's Add button to its AdButton_ActionPerformed handler,
 * passing the event unchanged.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeqCliqueAddDlg_AdButton_ActionAdapter implements ActionListener {
    SeqCliqueAddDlg adaptee = null;

    SeqCliqueAddDlg_AdButton_ActionAdapter(SeqCliqueAddDlg adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.AdButton_ActionPerformed(e);
    }
}
