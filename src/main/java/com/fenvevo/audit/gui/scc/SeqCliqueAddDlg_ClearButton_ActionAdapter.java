/*
 * Routes each action event from the dialog's Clear button to ClearButton_ActionPerformed, which
 * empties the fields and the table.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeqCliqueAddDlg_ClearButton_ActionAdapter implements ActionListener {
    SeqCliqueAddDlg adaptee = null;

    SeqCliqueAddDlg_ClearButton_ActionAdapter(SeqCliqueAddDlg adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.ClearButton_ActionPerformed(e);
    }
}
