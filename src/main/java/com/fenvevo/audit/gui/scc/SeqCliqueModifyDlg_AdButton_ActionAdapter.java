/*
 * Passes each jbAd click to AdButton_ActionPerformed on the dialog given at construction.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeqCliqueModifyDlg_AdButton_ActionAdapter implements ActionListener {
	SeqCliqueModifyDlg adaptee = null;
	
	SeqCliqueModifyDlg_AdButton_ActionAdapter(SeqCliqueModifyDlg adaptee) {
		this.adaptee = adaptee;
	}
	
	public void actionPerformed(ActionEvent e) {
		adaptee.AdButton_ActionPerformed(e);
	}
}
