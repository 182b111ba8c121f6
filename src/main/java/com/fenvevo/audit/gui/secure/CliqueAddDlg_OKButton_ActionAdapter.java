/*
 * Passes OK button clicks on to CliqueAddDlg.OKButton_ActionPerformed, which checks the form and
 * stores the new anomaly event.
 */
package com.fenvevo.audit.gui.secure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* 为动作事件添加个性类响应控制类
* 关于OK按钮事件的控制
*/
class CliqueAddDlg_OKButton_ActionAdapter implements ActionListener{
	CliqueAddDlg adaptee = null;

	CliqueAddDlg_OKButton_ActionAdapter(CliqueAddDlg adaptee){
		this.adaptee	= adaptee;
	}

	public void actionPerformed(ActionEvent e){
		adaptee.OKButton_ActionPerformed(e);
	}
}//end CliqueAddDlg_OKButton_ActionAdapter
