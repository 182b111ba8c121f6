/*
 * Presents the selected OracleNode as a read-only two-column property table for a JTable: column 0
 * holds a localized label and column 1 the node's value as text. The node's type field picks the
 * layout, and getRowCount and getValueAt must agree on it: type 12 (read as SeqCliqueNode) has 5
 * rows, 2 (SecureNode) 4, 3 (CliqueNode) 6 and 4 (TriggerNode) 3. Types 11, 13, any other type or
 * a null node give an empty table. The node is set in the constructor and replaced through modify.
 */
package com.fenvevo.audit.gui.scc;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.secure.CliqueNode;
import com.fenvevo.audit.gui.secure.OracleNode;
import com.fenvevo.audit.gui.secure.SecureNode;
import com.fenvevo.audit.gui.secure.TriggerNode;

import javax.swing.table.AbstractTableModel;

public class SccTableModel extends AbstractTableModel
{
  /**
   * Node currently shown; null means no rows and every cell returns null.
   */
  private OracleNode on = null;

  public SccTableModel(OracleNode on)
  {
    this.on = on;
  }

  /**
   * Only swaps the node and fires no TableModelEvent, so a JTable already using this model shows
   * the new rows only after the caller notifies it, for example with fireTableDataChanged.
   */
  public void modify(OracleNode on)
  {
    this.on = on;
  }
  
