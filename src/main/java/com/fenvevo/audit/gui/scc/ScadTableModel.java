/*
 * Keeps an ordered list of integer IDs with their texts and shows it as a three-column table that
 * cannot be edited: a 1-based row label, the ID and the text. Two parallel lists hold IDs and
 * texts at matching positions, and each edit changes both. The public current field records the
 * row to select after an edit, or -1 when the edit was rejected or the list is empty. generateSN
 * turns the stored IDs into SecureNode objects through a DBAConnection.
 */
package com.fenvevo.audit.gui.scc;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.secure.SecureNode;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class ScadTableModel extends AbstractTableModel {
	/**
	 * alID and alTX are parallel: index i of each belongs to the same row.
	 */
	private ArrayList alID = new ArrayList();
	private ArrayList alTX = new ArrayList();
	public int current = -1;

	public void Ad(int id, String s) {
		alID.add(new Integer(id));
		alTX.add(s);
		current = alID.size() - 1;
	}

	/**
	 * current keeps the removed index, or moves to the new last row when the last row went;
	 * removing index 2 of 3 leaves current 1.
	 */
	public void De(int index) {
		if (alID == null || alTX == null) {
			current = -1;
			return;
		}
		int num = alID.size();
		if (index < 0 || index > num - 1) {
			current = -1;
			return;
		}
		alID.remove(index);
		alTX.remove(index);
		num--;
		if (num == 0)
			current = -1;
		else
			current = index == num ? index - 1 : index;
	}

	public void clear() {
		if (alID == null || alTX == null) {
			current = -1;
			return;
		} else {
			alID.clear();
			alTX.clear();
			current = -1;
			return;
		}
	}

	/**
	 * Swaps the row with the one above in both lists; index 0 or past the end sets current to -1,
	 * and Up(2) leaves current 1.
	 */
	public void Up(int index) {
		if (alID == null || alTX == null) {
			current = -1;
			return;
		}
		int num = alID.size();
		if (index < 1 || index > num - 1) {
			current = -1;
			return;
		} else {
			Object obj = alID.get(index);
			Object obj1 = alID.get(index - 1);
			alID.set(index, obj1);
			alID.set(index - 1, obj);
			obj = alTX.get(index);
			obj1 = alTX.get(index - 1);
			alTX.set(index, obj1);
			alTX.set(index - 1, obj);
			current = index - 1;
			return;
		}
	}

	/**
	 * The reverse of Up: the last row cannot move down, so valid indexes run from 0 to size-2.
	 */
	public void Dn(int index) {
		if (alID == null || alTX == null) {
			current = -1;
			return;
		}
		int num = alID.size();
		if (index < 0 || index > num - 2) {
			current = -1;
			return;
		} else {
			Object obj = alID.get(index);
			Object obj1 = alID.get(index + 1);
			alID.set(index, obj1);
			alID.set(index + 1, obj);
			obj = alTX.get(index);
			obj1 = alTX.get(index + 1);
			alTX.set(index, obj1);
			alTX.set(index + 1, obj);
			current = index + 1;
			return;
		}
	}

	/**
	 * IDs of zero or below get a localized text without a database lookup.
	 */
	public String querySecEveDesc(DBAConnection dbac, int id) {
		if (id <= 0)
			return UniverLanguage.getString("ScadTableModel.noExit");
		else
			return dbac.querySecEveDesc(id);
	}

	/**
	 * Returns null for an empty list; IDs the connection cannot locate are skipped, so the result
	 * can be shorter than the row count.
	 */
	public ArrayList generateSN(DBAConnection dbac) {
		if (alID == null || alID.size() <= 0)
			return null;
		ArrayList alSN = new ArrayList();
		for (int i = 0; i < alID.size(); i++) {
			SecureNode secureNode = dbac
					.locateSecureEvent(((Integer) alID.get(i)).intValue());
			if (secureNode != null)
				alSN.add(secureNode);
		}

		return alSN;
	}

	// TableModel methods
	public Object getValueAt(int iRow, int iCol) {
		if (alID == null || alID.size() <= 0)
			return null;
		if (iRow < 0 || iRow > alID.size() - 1)
			return null;
		// Column 0 shows a 1-based label, so row 0 gives "No.1"; any other column or row gives
		// null.
		if (iCol == 0)
			return "No." + (iRow + 1);
		if (iCol == 1)
			return alID.get(iRow);
		if (iCol == 2)
			return alTX.get(iRow);
		else
			return null;
	}

	public int getRowCount() {
		if (alID == null || alID.size() <= 0)
			return 0;
		else
			return alID.size();
	}

	public int getColumnCount() {
		return 3;
	}

	public String getColumnName(int column) {
		if (column == 0)
			return UniverLanguage.getString("ScadTableModel.orderNumber");
		if (column == 1)
			return "ID";
		if (column == 2)
			return UniverLanguage.getString("ScadTableModel.description");
		else
			return null;
	}

	public boolean isCellEditable(int nRow, int nCol) {
		return false;
	}
}
