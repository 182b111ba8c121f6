/*
 * Backs a configuration table whose first three columns show a read-only stmt, an audit checkbox
 * and a mode shown as OPT_RESULT text. Rows live in dataVector, and each row's ID sits at the same
 * index in IDVector; every add, remove and replace updates both. In secure mode, statements that
 * UserConf.isForceChecked reports for the row's user stay audited, and their mode cannot be
 * edited. ColumnListener records the clicked column and direction in sortIndex and sortAsc.
 */
package com.fenvevo.audit.gui;

import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.conf.StmtConf;
import com.fenvevo.audit.conf.UserConf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ConfTableModel extends AbstractTableModel
{
	private ConfColumnData columns[];  
	private Vector dataVector = new Vector(); //保存面板中的所有审计对象。
	private Vector IDVector = new Vector();
	private int sortIndex = 0; //当前表格按哪一列排序。
	private boolean sortAsc = true; //当前表格是否按升序排列。
	/**
	 * Unboxed by setValueAt and isCellEditable, so it must not be null when they run.
	 */
	private Boolean isSecure = false;
  
	/**
	 * Each row stores what c.copy() returns, while its ID is read from the list's own object.
	 */
	public ConfTableModel(String[] columnName, ArrayList confList)
	{
		int nCols = columnName.length;
		columns = new ConfColumnData[nCols];
	
		for(int k = 0; k < nCols; k++)
		{
			ConfColumnData column = new ConfColumnData(columnName[k], 50, 0);
			columns[k] = column;
		}
		// A null list gives a table with headers and no rows.
		if(confList == null) return;

		for(int i = 0; i < confList.size(); i++)
		{
			AuditConf c = (AuditConf)confList.get(i);
			dataVector.addElement(c.copy());   
			IDVector.addElement(new Integer(c.ID));
		}
	}

	/**
	 * Follows the same rules as the constructor; both vectors are emptied even when confList is
	 * null.
	 */
	public void modifyData(String[] columnName, ArrayList confList)
	{
		int nCols = columnName.length;
		columns = new ConfColumnData[nCols];
	
		for(int k = 0; k < nCols; k++)
		{
			ConfColumnData column = new ConfColumnData(columnName[k], 50, 0);
			columns[k] = column;
		} 
	 
		dataVector.removeAllElements();    
		IDVector.removeAllElements();	

		if(confList == null) return;

		for(int i = 0; i < confList.size(); i++)
		{
			AuditConf c = (AuditConf)confList.get(i);
			dataVector.addElement(c.copy());
			IDVector.addElement(new Integer(c.ID));
		}     
	}

	public Object getValueAt(int iRow, int iCol)
	{        
		if(iRow < 0 || iRow >= getRowCount())
		{
			return "";
		}
	
		AuditConf conf = (AuditConf)(dataVector.elementAt(iRow));      	
		if(iCol == 0)
		{
			return conf.stmt;
		}
		else if(iCol == 1)
		{
			return conf.audit;
		}
		else if(iCol == 2)
		{
			return AuditResource.OPT_RESULT[conf.mode];
		}
		else
		{
			return "";
		}
	}

	public void setValueAt(Object value, int iRow, int iCol)
	{    
		if(iRow < 0 || iRow >= getRowCount())
		{
			return;
		}
	 
		AuditConf conf = (AuditConf)(dataVector.elementAt(iRow));    
		if(iCol == 0)
		{
			conf.stmt = (String)value;
		}
		else if(iCol == 1)
		{
			conf.audit = ((Boolean)value).booleanValue();
			// A force-checked statement cannot be unchecked: the new value is stored and then set
			// back to true. UserConf rows are checked against their user, StmtConf rows against
			// "stmt", and other rows against an empty string.
			if(isSecure.booleanValue())
			{
				String user = "";
				if(conf instanceof UserConf)
				  user = ((UserConf)conf).user;
				else if(conf instanceof StmtConf)
				  user = "stmt";

				if(UserConf.isForceChecked(conf.stmt, user))
				  conf.audit = true;
			}
		}
		else if(iCol == 2)
		{
			// Maps the shown text back to its OPT_RESULT index, ignoring case; text that matches
			// no entry leaves mode unchanged.
			for(int i = 0; i < AuditResource.OPT_RESULT.length; i++)
			{
				if(((String)value).compareToIgnoreCase(AuditResource.OPT_RESULT[i]) == 0)
				{
					conf.mode = i;
					break;
				}
			}
		}
	}

	public void addRow(AuditConf conf)
	{
		dataVector.add(conf);
		IDVector.add(new Integer(conf.ID));
	}

	public void removeRow(int iIndex)
	{
		if(iIndex < 0 || iIndex >= dataVector.size()) 
		{
			return;
		}
		dataVector.removeElementAt(iIndex);
    	IDVector.removeElementAt(iIndex);
	}

	/**
	 * An index outside the rows is ignored; otherwise both vectors are replaced at iIndex and the
	 * row is redrawn through fireTableRowsUpdated.
	 */
	public void modifyRow(int iIndex, AuditConf conf)
	{
		if(iIndex < 0 || iIndex >= dataVector.size()) 
		{
			return;
		}

		dataVector.set(iIndex, conf);
		IDVector.set(iIndex, new Integer(conf.ID));
		fireTableRowsUpdated(iIndex, iIndex);
	} 

	public int getRowCount()
	{
		return dataVector.size(); 
	}

	public int getColumnCount()
	{
		return columns.length; 
	}

	public String getColumnName(int iCol)
	{
		return columns[iCol].getTitle();
	}

	public ConfColumnData getColumn(int iCol)
	{
		return columns[iCol];
	}

	public boolean isCellEditable(int nRow, int nCol)
	{
		boolean bEditable = true;
		if(nCol == 0)
		{
			bEditable = false;
		}
		else if(nCol == 1)
		{
			bEditable = true;
		}
		else if(nCol == 2)
		{
			// The mode column can be edited only while the row's audit box is checked, and in
			// secure mode never for a force-checked statement.
			bEditable = ((Boolean)getValueAt(nRow, 1)).booleanValue();
	    	
			if(isSecure.booleanValue())
			{
				AuditConf conf = (AuditConf)(dataVector.elementAt(nRow));
				
				String user = "";
				if(conf instanceof UserConf)
				   user = ((UserConf)conf).user;
				else if(conf instanceof StmtConf)
				   user = "stmt";

				if(UserConf.isForceChecked((String)getValueAt(nRow, 0), user))
					bEditable = false;
			}
		}
		return bEditable;
	}

  	/**
   	 * 获取表格中的数据。
   	 */
  	public Vector getTableData()
  	{
  		// Returns the model's live vector, so changes made through it alter the table's rows.
  		return dataVector;
  	}

  	/**
   	 * 获取表格中的ID。
   	 */
  	public Vector getTableID()
  	{
  		return IDVector;
  	}

  	/**
   	 * 设置是否是安全模式。
   	 */
  	public void setIsSecure(Boolean b)
  	{
  		isSecure = b;
  	}
  
	class ColumnListener extends MouseAdapter
	{
		JTable table;

		public ColumnListener(JTable t)
		{
			table = t;
		}

		public void mouseClicked(MouseEvent e)
		{
			TableColumnModel colModel = table.getColumnModel();
			int iCol = colModel.getColumnIndexAtX(e.getX());
			if(iCol < 0)
			{
				return;
			}
			int modelIndex = colModel.getColumn(iCol).getModelIndex();
			if(modelIndex < 0)
			{
				return;
			}
			// A click on the current sort column flips the direction; a click on another column
			// selects that column and keeps the direction.
			if(sortIndex == modelIndex)
			{
				sortAsc = !sortAsc;
			}
			else
			{
				sortIndex = modelIndex;
			}

			// Re-reads each header title from the model; this assumes the view has at least as
			// many columns as the model, or getColumn throws.
			for(int i = 0; i < columns.length; i++)
			{
				TableColumn column = colModel.getColumn(i);
				column.setHeaderValue(getColumnName(column.getModelIndex()));
			}
			table.getTableHeader().repaint();     
		}
	}
}
