/*
 * Table cell renderer that also sets each cell's tooltip to String.valueOf of its value, so a null
 * value gives the tooltip "null".
 */
package com.fenvevo.audit.gui.secure;

import javax.swing.table.DefaultTableCellRenderer;

class SecureTipTableCellRenderer extends DefaultTableCellRenderer
{
	@Override
	public void setValue( Object value )
	{
		super.setValue( value );
		setToolTipText( String.valueOf(value) );
	}
}
