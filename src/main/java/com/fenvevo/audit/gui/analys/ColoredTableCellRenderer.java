package com.fenvevo.audit.gui.analys;

import javax.swing.table.DefaultTableCellRenderer;

class ColoredTableCellRenderer extends DefaultTableCellRenderer{

		/**
		 * Colour cells paint a blank background. Every other value is shown and also used as its
		 * own tooltip.
		 */
		public void setValue(Object value) {
			if (value instanceof ColorData) {
				setBackground(((ColorData) value).m_color);
				setText("");
			} else {
				super.setValue(value);
				setToolTipText(String.valueOf(value));
			}
		}
}
