/*
 * Forwards Close button clicks to the AnalysMain given at construction, whose
 * CloseButton_ActionPerformed disposes that frame.
 */
package com.fenvevo.audit.gui.analys;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalysMain_CloseButton_ActionAdapter 
    implements ActionListener 
{
    AnalysMain adaptee = null;

    AnalysMain_CloseButton_ActionAdapter( AnalysMain adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.CloseButton_ActionPerformed(e);
    }
}
