/*
 * Forwards clicks on the Delete button to SecureMain.DeleteButton_ActionPerformed, which confirms
 * and then deletes the selected node.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecureMain_DeleteButton_ActionAdapter
    implements ActionListener {
  SecureMain adaptee = null;

  SecureMain_DeleteButton_ActionAdapter(SecureMain adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.DeleteButton_ActionPerformed(e);
  }

}
