/*
 * Holds a table column's title, width and alignment; ConfTableModel builds each with width 50 and
 * alignment 0, and only the width can change later.
 */
package com.fenvevo.audit.gui;

class ConfColumnData
{
	private String title;    
	private int width;    
	private int alignment;
    
	public ConfColumnData(String title, int width, int alignment)
	{
		this.title = title;
		this.width = width;
		this.alignment = alignment;
	}
    
	public String getTitle()
	{
		return title;
	}

	public int getWidth()
	{
		return width;
	}

	public int getAlignment()
	{
		return alignment;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}
}
