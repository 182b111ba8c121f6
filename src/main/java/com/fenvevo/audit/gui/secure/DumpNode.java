package com.fenvevo.audit.gui.secure;

import com.fenvevo.sql.Timestamp;

import java.util.ArrayList;

/**
 * One dump record: time, file name, path and number.
 */
public class DumpNode 
{
	//dump time
	//file's name
	//the path of the dump file
	//the number of the dump
	public Timestamp	dumpTime;
	public String		fileName;
	public String		filePath;
	public int			dumpNum;
	
	public DumpNode()
	{
		
	}
	
	/**
	 * Elements 0 to 3 must have these types in this order or the casts throw.
	 */
	public DumpNode(ArrayList alDump)
	{
		this.dumpTime 		= (Timestamp)alDump.get(0);
		this.fileName 	= (String)alDump.get(1);
		this.filePath 	= (String)alDump.get(2);
		this.dumpNum 	= ((Integer)alDump.get(3)).intValue();
	}
	
	public Timestamp getDumpTime()
	{
		return this.dumpTime;
	}
	
	public String getFileName()
	{
		return this.fileName;
	}
	
	public String getFilePath()
	{
		return this.filePath;
	}
	
	public int getDumpNum()
	{
		return this.dumpNum;
	}
}
