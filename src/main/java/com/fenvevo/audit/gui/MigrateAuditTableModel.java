/*
 * Read-only table model for migration trail records, since AbstractTableModel's isCellEditable
 * returns false. Each MigrateTrail is turned into a string array by toStringList and wrapped in a
 * PropertyData row, and getValueAt reads a cell by its position in that row. modifyData rebuilds
 * the columns and replaces all rows the same way.
 */
package com.fenvevo.audit.gui;

import com.fenvevo.audit.trail.MigrateTrail;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class MigrateAuditTableModel extends AbstractTableModel
{
	private static final long serialVersionUID = 6677624541052927940L;
	// 列数据
	private ColumnData[] columns;
	// 数据集
	private Vector dataVector = new Vector();
	// 初始化
	public MigrateAuditTableModel(String[] columns, ArrayList list)
	{
		int size = columns.length;
		this.columns = new ColumnData[size];
		for (int i = 0; i < size; i++) {
			// Columns built here get width 200, while modifyData uses 240.
			ColumnData data = new ColumnData(columns[i], 200, 0);
			this.columns[i] = data;
		}
		if (list == null)
			return;
				
        for (int i = 0; i < list.size(); i++)
        { 
             String[] result = ((MigrateTrail)list.get(i)).toStringList();
             PropertyData data = new PropertyData(result);
             dataVector.addElement(data);
        }
	}
	
	// 修改数据
	public void modifyData(String[] columns, ArrayList list)
	{
		int size = columns.length;
		this.columns = new ColumnData[size];
		for (int i = 0; i < size; i++) {
			ColumnData data = new ColumnData(columns[i], 240, 0);
			this.columns[i] = data;
		}
		
		dataVector.removeAllElements();
		// Rows are cleared before the null check, so a null list leaves the table empty.
		if (list == null)
			return;
				
        for (int i = 0; i < list.size(); i++)
        { 
             String[] result = ((MigrateTrail)list.get(i)).toStringList();
             PropertyData data = new PropertyData(result);
             dataVector.addElement(data);
        }
	}
	
	// 获取列名
	public String getColumnName(int column)
	{
		return (columns[column].getTitle());
	}
	
	public Object getValueAt(int row, int column) 
	{
		// 判断行号是否越界
		if (row < 0 || row >= getRowCount())
            return "";
        Vector v = ((PropertyData)dataVector.elementAt(row)).getRow();
        // column must be below the row's size; a toStringList result shorter than the column count
        // throws ArrayIndexOutOfBoundsException.
        return v.elementAt(column);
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
	
	// 获取列数据
	public ColumnData getColumn(int column)
	{
		return columns[column];
	}
}
