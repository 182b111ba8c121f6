/*
 * Forwards clicks on the OK button to SecureEventDlg.jbOK_actionPerformed, which closes the dialog
 * and keeps the secureID set by the row click.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecureEventDlg_jbOK_actionAdapter implements ActionListener {
  SecureEventDlg adaptee= null;

  SecureEventDlg_jbOK_actionAdapter(SecureEventDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jbOK_actionPerformed(e);
  }
}
