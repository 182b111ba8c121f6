/*
 * Tree node for a trigger, with node type 4, a localized name, and alarm and punish codes that
 * default to 1.
 */
package com.fenvevo.audit.gui.secure;

import com.fenvevo.anywhere.UniverLanguage;

public class TriggerNode extends OracleNode
{

	public int alarm = 1;
	public int punish = 1;
	
	public TriggerNode()
	{
		super();
		type = 4;
		strName = UniverLanguage.getString("TriggerNode.triggerNode");
	}

}
