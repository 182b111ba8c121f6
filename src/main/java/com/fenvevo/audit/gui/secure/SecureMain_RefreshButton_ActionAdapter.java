/*
 * Forwards clicks on the Refresh button to SecureMain.RefreshButton_ActionPerformed, which
 * rebuilds the tree and table from the database.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecureMain_RefreshButton_ActionAdapter
    implements ActionListener {
  SecureMain adaptee = null;

  SecureMain_RefreshButton_ActionAdapter(SecureMain adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.RefreshButton_ActionPerformed(e);
  }

}
