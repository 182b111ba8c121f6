/*
 * Renders each cell as text and sets String.valueOf(value) as its tooltip.
 */
package com.fenvevo.audit.gui;

import javax.swing.table.DefaultTableCellRenderer;

class ConfTipTableCellRenderer extends DefaultTableCellRenderer
{
	public void setValue(Object value)
	{
		super.setValue(value);
		setToolTipText(String.valueOf(value));
	}
}
