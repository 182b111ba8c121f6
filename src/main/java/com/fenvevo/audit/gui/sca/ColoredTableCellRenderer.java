package com.fenvevo.audit.gui.sca;

import javax.swing.table.DefaultTableCellRenderer;

class ColoredTableCellRenderer extends DefaultTableCellRenderer {
		/**
		 * Colour cells paint a blank background. Other values are shown and also used as their
		 * tooltip.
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
