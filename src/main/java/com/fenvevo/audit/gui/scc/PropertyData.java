/*
 * Holds one table row as a Vector whose cells are the given array's elements in order; getSize
 * counts them.
 */
package com.fenvevo.audit.gui.scc;

import java.util.Vector;

class PropertyData{
    private Vector row;
    public PropertyData(Object[] row){
    	int iSize = row.length;
    	this.row = new Vector();
        for (int i =0; i < iSize; i++){
            this.row.addElement(row[i]);
        }
    }

    public Vector getRow(){
        return row;
    }
    public int getSize(){
        return row.size();
    }
}
