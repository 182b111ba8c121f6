package com.fenvevo.audit.gui.analys;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ColoredTableCellRenderer extends DefaultTableCellRenderer{

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// setBackground keeps a colour cell's colour for the cells after it; each cell starts from
			// the table's own.
			setBackground(null);
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}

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
