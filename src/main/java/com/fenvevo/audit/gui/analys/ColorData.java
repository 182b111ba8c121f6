/*
 * Wraps a colour for a table cell; its text is always empty.
 */
package com.fenvevo.audit.gui.analys;

import java.awt.Color;

class ColorData {
		public Color m_color;

		public ColorData(Color color) {
			m_color = color;
		}

		public String toString() {
			return "";
		}
}
