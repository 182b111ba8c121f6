/*
 * Passes Cancel button clicks on to CliqueAddDlg.CancelButton_ActionPerformed, which disposes the
 * dialog without saving the entered event.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* 为动作事件添加个性类响应控制类
* 关于Cancel按钮事件的控制
*/
class CliqueAddDlg_CancelButton_ActionAdapter implements ActionListener{
	CliqueAddDlg adaptee = null;

	CliqueAddDlg_CancelButton_ActionAdapter(CliqueAddDlg adaptee){
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e){
		adaptee.CancelButton_ActionPerformed(e);
	}
}//end CliqueAddDlg_CancelButton_ActionAdapter
