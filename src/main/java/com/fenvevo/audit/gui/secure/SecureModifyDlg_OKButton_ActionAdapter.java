/*
 * Forwards OK button clicks to SecureModifyDlg.OKButton_ActionPerformed on the dialog given at
 * construction, which saves the edit.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecureModifyDlg_OKButton_ActionAdapter implements ActionListener
{
	SecureModifyDlg adaptee = null;

	SecureModifyDlg_OKButton_ActionAdapter(SecureModifyDlg adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed( ActionEvent ae )
	{
		adaptee.OKButton_ActionPerformed( ae );
	}
}
