/*
 * Read-only Swing table model whose rows are PropertyData objects in dataVector and whose headers
 * come from ColumnData. Constructors and modifyData overloads either take ready ColumnData or
 * build it from titles with a fixed or given width, then load the rows. setValueAt replaces a
 * whole row rather than one cell. The inner header listener only updates sortIndex and sortAsc,
 * then resets the header titles and repaints.
 */
package com.fenvevo.audit.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

//表格的数据集
public class PropertyTableData extends AbstractTableModel
{
	// 列数据
	private ColumnData[] columns;
	// 数据集
	private Vector dataVector = new Vector();
	// 排序的列
	private int sortIndex = 0;
	/**
	 * Toggled by ColumnListener when the current sort column is clicked again.
	 */
	private boolean sortAsc = true;
	// 初始化
	public PropertyTableData(ColumnData[] cols, PropertyData[] data)
	{
		columns = cols;
		int size = columns.length;
		// A null data array leaves the model with columns and no rows.
		if (data == null)
			return;
		int ndata = data.length;
        for (int k = 0; k < ndata; k++)
        {
             dataVector.addElement(data[k]);
        }
	}
	
	public PropertyTableData(String[] columns, String[][] data)
	{
		int size = columns.length;
		this.columns = new ColumnData[size];
		for (int i = 0; i < size; i++) {
			ColumnData col = new ColumnData(columns[i], 200, 0);
			this.columns[i] = col;
		}
		if (data == null)
			return;

		// data[0] is read first, so a non-null but empty data array throws
		// ArrayIndexOutOfBoundsException.
		int clen = data[0].length;
        for (int k = 0; k < data.length; k++)
        { 
             PropertyData rd = new PropertyData(data[k]);
             dataVector.addElement(rd);
        }
	}
	
	// 初始化
	public PropertyTableData(String[] columns, PropertyData[] data)
	{
		int size = columns.length;
		this.columns = new ColumnData[size];
		for (int i = 0; i < size; i++) {
			// Columns built here get width 50 and a third argument of 0, while the String[][]
			// constructor uses width 200.
			ColumnData col = new ColumnData(columns[i], 50, 0);
			this.columns[i] = col;
		}
		if (data == null)
			return;
		int ndata = data.length;
        for (int k = 0; k < ndata; k++)
        {
             dataVector.addElement(data[k]);
        }
	}
	
	// 修改数据
	public void modifyData(String[] columns, String[][] data, int[] widths)
	{
		int size = columns.length;
		this.columns = new ColumnData[size];
		for (int i = 0; i < size; i++) {
			// widths needs at least as many entries as columns; widths[i] goes where other builders
			// pass 50 or 200.
			ColumnData col = new ColumnData(columns[i], widths[i], 2);
			this.columns[i] = col;
		}
		
		// Both modifyData overloads that take titles pass 2 as the third ColumnData argument,
		// where the constructors pass 0.
		dataVector.removeAllElements();
		if (data == null)
			return;

        for (int k = 0; k < data.length; k++)
        { 
             PropertyData rd = new PropertyData(data[k]);
             dataVector.addElement(rd);
        }
	}
	
	// 修改数据
	public void modifyData(String[] columns, PropertyData[] data)
	{
		int size = columns.length;
		this.columns = new ColumnData[size];
		for (int i = 0; i < size; i++) {
			ColumnData col = new ColumnData(columns[i], 50, 2);
			this.columns[i] = col;
		}
		
		dataVector.removeAllElements();
		if (data == null)
			return;
		int ndata = data.length;
        for (int k = 0; k < ndata; k++)
        {
             dataVector.addElement(data[k]);
        }
	}
	
	// 修改数据
	public void modifyData(ColumnData[] cols, PropertyData[] data)
	{
		columns = cols;
		int size = columns.length;
		// In this overload a null data array returns before the rows are cleared, so the old rows
		// stay in place.
		if (data == null)
			return;
		int ndata = data.length;
		dataVector.removeAllElements();
        for (int k = 0; k < ndata; k++)
        {
             dataVector.addElement(data[k]);
        }
	}
	
	// 添加行
	public void addRow(String[] aValue)
	{
		PropertyData data = new PropertyData(aValue);
		// No table event is fired, so the caller must notify the view.
		dataVector.add(data); 
	}
		
	// 删除行
	public void removeRow(int row)
	{
		if (row < 0 || row >= dataVector.size())
            throw new IndexOutOfBoundsException();
        dataVector.removeElementAt(row);
	}
		
	// 获取行数
	public int getRowCount()
	{
		return dataVector.size(); 
	}
	
	// 获取列数
	public int getColumnCount()
	{
		return columns.length;
	}
	
	// 获取列名
	public String getColumnName(int column)
	{
		return (columns[column].getTitle());
	}
	
	// 获取列数据
	public ColumnData getColumn(int column)
	{
		return columns[column];
	}
	
	// 判断是否是编辑单元格
	public boolean isCellEditable(int row, int column)
	{
		// Every cell is read-only, whatever the row or column.
		return false;
	}
	
	// 获取某行某列的内容
	public Object getValueAt(int row, int column) 
	{
		// 判断行号是否越界
		if (row < 0 || row >= getRowCount())
            return "";
        Vector v = ((PropertyData)dataVector.elementAt(row)).getRow();
        return v.elementAt(column);
	}
	
	 // 以新的行数据替换该行
	public void setValueAt(Object aValue, int row, int column)
	{
		// 判断行号是否越界
		if (row < 0 || row >= getRowCount())
            return;
		// aValue must be a PropertyData that replaces the whole row; column is used only for the
		// event, and any other type throws ClassCastException.
		PropertyData data = (PropertyData)aValue;
		dataVector.setElementAt(data, row);
		fireTableCellUpdated(row,column);
	}
	
	/**
	 * Header mouse listener that records which model column to sort by and in which direction.
	 */
	class ColumnListener extends MouseAdapter
    {
        JTable table;
        public ColumnListener(JTable t)
        {
            table = t;
        }
        // 表头的点击事件
        public void mouseClicked(MouseEvent e)
        {
            TableColumnModel colModel = table.getColumnModel();
            // 获取当前点击列的id
            int col = colModel.getColumnIndexAtX(e.getX());
            if(col < 0) return;
            int modelIndex = colModel.getColumn(col).getModelIndex();
            if(modelIndex < 0) return;
            // 如果为原列点击，则将升降顺序颠倒
            // 否则切换排序列
            if(sortIndex == modelIndex) {
            	sortAsc = !sortAsc;
            } else {
            	sortIndex = modelIndex;
            }
            // 修改头标
            for(int i = 0; i < columns.length; i++) {
            	TableColumn column = colModel.getColumn(i);
                column.setHeaderValue(getColumnName(column.getModelIndex()));
            }
            table.getTableHeader().repaint();
        }
    }
}
