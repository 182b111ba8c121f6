/*
 * Passes each jbUp click to UpButton_ActionPerformed on the dialog given at construction.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeqCliqueModifyDlg_UpButton_ActionAdapter implements ActionListener {
	SeqCliqueModifyDlg adaptee = null;
	
	SeqCliqueModifyDlg_UpButton_ActionAdapter(SeqCliqueModifyDlg adaptee) {
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		adaptee.UpButton_ActionPerformed(e);
	}
}
