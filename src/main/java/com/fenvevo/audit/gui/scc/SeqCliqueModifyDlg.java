/*
 * Modal dialog that edits the SeqCliqueNode currently selected in the owning SccMain window. The
 * constructor builds a parameter panel (name, time value, time unit and switch) beside a table of
 * security events, creates the table, and then calls reload to copy the selected node's values
 * into the widgets. Each button has a small adapter class that calls the matching
 * *_ActionPerformed method. The list handlers change the ScadTableModel and then call repaintTable
 * and makeIT to redraw and reselect. OK checks the form, builds a new SeqCliqueNode and passes it
 * to the parent tip node's modifySeqCliqueEvent; on success it reselects the tree node and closes,
 * and on failure it reloads the form.
 */
package com.fenvevo.audit.gui.scc;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.secure.HetlInputVerifier;
import com.fenvevo.audit.gui.secure.HetlPlainDocument;
import com.fenvevo.audit.gui.secure.SecureNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class SeqCliqueModifyDlg extends JDialog implements ActionListener {

	/**
	 * Owning window; it supplies the selection (onSelect, dmtnSelect), the database connection
	 * dbac, and the tree and table that are refreshed after a successful save.
	 */
	private SccMain sm = null;
	
	/**
	 * One font instance shared by every label, field, combo box and button in the dialog.
	 */
	private Font font = new Font("Dialog", Font.PLAIN, 12);
	
	/**
	 * super(sm, true) makes the dialog modal with sm as owner, so input to the owner is blocked
	 * until this dialog is disposed. Any exception while building is printed and swallowed, which
	 * leaves the dialog as far as construction got.
	 */
	public SeqCliqueModifyDlg(SccMain sm, String name) throws HeadlessException {
		super(sm, true);
		
		this.sm = sm;
		
		try {
			this.setTitle(UniverLanguage.getString("SeqCliqueModifyDlg.title"));
			this.setSize(575, 300);
			this.setResizable(true);
			this.setLocationRelativeTo(null);
			
			registerEscapeKey();
			
			this.getContentPane().setLayout(new BorderLayout());
			
			this.getContentPane().add(jpMiddle, BorderLayout.CENTER);
			jpMiddle.setLayout(new BorderLayout(5, 0));
			jpMiddle.add(jpMW, BorderLayout.WEST);
			jpMW.setBorder(BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(),
						UniverLanguage.getString("SeqCliqueModifyDlg.thresholdParam")));

			// A GridLayout fills its cells row by row in add order, so each label must be added
			// just before its control; the 30 is the vertical gap between the four rows.
			jpMW.setLayout(new GridLayout(4, 2, 0, 30));
			jlName = new JLabel(UniverLanguage.getString("SeqCliqueModifyDlg.thresholdEventname"));
			jpMW.add(jlName, BorderLayout.WEST);
			jlName.setFont(font);
			jtfName = new JTextField();
			jpMW.add(jtfName, BorderLayout.EAST);
			jtfName.setFont(font);
			jtfName.setPreferredSize(new Dimension(60, 20));
			jtfName.setMinimumSize(new Dimension(60, 20));
			jtfName.setMaximumSize(new Dimension(60, 20));
			
			jlTimeValue = new JLabel(UniverLanguage.getString("SeqCliqueModifyDlg.thresholdTimeParam"));
			jpMW.add(jlTimeValue, BorderLayout.WEST);
			jlTimeValue.setFont(font);
			jtfTimeValue = new JTextField();
			jpMW.add(jtfTimeValue, BorderLayout.EAST); 
			// The document and the verifier get the same constructor argument; a Swing
			// InputVerifier is consulted when focus tries to leave the field.
			jtfTimeValue.setDocument(new HetlPlainDocument(1979));
			jtfTimeValue.setInputVerifier(new HetlInputVerifier(1979));
			jtfTimeValue.setFont(font);
			jtfTimeValue.setPreferredSize(new Dimension(60, 20));
			jtfTimeValue.setMinimumSize(new Dimension(60, 20));
			jtfTimeValue.setMaximumSize(new Dimension(60, 20));
			
			jlTimeUnit = new JLabel(UniverLanguage.getString("SeqCliqueModifyDlg.thresholdTimeUnit"));
			jpMW.add(jlTimeUnit, BorderLayout.WEST);
			jlTimeUnit.setFont(font);
			String items[] = {UniverLanguage.getString("SeqCliqueModifyDlg.hour"), 
							UniverLanguage.getString("SeqCliqueModifyDlg.munite"), 
							UniverLanguage.getString("SeqCliqueModifyDlg.second")};
			// Item order (hour, minute, second) must match the strings that reload and
			// OKButton_ActionPerformed compare against; index 0 is only a default until reload
			// runs.
			jcbTimeUnit = new JComboBox(items);
			jpMW.add(jcbTimeUnit, BorderLayout.EAST);
			jcbTimeUnit.setFont(font);
			jcbTimeUnit.setSelectedIndex(0);
			jcbTimeUnit.setEditable(false);
			jcbTimeUnit.setPreferredSize(new Dimension(60, 20));
			jcbTimeUnit.setMinimumSize(new Dimension(60, 20));
			jcbTimeUnit.setMaximumSize(new Dimension(60, 20));
			
			jlOnOff = new JLabel(UniverLanguage.getString("SeqCliqueModifyDlg.thresholdEventSwitch"));
			jpMW.add(jlOnOff, BorderLayout.WEST);
			jlOnOff.setFont(font);
			jcbOnOff = new JCheckBox("", false);
			jcbOnOff.setFont(font);
			jcbOnOff.setSelected(false);
			jpMW.add(jcbOnOff, BorderLayout.EAST);
			
			jpMiddle.add(jpME, BorderLayout.CENTER);
			jpME.setBorder(BorderFactory.createTitledBorder(
										BorderFactory.createEtchedBorder(),
										UniverLanguage.getString("SeqCliqueModifyDlg.securityEvent")));
			jpME.setLayout(new BorderLayout());
			jpME.add(jspMEC, BorderLayout.CENTER);
			
			jpME.add(jpMES, BorderLayout.SOUTH);
			jpMES.setLayout(new FlowLayout(FlowLayout.RIGHT));
			jpMES.add(jbAd);
			jbAd.setFont(font);
			// One Enter keystroke is reused for all six buttons; with WHEN_FOCUSED it only fires
			// for the button that holds focus.
			KeyStroke key_Enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0); 
			jbAd.registerKeyboardAction(this, key_Enter, JComponent.WHEN_FOCUSED);
			jbAd.setPreferredSize(new Dimension(60, 20));
			jbAd.setMinimumSize(new Dimension(60, 20));
			jbAd.setMaximumSize(new Dimension(60, 20));
			jbAd.addActionListener(new SeqCliqueModifyDlg_AdButton_ActionAdapter(this));
			jpMES.add(jbDe);
			jbDe.setFont(font);
			jbDe.registerKeyboardAction(this, key_Enter, JComponent.WHEN_FOCUSED);
			jbDe.setPreferredSize(new Dimension(60, 20));
			jbDe.setMinimumSize(new Dimension(60, 20));
			jbDe.setMaximumSize(new Dimension(60, 20));
			jbDe.addActionListener(new SeqCliqueModifyDlg_DeButton_ActionAdapter(this));
			jpMES.add(jbUp);
			jbUp.setFont(font);
			jbUp.registerKeyboardAction(this, key_Enter, JComponent.WHEN_FOCUSED);
			jbUp.setPreferredSize(new Dimension(60, 20));
			jbUp.setMinimumSize(new Dimension(60, 20));
			jbUp.setMaximumSize(new Dimension(60, 20));
			jbUp.addActionListener(new SeqCliqueModifyDlg_UpButton_ActionAdapter(this));
			jpMES.add(jbDn);
			jbDn.setFont(font);
			jbDn.registerKeyboardAction(this, key_Enter, JComponent.WHEN_FOCUSED);
			jbDn.setPreferredSize(new Dimension(60, 20));
			jbDn.setMinimumSize(new Dimension(60, 20));
			jbDn.setMaximumSize(new Dimension(60, 20));
			jbDn.addActionListener(new SeqCliqueModifyDlg_DnButton_ActionAdapter(this));

			this.getContentPane().add(jpDown, BorderLayout.SOUTH);
			jpDown.setBorder(BorderFactory.createEtchedBorder());
			jpDown.setLayout(new FlowLayout(FlowLayout.RIGHT));
			jpDown.add(jbOK);
			jbOK.setFont(font);
			jbOK.registerKeyboardAction(this, key_Enter, JComponent.WHEN_FOCUSED);
			jbOK.setPreferredSize(new Dimension(80, 20));
			jbOK.setMinimumSize(new Dimension(80, 20));
			jbOK.setMaximumSize(new Dimension(80, 20));
			jbOK.addActionListener(new SeqCliqueModifyDlg_OKButton_ActionAdapter(this));
			jpDown.add(jbCancel);
			jbCancel.setFont(font);
			jbCancel.registerKeyboardAction(this, key_Enter, JComponent.WHEN_FOCUSED);
			jbCancel.setPreferredSize(new Dimension(80, 20));
			jbCancel.setMinimumSize(new Dimension(80, 20));
			jbCancel.setMaximumSize(new Dimension(80, 20));
			jbCancel.addActionListener(new SeqCliqueModifyDlg_CancelButton_ActionAdapter(this));
			
			// The table must exist before reload, which dereferences table to fill its model.
			initTable();
			jspMEC.getViewport().add(table, null);
			
			this.reload();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Receives the Enter keystrokes registered on the buttons and the Escape keystroke from
	 * registerEscapeKey; button clicks go to the adapter listeners instead.
	 */
	public void actionPerformed(ActionEvent e) {
	}

	private void registerEscapeKey() {
		KeyStroke key_Escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE , 0);  
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT on the root pane makes Escape reach this listener
		// whichever child of the dialog has focus.
		this.getRootPane().registerKeyboardAction(this, key_Escape, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT); 
	}

	private void initTable() {
		table = new JTable();
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		
		table.setShowGrid(true);
		// Switching off auto-creation before setModel stops JTable from building default columns,
		// so the loop below is the only source of columns.
		table.setAutoCreateColumnsFromModel(false);
		table.setRowHeight(20);
		
		ScadTableModel tableModel = new ScadTableModel();
		table.setModel(tableModel);

		// Columns 0 and 1 get width 75 and all later columns get 400; a three-column model gives
		// 75, 75 and 400, which AUTO_RESIZE_ALL_COLUMNS then scales to fit.
		for (int i = 0; i < tableModel.getColumnCount(); i++) {
			ScadTipTableCellRenderer renderer = new ScadTipTableCellRenderer();
			int columnWidth = 400;

			if (i == 0) {
				columnWidth = 75;
			} else if (i == 1) {
				columnWidth = 75;
			}

			TableColumn column = new TableColumn(i, columnWidth, renderer, null);
			table.addColumn(column);
		}
	}

	private void reload() {
		// Precondition: sm.onSelect must hold a SeqCliqueNode, otherwise the cast throws; reload
		// is also used to restore the form after a failed save.
		SeqCliqueNode scn = (SeqCliqueNode)sm.onSelect;
		
		// The name is shown read-only, yet OK still reads it back and rejects it if blank.
		jtfName.setText(scn.strName);
		jtfName.setEditable(false);
		
		// For example, timeValue 30 becomes the text "30".
		String timestr = scn.timeValue + "";
		jtfTimeValue.setText(timestr);
		String strTimeUnit = scn.strTimeUnit;
		// Matching ignores case, so "h" or "H" picks hour and "m" or "M" picks minute; any other
		// unit, including "s" or an unknown code, falls to second, and a null unit would throw.
		if (strTimeUnit.compareToIgnoreCase("h") == 0) {
			jcbTimeUnit.setSelectedItem(UniverLanguage.getString("SeqCliqueModifyDlg.hour"));
		} else if (strTimeUnit.compareToIgnoreCase("m") == 0) {
			jcbTimeUnit.setSelectedItem(UniverLanguage.getString("SeqCliqueModifyDlg.munite"));
		} else {
			jcbTimeUnit.setSelectedItem(UniverLanguage.getString("SeqCliqueModifyDlg.second"));
		}

		if (scn.onOff == true) {
			jcbOnOff.setSelected(true);
		} else {
			jcbOnOff.setSelected(false);
		}
		
		// All four list buttons are disabled here and nothing in this class enables them again.
		jbAd.setEnabled(false);
		jbDe.setEnabled(false);
		jbUp.setEnabled(false);
		jbDn.setEnabled(false);
		
		ScadTableModel mdl = (ScadTableModel)table.getModel();
		// Clearing first keeps rows from doubling when reload runs a second time after a failed
		// save.
		mdl.clear();
		// A null list and an empty list are handled alike: the table is redrawn with no rows
		// before returning.
		if (scn.alSN == null || scn.alSN.size() <= 0) {
			this.repaintTable();
			this.makeIT(mdl.current);
			
			return;
		}
		
		// List order is kept: each stored SecureNode's ID and its description looked up through
		// sm.dbac go to mdl.Ad in sequence.
		for (int i=0; i < scn.alSN.size(); i++) {
			SecureNode sn = (SecureNode)scn.alSN.get(i);
			mdl.Ad(sn.ID, sm.dbac.querySecEveDesc(sn.ID));
		}
		
		this.repaintTable();
        this.makeIT(mdl.current);
	}
	
	private void repaintTable() {
		// A TableModelEvent built from only the model marks every row as changed, so the table
		// re-reads its row count and all cells; callers then set the selection through makeIT.
		table.selectAll();
		
		ScadTableModel mdl = (ScadTableModel)table.getModel();
		table.tableChanged(new TableModelEvent(mdl));
		table.repaint();
	}
	
	//set inition table select
    public void makeIT(int row) {
    	// -1 stands for no row, so the selection is left unchanged; any other value selects
    	// exactly that one row.
    	if (row == -1) {
    		return;
    	}
    	table.getSelectionModel().setSelectionInterval(row, row);
    }
	
	public void AdButton_ActionPerformed(ActionEvent e) {
		// Event number 0 is passed together with the description the model looks up for it through
		// sm.dbac.
		int iEveNo = 0;
		ScadTableModel mdl = (ScadTableModel)table.getModel();
		mdl.Ad(iEveNo, mdl.querySecEveDesc(sm.dbac, iEveNo));
		
		this.repaintTable();
        this.makeIT(mdl.current);
	}

	public void DeButton_ActionPerformed(ActionEvent e) {
		int index = table.getSelectedRow();
		// getSelectedRow returns -1 when nothing is selected, so the guard also covers an empty
		// selection.
		if (index < 0 || index >= table.getRowCount()) {
			return;
		}
		
		ScadTableModel mdl = (ScadTableModel)table.getModel();
		mdl.De(index);
		
		this.repaintTable();
        this.makeIT(mdl.current);
	}

	public void UpButton_ActionPerformed(ActionEvent e) {
		int index = table.getSelectedRow();
		// Only rows 1 through rowCount-1 pass, so the first row and an empty selection are
		// rejected.
		if (index < 1 || index >= table.getRowCount()) {
			return;
		}
		
		ScadTableModel mdl = (ScadTableModel)table.getModel();
		mdl.Up(index);		
		
		this.repaintTable();
        this.makeIT(mdl.current);
	}

	public void DnButton_ActionPerformed(ActionEvent e) {
		int index = table.getSelectedRow();
		// Only rows 0 through rowCount-2 pass; with 3 rows only rows 0 and 1 are accepted, and the
		// last row is rejected.
		if (index < 0 || index >= table.getRowCount() - 1) {
			return;
		}
		
		ScadTableModel mdl = (ScadTableModel)table.getModel();
		mdl.Dn(index);
		
		this.repaintTable();
        this.makeIT(mdl.current);
	}
	
	public void OKButton_ActionPerformed(ActionEvent e) {
		// A fresh node carries the edited values, and the selected node (oldScn) supplies only its
		// ID to the save call.
		SeqCliqueNode scn = new SeqCliqueNode();
		scn.tn = null;

		String strName = jtfName.getText();
		// Each check shows its message and returns, leaving the dialog open so the user can
		// correct the field.
		if (strName == null) {
			this.showErrDialog(UniverLanguage.getString("SeqCliqueModifyDlg.errDialogMessge1"));
			return;
		}
		strName = strName.trim();
		if (strName.equals("")) {
			this.showErrDialog(UniverLanguage.getString("SeqCliqueModifyDlg.errDialogMessge2"));
			return;
		}
		scn.strName = strName;

		String timestr = jtfTimeValue.getText();
		if (timestr == null) {
			this.showErrDialog(UniverLanguage.getString("SeqCliqueModifyDlg.errDialogMessge3"));
			return;
		}
		timestr = timestr.trim();
		if (timestr.equals("")) {
			this.showErrDialog(UniverLanguage.getString("SeqCliqueModifyDlg.errDialogMessge3"));
			return;
		}
		// A leading plus sign is stripped before parsing, so "+15" becomes "15" and then 15.
		if (timestr.indexOf("+") == 0) {
			scn.timeValue = Integer.parseInt(timestr.substring(1));
		} else {
			scn.timeValue = Integer.parseInt(timestr);
		}
		// This reverses the mapping in reload, so the stored unit is always lowercase "h", "m" or
		// "s".
		String timeUnit = (String)jcbTimeUnit.getSelectedItem();
		if (timeUnit.compareTo(UniverLanguage.getString("SeqCliqueModifyDlg.hour")) == 0) {
			scn.strTimeUnit = "h";
		} else if (timeUnit.compareTo(UniverLanguage.getString("SeqCliqueModifyDlg.munite")) == 0) {
			scn.strTimeUnit = "m";
		} else {
			scn.strTimeUnit = "s";
		}
		
		if (jcbOnOff.isSelected()) {
			scn.onOff = true;
		} else {
			scn.onOff = false;
		}
		
		scn.alSN = ((ScadTableModel)table.getModel()).generateSN(sm.dbac);

		SeqCliqueNode oldScn = (SeqCliqueNode) sm.onSelect;
		// Precondition: the parent of sm.dmtnSelect must be a DefaultMutableTreeNode whose user
		// object is a SeqCliqueTipNode.
		SeqCliqueTipNode sctn = (SeqCliqueTipNode) ((DefaultMutableTreeNode) sm.dmtnSelect
						.getParent()).getUserObject();
		// When saving fails, the form is refilled from the still-selected node, and the dialog
		// stays open.
		if (!sctn.modifySeqCliqueEvent(sm.dbac, oldScn.ID, scn)) {
			this.showErrDialog(UniverLanguage.getString("SeqCliqueModifyDlg.errDialogMessge4"));
			this.reload();
			return;
		}
		
		// On success the same tree node is scrolled into view and selected again before the dialog
		// closes.
		DefaultTreeModel dtm = (DefaultTreeModel) sm.tree.getModel();
		TreeNode[] tnNew = dtm.getPathToRoot(sm.dmtnSelect);
		TreePath treePath = new TreePath(tnNew);
		sm.tree.scrollPathToVisible(treePath);
		sm.tree.setSelectionPath(treePath);
		// The path is still selected, so no selection event repaints the table.
		sm.table.repaint();
		
		this.dispose();
	}
	
	public void CancelButton_ActionPerformed(ActionEvent e) {
		// Nothing has been written back yet, so closing without saving discards every edit.
		this.dispose();	
	}
	
	/**
	 * The message box is modal and owned by this dialog, so the caller's return runs only after
	 * the user closes it.
	 */
	private void showErrDialog(String error) {
		JOptionPane.showMessageDialog(this, 
				error, 
				UniverLanguage.getString("SeqCliqueModifyDlg.error"), 
				JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Shows msg as a plain message without an icon, under the localized success title.
	 */
	private void showMsgDialog(String msg) {
		JOptionPane.showMessageDialog(this, 
				msg, 
				UniverLanguage.getString("SeqCliqueModifyDlg.successed"), 
				JOptionPane.PLAIN_MESSAGE);
	}
	
	/**
	 * Field initializers run after super(sm, true) returns but before the constructor body, so
	 * these panels and buttons already exist when the constructor lays them out; the null fields
	 * are created in the constructor or in initTable.
	 */
	private JPanel jpUp = new JPanel();
	private JLabel jlUp = new JLabel();
	private JPanel jpMiddle = new JPanel();
	private JPanel jpMW = new JPanel();
	private JLabel jlName = null;
	private JTextField jtfName = null;
	private JLabel jlTimeValue = null;
	private JTextField jtfTimeValue = null;
	private JLabel jlTimeUnit = null;
	private JComboBox jcbTimeUnit = null;
	private JLabel jlOnOff = null;
	private JCheckBox jcbOnOff = null;
	private JPanel jpME = new JPanel();
	private JScrollPane jspMEC = new JScrollPane();
	private JTable table = null;
	private JPanel jpMES = new JPanel();
	private JButton jbAd = new JButton(UniverLanguage.getString("SeqCliqueModifyDlg.jbAd"));
	private JButton jbDe = new JButton(UniverLanguage.getString("SeqCliqueModifyDlg.jbDe"));
	private JButton jbUp = new JButton(UniverLanguage.getString("SeqCliqueModifyDlg.jbUp"));
	private JButton jbDn = new JButton(UniverLanguage.getString("SeqCliqueModifyDlg.jbDn"));
	private JPanel jpDown = new JPanel();
	private JButton jbOK = new JButton(UniverLanguage.getString("SeqCliqueModifyDlg.jbOK"));
	private JButton jbCancel = new JButton(UniverLanguage.getString("SeqCliqueModifyDlg.jbCancel"));

}
