/*
 * Renders a Boolean table cell as a checkbox and, while painting an unchecked box, resets the next
 * column of the ConfTableModel to OPT_RESULT[0].
 */
package com.fenvevo.audit.gui;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

class CheckCellRenderer extends JCheckBox implements TableCellRenderer
{
	protected static Border m_noFocusBorder;
	
	public CheckCellRenderer()
	{
		super();
		m_noFocusBorder = new EmptyBorder(1, 2, 1, 2);
		setOpaque(true);
		setBorder(m_noFocusBorder);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int column)
	{
		// Selection colours apply only to a selected cell without focus; a focused cell gets the
		// look-and-feel focus border instead.
		setBackground(isSelected && !hasFocus ?
						  table.getSelectionBackground() : table.getBackground());
		setForeground(isSelected && !hasFocus ?
						  table.getSelectionForeground() : table.getForeground());
		setFont(table.getFont());
		setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder")
				   : m_noFocusBorder);
		if(value instanceof Boolean)
		{
			Boolean b = (Boolean)value;
			setSelected(b.booleanValue());
			// Assumes the table's model is a ConfTableModel and that the result column sits
			// directly after the checkbox column.
			if(!b.booleanValue())
			{
				ConfTableModel model = (ConfTableModel)table.getModel();
				model.setValueAt(AuditResource.OPT_RESULT[0], row, column + 1);
			}
		}
		return this;
	}
}
