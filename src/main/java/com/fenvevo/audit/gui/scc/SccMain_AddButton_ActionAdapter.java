/*
 * Forwards the Add button's action events to the owning frame's Add handler, passing the same
 * event.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;

class SccMain_AddButton_ActionAdapter implements java.awt.event.ActionListener {
  SccMain adaptee=null;

  SccMain_AddButton_ActionAdapter(SccMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.AddButton_ActionPerformed(e);
  }
}
