/*
 * Keeps focus in a text field until its text parses: type 4 as an int, with a leading '+' stripped
 * first, and type 6 as a float. Null or empty text passes, and any other type code accepts
 * everything. CliqueModifyDlg attaches it next to HetlPlainDocument using the same type code.
 */
package com.fenvevo.audit.gui.secure;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class HetlInputVerifier extends InputVerifier 
{
	public int iType = 0;
	
	public HetlInputVerifier()
	{
		super();
	}
	
	public HetlInputVerifier(int iType)
	{
		super();
		this.iType = iType;
	}
	
	public static boolean parseIsRight(String strParse, int iType)
	{
		if(strParse == null)
		{
			return true;
		}
		if(strParse.equals(""))
		{
			return true;
		}
		
		//judge the parse to be integer (type 4) or float (type 6), returns false if it does not parse
		try
		{
			if(iType == 4)
			{
				if(strParse.indexOf("+") == 0)
				{
					Integer.parseInt(strParse.substring(1));
					return true;
				}
				else
				{
					Integer.parseInt(strParse);
					return true;
				}
			}
			else if(iType == 6)
			{
				Float.parseFloat(strParse);
				return true;
			}
		}
		catch(NumberFormatException ex)
		{
			return false;
		}
		
		return true;
	}
	
	public boolean verify(JComponent jc)
    {
        // The component must be a text component, otherwise this cast throws.
        JTextComponent jtc = (JTextComponent)jc;
        String strParse = jtc.getText();
        
    	return parseIsRight(strParse, iType);
    }
}
