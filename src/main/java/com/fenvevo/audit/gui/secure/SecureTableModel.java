/*
 * Read-only two-column table model that lists one node's properties, a label in column 0 and its
 * value in column 1, by node type: 1 root, 2 security event, 3 clique event, 4 trigger. Stored
 * codes become language texts here; for example, trigger punish 2 shows the lock-user text. Cells
 * not listed for a type return null, and a null node or an unknown type gives an empty table.
 */
package com.fenvevo.audit.gui.secure;

import com.fenvevo.anywhere.UniverLanguage;

import javax.swing.table.AbstractTableModel;

/**
 * 只根据不同的on返回不同的长度
 */
public class SecureTableModel extends AbstractTableModel
{
	// 内置变量
	private OracleNode	on	= null;

	public SecureTableModel( OracleNode on )
	{
		this.on = on;
	}

	/**
	 * Replaces the node without firing any table-model event, so the caller has to refresh the
	 * view itself.
	 */
	public void modify( OracleNode on )
	{
		this.on = on;
	}

	public Object getValueAt( int row, int col )
	{
		if ( on == null )
		{
			return null;
		}

		// oracle:root node
		if ( on.type == 1 )
		{
			RootNode rn = (RootNode)on;
			if ( row==0 && col==0 )
			{
				return "ID :";
			}
			else if ( row==0 && col==1 )
			{
				return rn.ID + "";
			}
			else
			{
				return null;
			}
		}

		// oracle:secure node 安全事件
		else if ( on.type == 2 )
		{
			SecureNode sn = (SecureNode)on;
			if ( row==0 && col==0 )
			{
				return "ID :";
			}
			else if ( row==0 && col==1 )
			{
				return sn.ID + "";
			}

			else if ( row==1 && col==0 )
			{
				return UniverLanguage.getString("SecureTableModel.securityType");
			}
			else if ( row==1 && col==1 )
			{
				// Case-insensitive: S and s both show system level, and every other code shows
				// user level.
				if ( sn.strLevel.compareToIgnoreCase("S") == 0 )
				{
					return UniverLanguage.getString("SecureTableModel.systemLevel");
				}
				else
				{
					return UniverLanguage.getString("SecureTableModel.userLevel");
				}
			}

			else if ( row==2 && col==0 )
			{
				return UniverLanguage.getString("SecureTableModel.securityCondition");
			}
			else if ( row==2 && col==1 )
			{
				// a shows all operations, s success only, and any other code failure.
				if ( sn.strMode.compareToIgnoreCase("a") == 0 )
				{
					return UniverLanguage.getString("SecureTableModel.allOperations");
				}
				else if ( sn.strMode.compareToIgnoreCase("s") == 0 )
				{
					return UniverLanguage.getString("SecureTableModel.operationSuccess");
				}
				else
				{
					return UniverLanguage.getString("SecureTableModel.operationFailed");
				}
			}

			else if ( row==3 && col==0 )
			{
				return UniverLanguage.getString("SecureTableModel.securityEventOnOffMessage");
			}
			else if ( row==3 && col==1 )
			{
				if ( sn.onOff.compareToIgnoreCase("t") == 0 )
				{
					return UniverLanguage.getString("SecureTableModel.on");
				}
				else
				{
					return UniverLanguage.getString("SecureTableModel.off");
				}
			}

			else
			{
				return null;
			}
		}

		// oracle:clique node
		else if ( on.type == 3 )
		{
			CliqueNode cn = (CliqueNode)on;

			if ( row==0 && col==0 )
			{
				return "ID :";
			}
			else if ( row==0 && col==1 )
			{
				return cn.ID + "";
			}

			else if ( row==1 && col==0 )
			{
				return UniverLanguage.getString("SecureTableModel.thresholdEventName");
			}
			else if ( row==1 && col==1 )
			{
				return cn.strName;
			}

			else if ( row==2 && col==0 )
			{
				return UniverLanguage.getString("SecureTableModel.thresholdTimeParam");
			}
			else if ( row==2 && col==1 )
			{
				return cn.timeValue + "";
			}

			else if ( row==3 && col==0 )
			{
				return UniverLanguage.getString("SecureTableModel.thresholdTimeUnit");
			}
			else if ( row==3 && col==1 )
			{
				String str = cn.strTimeUnit;
				// h is hours, m minutes, and any other unit code, including s, seconds.
				if ( str.compareToIgnoreCase("h") == 0 )
				{
					return UniverLanguage.getString("SecureTableModel.hour");
				}
				else if ( str.compareToIgnoreCase("m") == 0 )
				{
					return UniverLanguage.getString("SecureTableModel.minute");
				}
				else
				{
					return UniverLanguage.getString("SecureTableModel.second");
				}
			}

			else if ( row==4 && col==0 )
			{
				return UniverLanguage.getString("SecureTableModel.thresholdEventTimesCount");
			}
			else if ( row==4 && col==1 )
			{
				return cn.count + "";
			}

			else if ( row==5 && col==0 )
			{
				return UniverLanguage.getString("SecureTableModel.thresholdEventOnOff");
			}
			else if ( row==5 && col==1 )
			{
				if ( cn.onOff.compareToIgnoreCase("t") == 0 )
				{
					return UniverLanguage.getString("SecureTableModel.on");
				}
				else
				{
					return UniverLanguage.getString("SecureTableModel.off");
				}
			}

			else
			{
				return null;
			}
		}

		// oracle:trigger node
		else if ( on.type == 4 )
		{
			TriggerNode tn = (TriggerNode)on;
			if ( row==0 && col==0 )
			{
				return "ID :";
			}
			else if ( row==0 && col==1 )
			{
				return tn.ID + "";
			}

			else if ( row==1 && col==0 )
			{
				return UniverLanguage.getString("SecureTableModel.triggerEventAlarm");
			}
			else if ( row==1 && col==1 )
			{
				// Only 1 shows the security-alarm text; every other value shows the user-punish
				// text.
				if ( tn.alarm == 1 )
				{
					return UniverLanguage.getString("SecureTableModel.openSecurityAlarm");
				}
				else
				{
					return UniverLanguage.getString("SecureTableModel.openUserPunish");
				}
			}

			else if ( row==2 && col==0 )
			{
				return UniverLanguage.getString("SecureTableModel.triggerEventPunish");
			}
			else if ( row==2 && col==1 )
			{
				// 1 kicks the user out, 2 locks the user, and any other value, such as 0 or 3,
				// shows the combined kick-out-and-lock text.
				if ( tn.punish == 1 )
				{
					return UniverLanguage.getString("SecureTableModel.systemKickoutUser");
				}
				else if ( tn.punish == 2 )
				{
					return UniverLanguage.getString("SecureTableModel.systemLockuser");
				}
				else
				{
					return UniverLanguage.getString("SecureTableModel.systemKickoutLockuser");
				}
			}

			else
			{
				return null;
			}
		}

		// unknown oracle node
		else
		{
			return null;
		}
	}

	/**
	 * Each count must equal the highest row handled for that type in getValueAt plus one; clique
	 * rows 0 to 5 give 6.
	 */
	public int getRowCount()
	{
		if ( on == null )
		{
			return 0;
		}

		if ( on.type == 1 )
		{
			return 1;
		}
		else if ( on.type == 2 )
		{
			return 4;
		}
		else if ( on.type == 3 )
		{
			return 6;
		}
		else if ( on.type == 4 )
		{
			return 3;
		}
		else
		{
			return 0;
		}
	}

	public int getColumnCount()
	{
		return 2;
	}

	@Override
	public String getColumnName( int col )
	{
		// Neither column has header text.
		return null;
	}

	@Override
	public boolean isCellEditable( int row, int col )
	{
		return false;
	}
}
