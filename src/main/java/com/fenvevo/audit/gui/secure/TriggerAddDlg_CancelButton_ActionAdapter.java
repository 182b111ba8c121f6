/*
 * Forwards Cancel button clicks to the owning TriggerAddDlg's CancelButton_ActionPerformed, which
 * disposes the dialog; the adapter keeps no other state.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TriggerAddDlg_CancelButton_ActionAdapter implements ActionListener
{
	TriggerAddDlg adaptee = null;

	TriggerAddDlg_CancelButton_ActionAdapter(TriggerAddDlg adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.CancelButton_ActionPerformed(e);
	}

}
