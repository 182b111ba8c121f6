/*
 * Holds one table row as a Vector of cell values, added in array order; getRow returns that live
 * vector.
 */
package com.fenvevo.audit.gui;

import java.util.Vector;

//保存一行数据
class PropertyData
{
	// 记录该行各列的数据
	private Vector row = new Vector();
    // 通过各列数据初始化
	public PropertyData(Object[] data)
	{
		int size = data.length;
		for (int i = 0; i < size; i++)
			row.addElement(data[i]);
	}
	// 获取行数据
    public Vector getRow() {
    	return row;
    }
    // 获取列数
    public int getSize() {
    	return row.size();
    }
}
