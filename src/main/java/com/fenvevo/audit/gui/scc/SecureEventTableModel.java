/*
 * Read-only Swing table model that keeps ColumnData descriptors and one PropertyData per row in a
 * Vector. The constructors and the modifyData variants build the columns either from titles and
 * widths or from a ColumnData array, and they replace all rows. None of them fire model events, so
 * callers must notify the table, as SecureEventDlg does through tableChanged. getValueAt reads one
 * cell from the row's PropertyData vector. A private header listener keeps a sort column and a
 * sort direction.
 */
package com.fenvevo.audit.gui.scc;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

//  显示安全事件所用的表格数据结构
//  包含列标题和数据

public class SecureEventTableModel
    extends AbstractTableModel {

  /**
   * Can be null after modifyData is called with null titles; getColumnCount then reports 0.
   */
  private ColumnData[] columns;
  private Vector dataVector = new Vector();

  /**
   * sortIndex and sortAsc are changed only by ColumnListener.
   */
  private int sortIndex = 0;
  private boolean sortAsc = true;

  /**
   * Stores the given PropertyData objects by reference; a null array gives a model with columns
   * but no rows.
   */
  public SecureEventTableModel(ColumnData[] columns,
                               PropertyData[] propertydata) {
    this.columns = columns;

    int numCols = columns.length;

    if (propertydata == null) {
      return;
    }

    int numRows = propertydata.length;

    for (int nRow = 0; nRow < numRows; nRow++) {
      propertydata[nRow].getSize();
      dataVector.addElement(propertydata[nRow]);
    }
  }

  /**
   * Each title is paired with the width at the same index, so columnWidth must be at least as long
   * as columns; null data gives no rows.
   */
  public SecureEventTableModel(String[] columns, String[][] data, int columnWidth[]) {
    int numCols = columns.length;
    this.columns = new ColumnData[numCols];

    for (int nCol = 0; nCol < numCols; nCol++) {
      ColumnData columndata = new ColumnData(columns[nCol], columnWidth[nCol], 0);
      this.columns[nCol] = columndata;
    }

    if (data == null) {
      return;
    }

    int numRows = data[0].length;

    // Each string array becomes one PropertyData row, so the single null row passed by
    // SecureEventDlg still counts as one row.
    for (int nRow = 0; nRow < data.length; nRow++) {
      PropertyData rowData = new PropertyData(data[nRow]);
      dataVector.addElement(rowData);
    }

  }

  public SecureEventTableModel(String[] columns, PropertyData[] propertydata, int columnWidth[]) {
    int numCols = columns.length;
    this.columns = new ColumnData[numCols];

    for (int nCol = 0; nCol < numCols; nCol++) {
      ColumnData columndata = new ColumnData(columns[nCol], columnWidth[nCol], 0);
      this.columns[nCol] = columndata;
    }

    if (propertydata == null) {
      return;
    }

    int numRows = propertydata.length;

    for (int nRow = 0; nRow < numRows; nRow++) {
      propertydata[nRow].getSize();
      dataVector.addElement(propertydata[nRow]);
    }
  }

  /**
   * A null columns array clears the column set; rows are always removed before the refill, so null
   * data leaves the model empty.
   */
  public void modifyData(String[] columns, String[][] data, int columnWidth[]) {
    if (columns == null) {
      this.columns = null;
    }
    else {
      int numCols = columns.length;
      this.columns = new ColumnData[numCols];

      for (int nCol = 0; nCol < numCols; nCol++) {
        ColumnData columndata = new ColumnData(columns[nCol],
                                               columnWidth[nCol],
                                               2);
        this.columns[nCol] = columndata;
      }
    }

    dataVector.removeAllElements();

    if (data == null) {
      return;
    }

    int numRows = data.length;

    for (int nRow = 0; nRow < numRows; nRow++) {
      PropertyData rowData = new PropertyData(data[nRow]);
      dataVector.addElement(rowData);
    }
  }

  /**
   * Unlike the String[][] variant, columns must be non-null here, and the given PropertyData
   * objects are stored as they are.
   */
  public void modifyData(String[] columns, PropertyData[] propertydata,
                         int columnWidth[]) {
    int numCols = columns.length;
    this.columns = new ColumnData[numCols];

    for (int nCol = 0; nCol < numCols; nCol++) {
      ColumnData columndata = new ColumnData(columns[nCol],
                                             columnWidth[nCol],
                                             2);
      this.columns[nCol] = columndata;
    }

    dataVector.removeAllElements();

    if (propertydata == null) {
      return;
    }

    int numRows = propertydata.length;

    for (int nRow = 0; nRow < numRows; nRow++) {
      dataVector.addElement(propertydata[nRow]);
    }
  }

  /**
   * Takes the ColumnData array as given and replaces all rows.
   */
  public void modifyData(ColumnData[] columns, PropertyData[] propertydata) {
    this.columns = columns;

    int numCols = columns.length;
    dataVector.removeAllElements();

    if (propertydata == null) {
      return;
    }

    int numRows = propertydata.length;

    for (int nRow = 0; nRow < numRows; nRow++) {
      dataVector.addElement(propertydata[nRow]);
    }
  }

  public void addRow(String[] rowValue) {
    PropertyData newRow = new PropertyData(rowValue);
    dataVector.add(newRow);
  }

  /**
   * Throws for any index outside 0..size-1; like addRow, it fires no event.
   */
  public void removeRow(int index) {
    if (index < 0 || index >= dataVector.size()) {
      throw new IndexOutOfBoundsException();
    }

    dataVector.removeElementAt(index);
  }

  public int getRowCount() {
    return dataVector.size();
  }

  public int getColumnCount() {
    return (columns == null) ? 0 : columns.length;
  }

  public String getColumnName(int column) {
    return (columns[column].getTitle());
  }

  public ColumnData getColumn(int column) {
    return (columns[column]);
  }

  public boolean isCellEditable(int nRow, int nCol) {
    return false;
  }

  /**
   * A row outside the range returns "" rather than throwing; the column index is not checked and
   * is passed straight to the row's vector.
   */
  public Object getValueAt(int nRow, int nCol) {
    if (nRow < 0 || nRow >= getRowCount()) {
      return "";
    }

    PropertyData rowData = (PropertyData) dataVector.elementAt(nRow);
    Vector vector = rowData.getRow();

    return vector.elementAt(nCol);

  }

  /**
   * Replaces the whole row with value, which must be a PropertyData, but the event reports only
   * cell nCol as changed.
   */
  public void setValueAt(Object value, int nRow, int nCol) {
    if (nRow < 0 || nRow >= getRowCount()) {
      return;
    }

    PropertyData rowData = (PropertyData) value;
    dataVector.setElementAt(rowData, nRow);

    fireTableCellUpdated(nRow, nCol);
  }

  private class ColumnListener
      extends MouseAdapter {
    JTable table;

    public ColumnListener(JTable t) {
      table = t;
    }

    /**
     * Clicking the current sort column flips sortAsc, while clicking another column switches
     * sortIndex and keeps the direction. Headers are then relabelled from the model names and
     * repainted; the rows are not reordered here.
     */
    public void mouseClicked(MouseEvent e) {
      TableColumnModel colModel = table.getColumnModel();
      int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
      if (columnModelIndex < 0) {
        return;
      }
      int modelIndex = colModel.getColumn(columnModelIndex).getModelIndex();

      if (modelIndex < 0) {
        return;
      }

      if (sortIndex == modelIndex) {
        sortAsc = !sortAsc;
      }
      else {
        sortIndex = modelIndex;
      }

      // Uses columns.length as the number of view columns, so the view must contain every model
      // column.
      for (int i = 0; i < columns.length; i++) {
        TableColumn column = colModel.getColumn(i);
        column.setHeaderValue(getColumnName(column.getModelIndex()));
      }

      table.getTableHeader().repaint();
    }
  }
}
