/*
 * Holds one event built from an ID and a description, plus shared column titles and widths for a
 * table listing such events.
 */
package com.fenvevo.audit.gui.scc;

import com.fenvevo.anywhere.UniverLanguage;

import java.util.ArrayList;

public class SecureEvent
{
	// 表格列标题及列宽
	public static String[] SecureTitle =
	{ "ID",UniverLanguage.getString("SecureEvent.Desc")};
	public static int[] SecureTitleWidth =
	{ 100, 500};
	private int ID = 0;
	private String desc = null;

	/**
	 * The list must hold an Integer at index 0 and a String at index 1, or the casts throw.
	 */
	public SecureEvent(ArrayList al)
	{
		this.ID = ((Integer) al.get(0)).intValue();
		this.desc = (String) al.get(1);
	}
	public String[] toStringList()
	{
		String[] rs = new String[2];
	    rs[0] = this.ID + "";
	    rs[1] = this.desc;
		return rs;
	}
}
