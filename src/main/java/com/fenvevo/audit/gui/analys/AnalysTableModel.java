/*
 * Holds a table's column descriptors (ColumnData with title, width and alignment) and its rows as
 * PropertyData objects in a Vector, and serves them to a JTable as a non-editable
 * AbstractTableModel. The constructors and modifyData overloads replace columns and rows, either
 * from string arrays or from ready PropertyData. AnalysMain calls modifyData and reads getColumn
 * widths to build its own TableColumns. ColumnListener keeps a sort column and direction that
 * change on header clicks.
 */
package com.fenvevo.audit.gui.analys;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AnalysTableModel extends AbstractTableModel {
    //子段名与宽度 ---关联
    private ColumnData m_columns[];
    /**
     * One PropertyData per row; getValueAt reads cell nCol from that row's getRow vector.
     */
    private Vector m_vector = new Vector();
    /**
     * Sort column as a model index, plus the direction below. Only ColumnListener changes them.
     */
    private int m_sortIndex = 0;
    private boolean m_sortAsc = true;

    /**
     * Uses the given ColumnData array as is. A null datas gives a table with columns and no rows.
     */
    public AnalysTableModel(ColumnData columns[], PropertyData datas[]) {
        m_columns = columns;
        int  columnCount = m_columns.length;
        if (datas == null)
            return;
        int size = datas.length;
        for (int k = 0; k < size; k++) {
            datas[k].getSize();
            m_vector.addElement(datas[k]);
        }
    }

    /**
     * Every column gets width 200 and centered text, and each string row is wrapped in a
     * PropertyData.
     */
    public AnalysTableModel(String colnames[], String datas[][]) {
        int columnCount = colnames.length;
        m_columns = new ColumnData[columnCount];
        for (int i = 0; i < columnCount; i++) {
            ColumnData colData = new ColumnData(colnames[i], 200, JLabel.CENTER);
            m_columns[i] = colData;
        }
        if (datas == null)
            return;
        int rowLength = datas[0].length;
        for (int i = 0; i < datas.length; i++) {
            PropertyData row = new PropertyData(datas[i]);
            m_vector.addElement(row);
        }
    }
    //重载一下...
    public AnalysTableModel(String colnames[], PropertyData datas[]) {
        int columnCount = colnames.length;
        m_columns = new ColumnData[columnCount];
        for (int i = 0; i < columnCount; i++) {
            ColumnData colData = new ColumnData(colnames[i], 50, JLabel.CENTER);
            m_columns[i] = colData;
        }
        if (datas == null)
            return;
        int size = datas.length;
        for (int k = 0; k < size; k++) {
            datas[k].getSize();
            m_vector.addElement(datas[k]);
        }
    }
    /**
     * Replaces columns and rows. Null colnames leaves no columns, so getColumnCount returns 0.
     * Otherwise each title gets columnWidth[i], left aligned, so columnWidth must be at least as
     * long as colnames. Rows are cleared before the null check, so a null datas empties the table.
     */
    public void modifyData(String colnames[], String datas[][], int[] columnWidth) {
        if(colnames == null)
        {
            m_columns = null;
        }
        else
        {
           int columnCount = colnames.length;
           m_columns = new ColumnData[columnCount];
           for (int i = 0; i < columnCount; i++) {
              ColumnData colData = new ColumnData(colnames[i], columnWidth[i], JLabel.LEFT);
              m_columns[i] = colData;
           }
        }
            
        m_vector.removeAllElements();
        if (datas == null)
            return;
        for (int i = 0; i < datas.length; i++) {
            PropertyData row = new PropertyData(datas[i]);
            m_vector.addElement(row);
        }
    }

    //重载一下...
    public void modifyData(String colnames[], PropertyData datas[]) {
        int columnCount = colnames.length;
        m_columns = new ColumnData[columnCount];
        for (int i = 0; i < columnCount; i++) {
            ColumnData colData = new ColumnData(colnames[i], 50, JLabel.LEFT);
            m_columns[i] = colData;
        }
        m_vector.removeAllElements();
        if (datas == null)
            return;
        int size = datas.length;
        for (int k = 0; k < size; k++) {
            m_vector.addElement(datas[k]);
        }
    }
    
    //重载一下...
    public void modifyData(ColumnData columns[], PropertyData datas[]) {
        m_columns = columns;
        int columnCount = columns.length;
        if (datas == null)
            return;
        int size = datas.length;
        m_vector.removeAllElements();
        for (int k = 0; k < size; k++) {
            m_vector.addElement(datas[k]);
        }
    }

    //增加一行数据
    public void addRow( String[] data )
    {
       // Fires no change event, so a shown JTable needs a tableChanged call or a fire method to
       // pick up the row.
       PropertyData userData = new PropertyData( data );
       m_vector.add(userData);
     }
    
    //删除一行数据
    public void   removeRow(int row)
    {
        // Valid indexes run from 0 to getRowCount() - 1; anything else throws.
        if ((row < 0) || (row >= m_vector.size()))
            throw new IndexOutOfBoundsException();
        else
            m_vector.removeElementAt(row);
    } 

    /**
     * 返回数据表中的数据的行数
     */
    public int getRowCount() {
        return m_vector.size();
    }

    /**
     * 返回数据表中数据的列数
     */
    public int getColumnCount() {
    	if(m_columns == null) return 0;
        return m_columns.length;
    }
    /**
     * 返回第column列的列名
     */
    public String getColumnName(int column) {
        return m_columns[column].getTitle();
    }
    //二次开发 added to get column
    public ColumnData getColumn(int column )
    {
        return m_columns[column];    
    }

    public boolean isCellEditable(int nRow, int nCol) {                
        return false;
    }

    /**
     * Out-of-range rows read as an empty string. nCol must lie within that row's vector.
     */
    public Object getValueAt(int nRow, int nCol) {
        if (nRow < 0 || nRow >= getRowCount())
            return "";
        PropertyData row = (PropertyData) m_vector.elementAt(nRow);
        return row.getRow().elementAt(nCol);
    }

    /**
     * value must be a PropertyData, because it replaces the whole row; nCol only names the cell
     * reported in the update event.
     */
    public void setValueAt(Object value, int nRow, int nCol) {
        if (nRow < 0 || nRow >= getRowCount())
            return;

        PropertyData data = (PropertyData) value;
        m_vector.setElementAt(data, nRow);
        fireTableCellUpdated(nRow, nCol);
    }

    private class ColumnListener extends MouseAdapter {
        JTable m_table;

        public ColumnListener(JTable table) {
            m_table = table;
        }

        /**
         * Clicking the current sort column flips its direction, while any other column becomes the
         * sort column with the direction unchanged. Example: index 0 ascending, a click on column
         * 0 gives descending, then a click on column 2 gives index 2, still descending.
         */
        public void mouseClicked(MouseEvent e) {
            TableColumnModel colModel = m_table.getColumnModel();
            // getColumnIndexAtX returns -1 past the last column, so such clicks are ignored.
            int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
            if (columnModelIndex < 0)
                return;
            int modelIndex      = colModel.getColumn(columnModelIndex).getModelIndex();
            if (modelIndex < 0)
                return;
            if (m_sortIndex == modelIndex)
                m_sortAsc = !m_sortAsc;
            else
                m_sortIndex = modelIndex;
            // Resets each header to its model title. It walks view columns 0 to m_columns.length -
            // 1, so the view must have at least that many columns.
            for (int i = 0; i < m_columns.length; i++) {
            	
                TableColumn column = colModel.getColumn(i);
                column.setHeaderValue(getColumnName(column.getModelIndex()));
            }
            m_table.getTableHeader().repaint();
        }
    }
}
