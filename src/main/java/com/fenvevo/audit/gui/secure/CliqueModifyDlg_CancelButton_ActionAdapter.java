/*
 * Forwards action events from the Cancel button to CliqueModifyDlg.CancelButton_ActionPerformed,
 * which disposes the dialog; it keeps only the dialog passed in.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CliqueModifyDlg_CancelButton_ActionAdapter implements ActionListener 
{
	CliqueModifyDlg adaptee = null;
	
	CliqueModifyDlg_CancelButton_ActionAdapter(CliqueModifyDlg adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent event) 
	{
		adaptee.CancelButton_ActionPerformed(event);
	}	
}
