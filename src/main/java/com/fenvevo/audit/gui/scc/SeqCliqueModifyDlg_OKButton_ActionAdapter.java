/*
 * Passes each jbOK click to OKButton_ActionPerformed on the dialog given at construction.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeqCliqueModifyDlg_OKButton_ActionAdapter implements ActionListener {
	SeqCliqueModifyDlg adaptee = null;

	SeqCliqueModifyDlg_OKButton_ActionAdapter(SeqCliqueModifyDlg adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.OKButton_ActionPerformed(e);
	}
}
