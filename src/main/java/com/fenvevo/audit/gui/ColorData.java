/*
 * Wraps a Color as a cell value; toString shows a blank.
 */
package com.fenvevo.audit.gui;

import java.awt.Color;

class ColorData
{
	public Color m_color;

	public ColorData(Color c)
	{
		m_color = c;
	}

	public String toString()
	{
		return " ";
	}
}
