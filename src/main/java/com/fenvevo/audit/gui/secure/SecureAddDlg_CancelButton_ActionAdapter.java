/*
 * Forwards the Cancel button's action event to SecureAddDlg.CancelButton_ActionPerformed, which
 * disposes the dialog without saving anything.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecureAddDlg_CancelButton_ActionAdapter implements ActionListener
{
	SecureAddDlg adaptee = null;

        SecureAddDlg_CancelButton_ActionAdapter( SecureAddDlg adaptee )
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed( ActionEvent e )
        {
            adaptee.CancelButton_ActionPerformed( e );
        }
}
