/*
 * Holds a table column's title, width and alignment; of these, only the width can be changed after
 * construction, through setWidth.
 */
package com.fenvevo.audit.gui;

class LogConfColumnData
{
	private String title;    
	private int width;    
	private int alignment;
    
	public LogConfColumnData(String title, int width, int alignment)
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
