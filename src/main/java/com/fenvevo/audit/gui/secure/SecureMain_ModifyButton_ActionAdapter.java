/*
 * Forwards clicks on the Modify button to SecureMain.ModifyButton_ActionPerformed, which opens the
 * modify dialog for the selected node.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecureMain_ModifyButton_ActionAdapter
    implements ActionListener {
  SecureMain adaptee = null;

  SecureMain_ModifyButton_ActionAdapter(SecureMain adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.ModifyButton_ActionPerformed(e);
  }

}
