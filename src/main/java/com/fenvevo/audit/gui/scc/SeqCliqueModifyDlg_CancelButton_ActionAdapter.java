/*
 * Passes each jbCancel click to CancelButton_ActionPerformed on the dialog given at construction.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeqCliqueModifyDlg_CancelButton_ActionAdapter implements ActionListener {
	SeqCliqueModifyDlg adaptee = null;
	
	SeqCliqueModifyDlg_CancelButton_ActionAdapter(SeqCliqueModifyDlg adaptee) {
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		adaptee.CancelButton_ActionPerformed(e);
	}
}
