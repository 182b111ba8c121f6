/*
 * Forwards action events from the OK button to CliqueModifyDlg.OKButton_ActionPerformed, which
 * validates, stores the change and closes the dialog on success.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CliqueModifyDlg_OKButton_ActionAdapter implements ActionListener 
{
	CliqueModifyDlg adaptee = null;
	
	CliqueModifyDlg_OKButton_ActionAdapter(CliqueModifyDlg adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent event) 
	{
		adaptee.OKButton_ActionPerformed(event);
	}	
}
