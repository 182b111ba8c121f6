/*
 * Forwards Cancel button clicks to the owning SccTriggerAddDlg, whose CancelButton_ActionPerformed
 * closes the dialog without storing anything.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SccTriggerAddDlg_CancelButton_ActionAdapter implements ActionListener
{
  SccTriggerAddDlg  adaptee = null;

  SccTriggerAddDlg_CancelButton_ActionAdapter(SccTriggerAddDlg adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.CancelButton_ActionPerformed(e);
  }
}
