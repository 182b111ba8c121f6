/*
 * Forwards Refresh button clicks to the AnalysMain given at construction, whose
 * RefreshButton_ActionPerformed rebuilds the tree and table through reload.
 */
package com.fenvevo.audit.gui.analys;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnalysMain_RefreshButton_ActionAdapter 
    implements ActionListener 
{
    AnalysMain adaptee = null;

    AnalysMain_RefreshButton_ActionAdapter(AnalysMain adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.RefreshButton_ActionPerformed(e);
    }
}
