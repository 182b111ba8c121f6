/*
 * Forwards the Modify button's action events to the owning frame's Modify handler, passing the
 * same event.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;

class SccMain_ModifyButton_ActionAdapter implements java.awt.event.ActionListener {
  SccMain adaptee=null;

  SccMain_ModifyButton_ActionAdapter(SccMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.ModifyButton_ActionPerformed(e);
  }
}
