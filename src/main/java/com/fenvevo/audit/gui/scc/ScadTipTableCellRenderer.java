/*
 * Renders each cell as usual and sets its tooltip to the value's text, "null" for a null value.
 */
package com.fenvevo.audit.gui.scc;

import javax.swing.table.DefaultTableCellRenderer;

class ScadTipTableCellRenderer extends DefaultTableCellRenderer
{
    public void setValue(Object value)
    {
        super.setValue(value);
        setToolTipText(String.valueOf(value));
    }
}
