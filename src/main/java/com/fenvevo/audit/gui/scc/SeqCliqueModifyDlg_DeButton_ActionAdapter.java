/*
 * Passes each jbDe click to DeButton_ActionPerformed on the dialog given at construction.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeqCliqueModifyDlg_DeButton_ActionAdapter implements ActionListener {
	SeqCliqueModifyDlg adaptee = null;
	
	SeqCliqueModifyDlg_DeButton_ActionAdapter(SeqCliqueModifyDlg adaptee) {
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		adaptee.DeButton_ActionPerformed(e);
	}
}
