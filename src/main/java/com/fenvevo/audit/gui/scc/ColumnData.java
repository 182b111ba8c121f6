package com.fenvevo.audit.gui.scc;

/**
 * Title and width of one table column. The alignment is accepted for the callers and not kept.
 */
class ColumnData
{
	private String title;
	private int width;

	public ColumnData(String title, int width, int alignment)
	{
		this.title = title;
		this.width = width;
	}

	public String getTitle()
	{
		return title;
	}

	public int getWidth()
	{
		return width;
	}
}
