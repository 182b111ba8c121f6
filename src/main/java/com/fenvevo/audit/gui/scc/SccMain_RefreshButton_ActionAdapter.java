/*
 * Forwards the Refresh button's action events to the owning frame's Refresh handler, which
 * rebuilds the tree and table.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.ActionEvent;

class SccMain_RefreshButton_ActionAdapter implements java.awt.event.ActionListener {
  SccMain adaptee=null;

  SccMain_RefreshButton_ActionAdapter(SccMain adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.RefreshButton_ActionPerformed(e);
  }
}
