package com.fenvevo.audit.gui.sca;

import javax.swing.Icon;

/**
 * A cell holding an icon and a value; it sorts by the value's text.
 */
class IconData
{
	public Icon m_icon;
	public Object m_data;

	public IconData(Icon icon, Object data)
	{
		m_icon = icon;
		m_data = data;
	}

	public String toString()
	{
		return m_data.toString();
	}
}
