/*
 * Forwards each action event from the close button to the ScaMain it was given, whose
 * CloseButton_ActionPerformed then disposes the frame.
 */
package com.fenvevo.audit.gui.sca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScaMain_CloseButton_ActionAdapter implements ActionListener {
    ScaMain adaptee = null;

    ScaMain_CloseButton_ActionAdapter(ScaMain adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.CloseButton_ActionPerformed(e);
    }
}
