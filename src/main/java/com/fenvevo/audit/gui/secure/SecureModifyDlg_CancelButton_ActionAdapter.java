/*
 * Forwards Cancel button clicks to SecureModifyDlg.CancelButton_ActionPerformed on the dialog
 * given at construction, which closes it without saving.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecureModifyDlg_CancelButton_ActionAdapter implements ActionListener {
	SecureModifyDlg adaptee = null;

	SecureModifyDlg_CancelButton_ActionAdapter( SecureModifyDlg adaptee )
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed( ActionEvent ae )
	{
		adaptee.CancelButton_ActionPerformed( ae );
	}
}
