/*
 * Forwards clicks on the Refresh button to SecureEventDlg.jbRefresh_actionPerformed, which
 * requeries the database and rebuilds the secure event table.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecureEventDlg_jbRefresh_actionAdapter implements ActionListener {
  SecureEventDlg adaptee= null;

  SecureEventDlg_jbRefresh_actionAdapter(SecureEventDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jbRefresh_actionPerformed(e);
  }
}
