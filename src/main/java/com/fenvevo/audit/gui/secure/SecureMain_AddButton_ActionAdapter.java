/*
 * Forwards clicks on the Add button to SecureMain.AddButton_ActionPerformed, which picks the
 * dialog from the selected node.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecureMain_AddButton_ActionAdapter
    implements ActionListener {
  SecureMain adaptee = null;

  SecureMain_AddButton_ActionAdapter(SecureMain adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.AddButton_ActionPerformed(e);
  }

}
