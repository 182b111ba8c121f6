/*
 * Adapts a list of rows to a Swing JTable, where each row's getRow vector supplies the cells and a
 * ColumnData array supplies titles, widths and alignment. Rows sit in order in one Vector; the
 * constructors fill it, and the modifyData overloads clear it and reload both columns and rows. No
 * cell is editable through the table, while setValueAt swaps a whole row. A header mouse listener
 * keeps a sort column and direction in shared fields and refreshes the header titles.
 */
package com.fenvevo.audit.gui.sca;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ScaTableModel extends AbstractTableModel
{
    /**
     * One PropertyData per table row, in display order; getRowCount is its size.
     */
    private Vector dataVector = new Vector();
	private ColumnData[] columns;
    /**
     * Model index of the sort column and its direction; only ColumnListener changes them, starting
     * from column 0 ascending.
     */
    private int sortIndex = 0;
    private boolean sortAsc = true;

    /**
     * tableColumns must not be null because its length is read; a null tableDatas gives a model
     * with columns but no rows.
     */
    public ScaTableModel(ColumnData[] tableColumns,
			PropertyData[] tableDatas) {
    	columns = tableColumns;
    	int columnCount = columns.length;
	    if(tableDatas == null)
	    	return;
	    int dataCount = tableDatas.length;
   	    for(int i = 0; i < dataCount; i++) {
   	    	PropertyData pData = tableDatas[i];
   	    	pData.getSize();
   	    	dataVector.addElement(pData);
   	    }
    }


    /**
     * Builds one centred, 50-wide column per title; a null dataRow gives an empty table, and each
     * element must be non-null because its size is read.
     */
    public ScaTableModel(String[] title, PropertyData[] dataRow){
        int iColumn=title.length;
        columns = new ColumnData[iColumn];
        for (int i=0;i<iColumn;i++){
            ColumnData cData = new ColumnData(title[i],50, JLabel.CENTER);
            columns[i] = cData;
        }
        if(dataRow==null) return;
        int iRow = dataRow.length;
        for (int i=0;i<iRow;i++){
            int iCol =  dataRow[i].getSize();
            dataVector.addElement(dataRow[i]);
        }
    }

    
    /**
     * Like the previous constructor but with 200-wide columns, wrapping each String[] in a new
     * PropertyData; {{"a","b"},{"c","d"}} yields two rows of two cells.
     */
    public ScaTableModel(String[] title, String[][] dataRow){
        int iColumn=title.length;
        columns = new ColumnData[iColumn];
        for (int i=0;i<iColumn;i++){
            ColumnData cData = new ColumnData(title[i],200, JLabel.CENTER);
            columns[i] = cData;
        }
        if(dataRow==null) return;
        for (int i=0;i<dataRow.length;i++){
            PropertyData pd=new PropertyData(dataRow[i]);
            dataVector.addElement(pd);
        }
    }
    
    /**
     * A null title clears the columns, so getColumnCount reports 0; otherwise columnWidth[i] sets
     * column i's width and must have at least title.length entries.
     */
    public void modifyData(String[] title, String[][] dataRow, int[] columnWidth){
        if(title==null) columns=null;
        else{
            int iColumn=title.length;
            columns = new ColumnData[iColumn];
            for (int i=0;i<iColumn;i++){
                ColumnData cData = new ColumnData(title[i], columnWidth[i], JLabel.LEFT);
                columns[i] = cData;
            }
        }
        dataVector.removeAllElements();
        if(dataRow==null) return;
        for (int i=0;i<dataRow.length;i++){
            PropertyData pd=new PropertyData(dataRow[i]);
            dataVector.addElement(pd);
        }
    }

    
    /**
     * Uses left-aligned, 50-wide columns and adds the given PropertyData objects directly as rows.
     */
    public void modifyData(String[] title, PropertyData[] dataRow){
        int iColumn=title.length;
        columns = new ColumnData[iColumn];
        for (int i=0;i<iColumn;i++){
            ColumnData cData = new ColumnData(title[i],50, JLabel.LEFT);
            columns[i] = cData;
        }
        dataVector.removeAllElements();
        if(dataRow==null) return;
        int iRow = dataRow.length;
        for (int i=0;i<iRow;i++){
            PropertyData pData=dataRow[i];
            dataVector.addElement(pData);
        }
    }

    
    /**
     * Like the other overloads, existing rows are dropped even when tableDatas is null.
     */
    public void modifyData(ColumnData[] tableColumns,
			PropertyData[] tableDatas) {
    	columns = tableColumns;
    	int columnCount = columns.length;
	    dataVector.removeAllElements();
	    if(tableDatas == null)
	    	return;
	   
	    int dataCount = tableDatas.length;
   	    for(int i = 0; i < dataCount; i++) {
   	    	PropertyData pData = tableDatas[i];
   	    	dataVector.addElement(pData);
   	    }
    }
    
    /**
     * Wraps the strings in a new PropertyData and appends it as the last row.
     */
    public void addRow(String[] dataRow){
        PropertyData pd = new PropertyData(dataRow);
        dataVector.add(pd);
    }

    /**
     * Only 0 to size-1 is accepted; index 3 on a three-row model throws IndexOutOfBoundsException.
     */
    public void removeRow(int index){
        if((index>=0)&&(index<dataVector.size()))
            dataVector.removeElementAt(index);
        else
            throw new IndexOutOfBoundsException();
    }
    public int getRowCount(){
        return dataVector.size();
    }

    public int getColumnCount()	{
        // columns is null after modifyData with a null title, so that case reports no columns.
        return (columns==null)?0:columns.length;
    }

    public String getColumnName(int column) {
        return columns[column].getTitle();
    }

    public ColumnData getColumn(int column){
        return columns[column];
    }
    public boolean isCellEditable(int nRow, int nCol) {
        return false;
    }

    /**
     * Rows out of range give an empty string; the column is read from the row's own vector, so a
     * row with fewer than nCol+1 cells makes elementAt throw.
     */
    public Object getValueAt(int nRow, int nCol){
        if(nRow < 0 || nRow >= getRowCount())
            return "";
        Vector row = ((PropertyData)dataVector.elementAt(nRow)).getRow();
        return row.elementAt(nCol);
    }

    /**
     * value must be a PropertyData and replaces the entire row at iRow, though listeners are told
     * only of cell iCol; rows outside the model are ignored.
     */
    public void setValueAt(Object value, int iRow, int iCol) {
        if(iRow < 0 || iRow >= getRowCount())
            return;
        PropertyData pData = (PropertyData)value;
        dataVector.setElementAt(pData, iRow);
        fireTableCellUpdated(iRow, iCol);
    }
    
    // Header click: toggles the sort direction or selects a new sort column
    private class ColumnListener extends MouseAdapter
    {
        JTable table;

        public ColumnListener(JTable table)
        {
            super();
            this.table = table;
        }

        public void mouseClicked(MouseEvent e)
        {
            TableColumnModel colModel = table.getColumnModel();
            // Negative when the click lies past the last column.
            int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
            if (columnModelIndex < 0)
                return;
            // Maps the view position to the model index, since columns can be reordered in the
            // view.
            int modelIndex = colModel.getColumn(columnModelIndex).getModelIndex();

            if (modelIndex < 0)
                return;
            // Clicking the current sort column flips direction; another column becomes the sort
            // column and keeps the current direction.
            if (sortIndex == modelIndex)
                sortAsc = !sortAsc;
            else
                sortIndex = modelIndex;

            // Resets each header to its plain title and repaints so the change shows.
            for (int i = 0; i < columns.length; i++)
            {
                TableColumn column = colModel.getColumn(i);
                column.setHeaderValue(getColumnName(column.getModelIndex()));
            }
            table.getTableHeader().repaint();
        }
    }
}
