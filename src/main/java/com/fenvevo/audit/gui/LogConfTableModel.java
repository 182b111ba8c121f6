/*
 * Keeps an editable table of log-configuration entries: each LogConf from the given list is stored
 * with its ID in a parallel vector, and getValueAt and setValueAt map columns 0 to 3 onto stmt,
 * audit, action mode and result mode. Action and result are shown as labels from AuditResource and
 * are turned back into array indexes by a case-insensitive lookup. When isSecure is set,
 * statements that UserConf.isForceChecked reports stay audited and their action and result cells
 * are locked. The inner header listener only updates sortIndex and sortAsc, then refreshes and
 * repaints the header titles.
 */
package com.fenvevo.audit.gui;

import com.fenvevo.audit.conf.LogConf;
import com.fenvevo.audit.conf.UserConf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

// 日志配置表格模型
public class LogConfTableModel extends AbstractTableModel
{
	// 列数据
	private LogConfColumnData[] columns;
	// 数据集
	private Vector dataVector = new Vector();
	/**
	 * Parallel to dataVector: every add, remove and set touches both at the same index, so
	 * IDVector element i is the ID of row i.
	 */
	private Vector IDVector = new Vector();
	// 排序的列
	private int sortIndex = 0;
	/**
	 * Flipped by the header listener when the same column is clicked again.
	 */
	private boolean sortAsc = true;
	
	/**
	 * When true, rows whose statement and user UserConf.isForceChecked reports as forced keep
	 * audit on and cannot have action or result edited.
	 */
	private Boolean isSecure = false;
	
	// 初始化
	public LogConfTableModel(String[] columns, ArrayList list)
	{
		int size = columns.length;
		this.columns = new LogConfColumnData[size];
		for (int i = 0; i < size; i++) {
			// Every column gets width 50 and a third argument of 0.
			LogConfColumnData data = new LogConfColumnData(columns[i], 50, 0);
			this.columns[i] = data;
		}
		if (list != null)  {
	        for (int i = 0; i < list.size(); i++)
	        { 
	        	LogConf conf = (LogConf)list.get(i);
	        	// The row holds what conf.copy() returns, not the list element, while the ID is
	        	// read from the original entry.
	        	dataVector.addElement(conf.copy());
	        	IDVector.addElement(new Integer(conf.ID));
	        }
		}
	}
	
	// 修改数据
	public void modifyData(String[] columns, ArrayList list)
	{
		int size = columns.length;
		this.columns = new LogConfColumnData[size];
		for (int i = 0; i < size; i++) {
			LogConfColumnData data = new LogConfColumnData(columns[i], 50, 0);
			this.columns[i] = data;
		}
		
		// Both vectors are cleared together so they stay aligned; a null list leaves the model
		// with the new columns and no rows.
		dataVector.removeAllElements();
		IDVector.removeAllElements();
		if (list == null)
			return;
				
        for (int i = 0; i < list.size(); i++)
        {
        	 LogConf conf = (LogConf)list.get(i);
             dataVector.addElement(conf.copy());
             IDVector.addElement(new Integer(conf.ID));
        }
	}
		
	// 获取某行某列的内容
	public Object getValueAt(int row, int column) 
	{
		// 判断行号是否越界
		if (row < 0 || row >= getRowCount())
            return "";
		LogConf conf = (LogConf)dataVector.elementAt(row);
		if (column == 0) 
		{
			return conf.stmt;
		} else if (column == 1) {
			return conf.audit;
		} else if (column == 2) {
			// actionMode is used directly as an index, so a value outside LOG_ACTION's range
			// throws ArrayIndexOutOfBoundsException; the same holds for mode and OPT_RESULT.
			return AuditResource.LOG_ACTION[conf.actionMode];
		} else if (column == 3) {
			return AuditResource.OPT_RESULT[conf.mode];		
		}	
		return "";
	}
	
