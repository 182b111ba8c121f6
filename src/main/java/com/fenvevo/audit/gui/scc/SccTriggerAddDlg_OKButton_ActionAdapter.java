/*
 * Forwards OK button clicks to SccTriggerAddDlg, which stores the chosen trigger and adds it to
 * the tree.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SccTriggerAddDlg_OKButton_ActionAdapter implements ActionListener
{
  SccTriggerAddDlg  adaptee = null;

  SccTriggerAddDlg_OKButton_ActionAdapter(SccTriggerAddDlg adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.OKButton_ActionPerformed(e);
  }
}
