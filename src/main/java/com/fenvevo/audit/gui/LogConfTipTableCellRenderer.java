/*
 * Renders cells as default text and also sets each cell's String.valueOf(value) as its tooltip.
 */
package com.fenvevo.audit.gui;

import javax.swing.table.DefaultTableCellRenderer;

//日志配置界面提示框
class LogConfTipTableCellRenderer extends DefaultTableCellRenderer{
	// 设置内容
	public void setValue(Object value)
	{  
		super.setValue(value);
		setToolTipText(String.valueOf(value));
	}   
}
