/*
 * Passes each jbDn click to DnButton_ActionPerformed on the dialog given at construction.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeqCliqueModifyDlg_DnButton_ActionAdapter implements ActionListener {
	SeqCliqueModifyDlg adaptee = null;
	
	SeqCliqueModifyDlg_DnButton_ActionAdapter(SeqCliqueModifyDlg adaptee) {
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		adaptee.DnButton_ActionPerformed(e);
	}
}
