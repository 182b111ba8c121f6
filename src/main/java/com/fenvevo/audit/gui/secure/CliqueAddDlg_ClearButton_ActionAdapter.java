/*
 * Passes Clear button clicks on to CliqueAddDlg.ClearButton_ActionPerformed, which resets the
 * dialog's form fields to their starting values.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* 为动作事件添加个性类响应控制类
* 关于Clear按钮事件的控制
*/
class CliqueAddDlg_ClearButton_ActionAdapter implements ActionListener{
	CliqueAddDlg adaptee = null;

	CliqueAddDlg_ClearButton_ActionAdapter(CliqueAddDlg adaptee){
		this.adaptee	= adaptee;
	}

	public void actionPerformed(ActionEvent e){
		adaptee.ClearButton_ActionPerformed(e);
	}
}//end CliqueAddDlg_ClearButton_ActionAdapter
