package com.fenvevo.audit.gui;

import javax.swing.table.DefaultTableCellRenderer;

class ColoredTableCellRenderer extends DefaultTableCellRenderer
{
	public void setValue(Object value)
	{
		// ColorData cells show only their colour. Other cells get text plus a full-text tooltip.
		if(value instanceof ColorData)
		{
			setBackground(((ColorData)value).m_color);
			setText("");
		}
		else
		{
			super.setValue(value);
			setToolTipText(String.valueOf(value));
		}
	}
}
