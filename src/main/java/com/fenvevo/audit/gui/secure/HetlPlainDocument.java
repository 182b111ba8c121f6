/*
 * Filters text input: each insert is first applied to a copy of the current text, and it reaches
 * the document only if the whole result passes inputIsRight for the type code. Rejected inserts
 * are dropped silently. inputIsRight checks the first character, then every neighbouring pair
 * against a table whose rows are the class of the current character and whose columns are the
 * class of the next one, where 1 allows the pair. Removals go through PlainDocument unchanged.
 */
package com.fenvevo.audit.gui.secure;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class HetlPlainDocument extends PlainDocument 
{
	public int iType = 0;
	
	public HetlPlainDocument()
	{
		super();
	}
	
	public HetlPlainDocument(int iType)
	{
		super();
		this.iType = iType;
	}
	
	public void insertString(int offset, 
			String str, AttributeSet attributeSet) 
		throws BadLocationException 
	{
		if(str == null) 
        {
            return;
        }
		else if(str.equals(""))
        {
            return;
        }
		
		// Builds the text as it would look after the insert: "12" with "3" at offset 1 gives
		// "132".
		String strNew = this.getText(0, this.getLength());
		strNew = strNew.substring(0, offset) + 
			str + strNew.substring(offset);
		
		boolean isRight = inputIsRight(strNew, iType);
		if(isRight)
		{
			// Called only when the check passes, so a rejected paste leaves the text unchanged
			// with no exception.
			super.insertString(offset, str, attributeSet);
		}
    }

	//{4, 1979, 6}
	public static boolean inputIsRight(String strInput, int iType)
	{
		if(strInput == null)
		{
			return true;
		}
		if(strInput.equals(""))
		{
			return true;
		}
		
		// Only the digit column holds 1, so a sign may be followed only by a digit and nothing may
		// be followed by a sign: "-12" passes, while "1-2" and "--1" fail.
		if(iType == 4)
		{
			//rows: current char, columns: next char; order + - digit
			final int [][] iSymbol = {
				{0, 0, 1},
				{0, 0, 1},
				{0, 0, 1}
			};
			char ch = 0;
			char [] cs = strInput.toCharArray();
			
			//the first char may only be '+', '-' or a digit
			ch = cs[0];
			if(ch == '+')
			{
				;
			}
			else if(ch == '-')
			{
				;
			}
			else if(!Character.isDigit(ch))
			{
				return false;
			}
			
			// Checks pairs (i, i+1); a single character such as "-" only meets the first-character
			// test and passes.
			for(int i=0; i<cs.length-1; i++)
			{
				byte bCurrent = 0, bNext = 0;
				ch = cs[i];
				if(ch == '+')
				{
					bCurrent = 0;
				}
				else if(ch == '-')
				{
					bCurrent = 1;
				}
				else if(Character.isDigit(ch))
				{
					bCurrent = 2;
				}
				else
				{
					return false;
				}
				ch = cs[i+1];
				if(ch == '+')
				{
					bNext = 0;
				}
				else if(ch == '-')
				{
					bNext = 1;
				}
				else if(Character.isDigit(ch))
				{
					bNext = 2;
				}
				else
				{
					return false;
				}
				if(iSymbol[bCurrent][bNext] == 0)
				{
					return false;
				}
			}
			
		}
		else if(iType == 1979)
		{
			//rows: current char, columns: next char; order + digit
			final int [][] iSymbol = {
				{0, 1},
				{0, 1}
			};
			char ch = 0;
			char [] cs = strInput.toCharArray();
			
			//the first char may only be '+' or a digit
			ch = cs[0];
			if(ch == '+')
			{
				;
			}
			else if(!Character.isDigit(ch))
			{
				return false;
			}
			
			// The '+' column is all 0, so '+' can appear only first: "+7" passes, "7+" and "++"
			// fail.
			for(int i=0; i<cs.length-1; i++)
			{
				byte bCurrent = 0, bNext = 0;
				ch = cs[i];
				if(ch == '+')
				{
					bCurrent = 0;
				}
				else if(Character.isDigit(ch))
				{
					bCurrent = 1;
				}
				else
				{
					return false;
				}
				ch = cs[i+1];
				if(ch == '+')
				{
					bNext = 0;
				}
				else if(Character.isDigit(ch))
				{
					bNext = 1;
				}
				else
				{
					return false;
				}
				if(iSymbol[bCurrent][bNext] == 0)
				{
					return false;
				}
			}
			
		}
		else if(iType == 6)
		{
			//rows: current char, columns: next char; order + - e E . digit
			final int [][] iSymbol = {
				{0,0,0,0,1,1},
				{0,0,0,0,1,1},
				{1,1,0,0,0,1},
				{1,1,0,0,0,1},
				{0,0,1,1,0,1},
				{0,0,1,1,1,1}
			};
			char ch = 0;
			char [] cs = strInput.toCharArray();
			
			//the first char may be '+', '-', '.' or a digit, but not 'e' or 'E'
			ch = cs[0];
			if(ch == '+')
			{
				;
			}
			else if(ch == '-')
			{
				;
			}
			else if(ch == '.')
			{
				;
			}
			else if(Character.isDigit(ch))
			{
				;
			}
			else
			{
				return false;
			}
			
			// Traced "1.5e-3": digit then '.', '.' then digit, digit then 'e', 'e' then '-', '-'
			// then digit each hit 1, so it passes. Only neighbouring pairs are checked, not how
			// many '.' or exponents appear.
			for(int i=0; i<cs.length-1; i++)
			{
				byte bCurrent = 0, bNext = 0;
				ch = cs[i];
				if(ch == '+')
				{
					bCurrent = 0;
				}
				else if(ch == '-')
				{
					bCurrent = 1;
				}
				else if(ch == 'e')
				{
					bCurrent = 2;
				}
				else if(ch == 'E')
				{
					bCurrent = 3;
				}
				else if(ch == '.')
				{
					bCurrent = 4;
				}
				else if(Character.isDigit(ch))
				{
					bCurrent = 5;
				}
				else
				{
					return false;
				}
				ch = cs[i+1];
				if(ch == '+')
				{
					bNext = 0;
				}
				else if(ch == '-')
				{
					bNext = 1;
				}
				else if(ch == 'e')
				{
					bNext = 2;
				}
				else if(ch == 'E')
				{
					bNext = 3;
				}
				else if(ch == '.')
				{
					bNext = 4;
				}
				else if(Character.isDigit(ch))
				{
					bNext = 5;
				}
				else
				{
					return false;
				}
				if(iSymbol[bCurrent][bNext] == 0)
				{
					return false;
				}
			}
			
		}
		
		// Type codes other than 4, 1979 and 6 accept any text.
		return true;
	}
}
