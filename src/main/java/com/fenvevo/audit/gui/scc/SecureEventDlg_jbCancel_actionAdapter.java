/*
 * Forwards clicks on the Cancel button to SecureEventDlg.jbCancel_actionPerformed, which clears
 * the parent's secureID and closes the dialog.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecureEventDlg_jbCancel_actionAdapter implements ActionListener {
  SecureEventDlg adaptee= null;

  SecureEventDlg_jbCancel_actionAdapter(SecureEventDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jbCancel_actionPerformed(e);
  }
}
