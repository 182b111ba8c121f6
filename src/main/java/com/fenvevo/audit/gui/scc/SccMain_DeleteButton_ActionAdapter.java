/*
 * Forwards the Delete button's action events to the owning frame's Delete handler, passing the
 * same event.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;

class SccMain_DeleteButton_ActionAdapter implements java.awt.event.ActionListener {
  SccMain adaptee=null;

  SccMain_DeleteButton_ActionAdapter(SccMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.DeleteButton_ActionPerformed(e);
  }
}
