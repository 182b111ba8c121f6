/*
 * Renders a Boolean cell of a LogConfTableModel table as a checkbox; while an unchecked box is
 * painted, its row's next two columns are reset.
 */
package com.fenvevo.audit.gui;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

class LogCheckCellRenderer extends JCheckBox implements TableCellRenderer
{
	protected static Border m_noFocusBorder;

	public LogCheckCellRenderer()
	{
		super();
		m_noFocusBorder = new EmptyBorder(1, 2, 1, 2);
		setOpaque(true);
		setBorder(m_noFocusBorder);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column)
	{
		// A selected cell without focus takes the selection colours; a focused cell gets the
		// look-and-feel focus border instead.
		setBackground(isSelected && !hasFocus ? table.getSelectionBackground()
						: table.getBackground());
		setForeground(isSelected && !hasFocus ? table.getSelectionForeground()
						: table.getForeground());
		setFont(table.getFont());
		setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder")
						: m_noFocusBorder);
		// A non-Boolean value leaves the checkbox in the state the previous cell left it.
		if(value instanceof Boolean)
		{
			Boolean b = (Boolean) value;
			setSelected(b.booleanValue());

			/**
			 * 未选中时，将该行对应的AUDITING ACTION重置为第一个选项,
			 * AUDITING RESULT重置为第一个选项。
			 */
			if(!b.booleanValue())
			{
				// Assumes the action column is at column + 1 and the result column at column + 2.
				LogConfTableModel model = (LogConfTableModel) table.getModel();
				model.setValueAt(AuditResource.LOG_ACTION[0], row, column + 1);
				model.setValueAt(AuditResource.OPT_RESULT[0], row, column + 2);
			}
		}
		return this;
	}
}
