package com.fenvevo.audit.gui.scc;

import javax.swing.table.DefaultTableCellRenderer;

class ColoredTableCellRenderer extends DefaultTableCellRenderer
{
    /**
     * ColorData cells are painted in their colour with no text. Any other value is also shown as
     * the tooltip.
     */
    public void setValue(Object value)
    {
        if (value instanceof ColorData) {
            setBackground(((ColorData)value).m_color);
            setText("");
        }
        else {
            super.setValue(value);
            setToolTipText(String.valueOf(value));
        }
    }
}
