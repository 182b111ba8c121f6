/*
 * Forwards the Close button's action events to the owning frame's Close handler, passing the same
 * event.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;

class SccMain_CloseButton_ActionAdapter implements java.awt.event.ActionListener {
  SccMain adaptee=null;

  SccMain_CloseButton_ActionAdapter(SccMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.CloseButton_ActionPerformed(e);
  }
}
