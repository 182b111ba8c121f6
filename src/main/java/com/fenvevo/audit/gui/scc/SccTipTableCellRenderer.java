/*
 * Table cell renderer that also shows each cell's full value as its tooltip.
 */
package com.fenvevo.audit.gui.scc;

import javax.swing.table.DefaultTableCellRenderer;

class SccTipTableCellRenderer extends DefaultTableCellRenderer
{
  public void setValue(Object value)
  {
    super.setValue(value);
    this.setToolTipText(String.valueOf(value));
  }
}
