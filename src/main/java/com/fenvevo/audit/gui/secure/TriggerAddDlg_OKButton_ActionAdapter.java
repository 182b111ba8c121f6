/*
 * Routes OK button clicks to TriggerAddDlg.OKButton_ActionPerformed, which builds and stores the
 * trigger; the adapter keeps only the dialog reference.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TriggerAddDlg_OKButton_ActionAdapter implements ActionListener
{
	TriggerAddDlg adaptee = null;

	TriggerAddDlg_OKButton_ActionAdapter(TriggerAddDlg adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.OKButton_ActionPerformed(e);
	}
}
