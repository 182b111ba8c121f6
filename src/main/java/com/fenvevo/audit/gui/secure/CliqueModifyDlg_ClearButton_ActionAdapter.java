/*
 * Forwards action events from the Clear button to CliqueModifyDlg.ClearButton_ActionPerformed,
 * which empties the editable inputs of the dialog it holds.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CliqueModifyDlg_ClearButton_ActionAdapter implements ActionListener 
{
	CliqueModifyDlg adaptee = null;
	
	CliqueModifyDlg_ClearButton_ActionAdapter(CliqueModifyDlg adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent event) 
	{
		adaptee.ClearButton_ActionPerformed(event);
	}	
}