	 // 重置内容
	public void setValueAt(Object aValue, int row, int column)
	{
		// 判断行号是否越界
		if (row < 0 || row >= getRowCount())
            return;
		LogConf conf = (LogConf)dataVector.elementAt(row);
		if (column == 0) {
			conf.stmt = (String)aValue;
		} else if (column == 1) {
			conf.audit = (Boolean)aValue;
			// In secure mode an attempt to uncheck a forced statement is overridden, so audit ends
			// up true whatever aValue was.
			if(isSecure && UserConf.isForceChecked(conf.stmt, conf.user)) {
				conf.audit = true;
			}
		} else if (column == 3) {
			String value = (String)aValue;
			for(int i = 0; i < AuditResource.OPT_RESULT.length; i++) {
				// Match ignores case; if the label equals OPT_RESULT[1] ignoring case, mode
				// becomes 1, and a label with no match leaves mode unchanged.
				if (value.compareToIgnoreCase(AuditResource.OPT_RESULT[i])== 0) {
					conf.mode = i;
					break;
				}
			}
		} else if (column == 2) {
			String value = (String)aValue;
			for(int i = 0; i < AuditResource.LOG_ACTION.length; i++) {
				if (value.compareToIgnoreCase(AuditResource.LOG_ACTION[i])== 0) {
					conf.actionMode = i;
					break;
				}
			}
		}
	}
	
	// 添加行
	public void addRow(LogConf conf)
	{
		// Unlike the constructor, the given conf is stored itself, and no table event is fired, so
		// the caller must notify the view.
		dataVector.add(conf); 
		IDVector.add(new Integer(conf.ID));
	}
		
	// 删除行
	public void removeRow(int row)
	{
		// An out-of-range row is ignored silently.
		if (row < 0 || row >= dataVector.size())
            return;
        dataVector.removeElementAt(row);
        IDVector.removeElementAt(row);
	}
	
	// 修改行
	public void modifyRow(int row, LogConf conf)
	{
		if (row < 0 || row >= dataVector.size())
			return;
		dataVector.set(row, conf);
		IDVector.set(row, new Integer(conf.ID));
		// modifyRow is the only mutator here that fires a table event.
		fireTableRowsUpdated(row, row);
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
	public LogConfColumnData getColumn(int column)
	{
		return columns[column];
	}
	
	// 判断是否是编辑单元格
	public boolean isCellEditable(int row, int column)
	{
		boolean result = true;
		if (column == 0) {
			result = false;
		} else if (column == 2 || column == 3){
			// Action and result are editable only while the row's audit flag is true;
			// getValueAt(row, 1) returns conf.audit, cast here to Boolean.
			result = (Boolean)getValueAt(row, 1);
			LogConf conf = (LogConf)dataVector.elementAt(row);
			// A forced statement in secure mode locks these cells even when audit is on.
			if (isSecure && UserConf.isForceChecked((String)getValueAt(row, 0), conf.user)) {
				result = false;
			}
		}
		return result;
	}
	
	public Vector getTableData() {
		// Returns the live vector, so changes made by the caller alter the model's rows directly.
		return dataVector;
	}
	
	public Vector getTableID() {
		return IDVector;
	}
	
	public void setIsSecure(Boolean is) {
		this.isSecure = is;
	}
	
	/**
	 * Header mouse listener that records which model column to sort by and in which direction.
	 */
	class LogColumnListener extends MouseAdapter
    {
        JTable table;
        public LogColumnListener(JTable table)
        {
            this.table = table;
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
            	// Clicking the current column reverses the direction; clicking another column
            	// switches to it and keeps the current direction.
            	sortAsc = !sortAsc;
            } else {
            	sortIndex = modelIndex;
            }
            // 修改头标
            // Expects the column model to have at least columns.length columns.
            for(int i = 0; i < columns.length; i++)	{
            	TableColumn column = colModel.getColumn(i);
                column.setHeaderValue(getColumnName(column.getModelIndex()));
            }
            table.getTableHeader().repaint();
        }
    }
}
