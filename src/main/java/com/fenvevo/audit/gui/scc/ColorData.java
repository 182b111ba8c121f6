/*
 * Wraps a Color as a table cell value whose text is always empty.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.Color;

class ColorData
{
    public Color m_color;

    public ColorData (Color color)
    {
        m_color = color;
    }

    public String toString()
    {
        return "";
    }
}
