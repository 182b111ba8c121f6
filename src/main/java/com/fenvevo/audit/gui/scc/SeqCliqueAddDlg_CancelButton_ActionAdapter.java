/*
 * Routes each action event from the dialog's Cancel button to CancelButton_ActionPerformed, which
 * disposes the dialog without saving.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeqCliqueAddDlg_CancelButton_ActionAdapter implements ActionListener {
    SeqCliqueAddDlg adaptee = null;

    SeqCliqueAddDlg_CancelButton_ActionAdapter(SeqCliqueAddDlg adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.CancelButton_ActionPerformed(e);
    }
}
