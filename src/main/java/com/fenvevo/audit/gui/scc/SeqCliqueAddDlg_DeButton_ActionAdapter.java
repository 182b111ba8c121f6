/*
 * Routes each action event from the dialog's Delete button to its DeButton_ActionPerformed
 * handler, passing the event unchanged.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeqCliqueAddDlg_DeButton_ActionAdapter implements ActionListener {
    SeqCliqueAddDlg adaptee = null;

    SeqCliqueAddDlg_DeButton_ActionAdapter(SeqCliqueAddDlg adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.DeButton_ActionPerformed(e);
    }
}
