/*
 * Forwards the OK button's action event to SecureAddDlg.OKButton_ActionPerformed, which stores the
 * new event and updates the tree.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecureAddDlg_OKButton_ActionAdapter implements ActionListener
{
	SecureAddDlg adaptee = null;

        SecureAddDlg_OKButton_ActionAdapter( SecureAddDlg adaptee )
        {
            this.adaptee = adaptee;
        }

        public void actionPerformed( ActionEvent e )
        {
            adaptee.OKButton_ActionPerformed( e );
        }
}