  /**
   * Checks the type first, then the (row, column) pair; any pair outside that type's layout falls
   * through to null. Numbers become text by appending an empty string, so for type 3, row 4,
   * column 1, a count of 5 comes back as "5".
   */
  public Object getValueAt(int row, int column)
  {
    if (on == null)
      return null;
    if (on.type == 11)
    {
      return null;
    }
    else if (on.type == 12)
    {
      // The cast relies on every type-12 node being a SeqCliqueNode; another class with that type
      // would throw ClassCastException.
      SeqCliqueNode scn = (SeqCliqueNode) this.on;
      if (row == 0 && column == 0)
        return "ID :";
      else if (row == 0 && column == 1)
        return scn.ID + "";
      else if (row == 1 && column == 0)
        return UniverLanguage.getString("SccTableModel.thresholdEventname");
      else if (row == 1 && column == 1)
        return scn.strName;
      else if (row == 2 && column == 0)
        return UniverLanguage.getString("SccTableModel.thresholdTimeReference");
      else if (row == 2 && column == 1)
        return scn.timeValue + "";
      else if (row == 3 && column == 0)
        return UniverLanguage.getString("SccTableModel.thresholdtimeUnit");
      else if (row == 3 && column == 1)
      {
        // Matched case-insensitively: "h" gives hours, "m" minutes, and any other unit falls back
        // to seconds.
        if (scn.strTimeUnit.compareToIgnoreCase("h") == 0)
          return UniverLanguage.getString("SccTableModel.hour");
        else if (scn.strTimeUnit.compareToIgnoreCase("m") == 0)
          return UniverLanguage.getString("SccTableModel.munite");
        return UniverLanguage.getString("SccTableModel.second"); // second
      }
      else if (row == 4 && column == 0)
        return UniverLanguage.getString("SccTableModel.thresholdEventSwitch");
      else if (row == 4 && column == 1)
      {
        if (scn.onOff)
          return UniverLanguage.getString("SccTableModel.on");
        return UniverLanguage.getString("SccTableModel.off");
      }
      else
        return null;
    }
    else if (this.on.type == 13)
    {
      return null;
    }
    else if (this.on.type == 2)
    {
      SecureNode sn = (SecureNode) this.on;
      if (row == 0 && column == 0)
        return "ID :";
      else if (row == 0 && column == 1)
        return sn.ID+"";
      else if (row == 1 && column == 0)
        return UniverLanguage.getString("SccTableModel.securityEventtype");
      else if (row == 1 && column == 1)
      {
        // Only "S", in either case, maps to the system level; every other value shows as user
        // level.
        if (sn.strLevel.compareToIgnoreCase("S")==0)
          return UniverLanguage.getString("SccTableModel.systemLevel");
        return UniverLanguage.getString("SccTableModel.userLevel");
      }
      else if (row == 2 && column == 0)
        return UniverLanguage.getString("SccTableModel.securityEvent");
      else if (row == 2 && column == 1)
      {
        // "a" means all operations and "s" success, both case-insensitive; any other mode shows
        // the failed-operation label.
        if (sn.strMode.compareToIgnoreCase("a") == 0)
          return UniverLanguage.getString("SccTableModel.allOperations");
        if (sn.strMode.compareToIgnoreCase("s") == 0)
          return UniverLanguage.getString("SccTableModel.operationSuccess");
        return UniverLanguage.getString("SccTableModel.operationFailed");
      }
      else if (row == 3 && column == 0)
        return UniverLanguage.getString("SccTableModel.securityEventSwich");
      else if (row == 3 && column == 1)
      {
        // Only "t", in either case, counts as on; every other string shows as off.
        if (sn.onOff.compareToIgnoreCase("t") == 0)
          return UniverLanguage.getString("SccTableModel.on");
        return UniverLanguage.getString("SccTableModel.off");
      }
      else
        return null;
    }
    else if (this.on.type == 3)
    {
      // Same first four rows as type 12, plus an event count in row 4 and a string switch in row
      // 5, giving the six rows getRowCount reports.
      CliqueNode cn = (CliqueNode) this.on;
      if (row == 0 && column == 0)
        return "ID :";
      else if (row == 0 && column == 1)
        return cn.ID+"";
      else if (row == 1 && column == 0)
        return UniverLanguage.getString("SccTableModel.thresholdEventName");
      else if (row == 1 && column == 1)
        return cn.strName;
      else if (row == 2 && column == 0)
        return UniverLanguage.getString("SccTableModel.thresholdTimeParam");
      else if (row == 2 && column == 1)
        return cn.timeValue + "";
      else if (row == 3 && column == 0)
        return UniverLanguage.getString("SccTableModel.thresholdTimeUnit");
      else if (row == 3 && column == 1)
      {
        if (cn.strTimeUnit.compareToIgnoreCase("h") == 0)
          return UniverLanguage.getString("SccTableModel.hour");
        else if (cn.strTimeUnit.compareToIgnoreCase("m") == 0)
          return UniverLanguage.getString("SccTableModel.minute");
        return UniverLanguage.getString("SccTableModel.second"); // second
      }
      else if (row == 4 && column == 0)
        return UniverLanguage.getString("SccTableModel.thresholdEventTimesCount");
      else if (row == 4 && column == 1)
        return cn.count+"";
      else if (row == 5 && column == 0)
        return UniverLanguage.getString("SccTableModel.thresholdEventSwich");
      else if (row == 5 && column == 1)
      {
        if (cn.onOff.compareToIgnoreCase("t") == 0)
          return UniverLanguage.getString("SccTableModel.on");
        return UniverLanguage.getString("SccTableModel.off");
      }
      else
        return null;
    }
    else if (this.on.type == 4)
    {
      TriggerNode tn = (TriggerNode)this.on;
      if (row == 0 && column == 0)
        return "ID :";
      else if (row == 0 && column == 1)
        return tn.ID+"";
      else if (row == 1 && column == 0)
        return UniverLanguage.getString("SccTableModel.triggerAlarm");
      else if (row == 1 && column == 1)
      {
        // The alarm and punish codes are those SccTriggerAddDlg writes; alarm 1 gives the alarm
        // label and any other code the punish label.
        if (tn.alarm == 1)
          return UniverLanguage.getString("SccTableModel.openSecurityAlarm");
        return UniverLanguage.getString("SccTableModel.openSecurityPunish");
      }
      else if (row == 2 && column == 0)
        return UniverLanguage.getString("SccTableModel.triggerEventPunish");
      else if (row == 2 && column == 1)
      {
        // Punish 1 and 2 have their own labels; any other code, such as the 3 the add dialog uses
        // as its fallback, shows the combined label.
        if (tn.punish == 1)
          return UniverLanguage.getString("SccTableModel.systemkickOutuser");
        else if (tn.punish == 2)
          return UniverLanguage.getString("SccTableModel.systemLockUser");
        return UniverLanguage.getString("SccTableModel.systemkickoutAndLockUser");
      }
      else
        return null;
    }
    return null;
  }

  /**
   * Each count must equal the highest row index handled for that type in getValueAt plus one, so a
   * layout change means editing both methods.
   */
  public int getRowCount()
  {
    if (this.on == null)
      return 0;
    if (this.on.type == 11)
      return 0;// 不支持
    else if (this.on.type == 12)
      return 5;
    else if (this.on.type == 13)
      return 0;// 不支持
    else if (this.on.type == 2)
      return 4;
    else if (this.on.type == 3)
      return 6;
    else if (this.on.type == 4)
      return 3;
    return 0;
  }

  public int getColumnCount()
  {
    return 2;
  }

  public String getColumnName(int column)
  {
    return null;
  }

  /**
   * Every cell is read-only, so a JTable never starts an editor on this model.
   */
  public boolean isCellEditable(int row, int column)
  {
    return false;
  }


}
