/*
 * Forwards clicks on the Close button to SecureMain.CloseButton_ActionPerformed, which disposes of
 * the frame.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecureMain_CloseButton_ActionAdapter
    implements ActionListener {
  SecureMain adaptee = null;

  SecureMain_CloseButton_ActionAdapter(SecureMain adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.CloseButton_ActionPerformed(e);
  }

}
