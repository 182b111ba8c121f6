/*
 * Modal dialog that edits the clique node selected in the SecureMain window. jbInit lays out five
 * label and input rows and three buttons, then reload copies the selected CliqueNode into the
 * inputs, turning the stored codes ("h", "m" or other; "t" or "f") into localized choices. OK
 * reverses that mapping into a fresh CliqueNode and asks the SecureNode of the selected tree
 * node's parent to store it through sm.dbac under the old node's ID. It then reselects the tree
 * path and repaints the table, or shows an error and reloads if storing fails. Clear resets the
 * editable inputs and Cancel disposes; the buttons reach these handlers through the three adapter
 * classes.
 */
package com.fenvevo.audit.gui.secure;

import com.fenvevo.anywhere.UniverLanguage;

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
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class CliqueModifyDlg extends JDialog implements ActionListener 
{
	/**
	 * Supplies everything outside the dialog: the selection (onSelect, dmtnSelect), the tree, the
	 * table and the connection dbac used by OK.
	 */
	private SecureMain sm = null;	
	
	private Font font = new Font("Dialog", Font.PLAIN, 12);
	
	private JPanel jpUp = new JPanel();
	private JLabel jlUp = new JLabel();
	
	private JPanel jpMiddle = new JPanel();
	
	private JLabel jlName = null;
	private JTextField jtfName = null;

	private JLabel jlTimeValue = null;
	private JTextField jtfTimeValue = null;
	private JLabel jlTimeUnit = null;
	private JComboBox jcbTimeUnit = null;
	
	private JLabel jlCount = null;
	private JTextField jtfCount = null;
	private JLabel jlOnOff = null;
	private JCheckBox jcbOnOff = null;
	
	private JPanel jpDown = new JPanel();
	private JButton jbOK = new JButton(UniverLanguage.getString("CliqueModifyDlg.jbOK"));
	private JButton jbClear = new JButton(UniverLanguage.getString("CliqueModifyDlg.jbClear"));
	private JButton jbCancel = new JButton(UniverLanguage.getString("CliqueModifyDlg.jbCancel"));
	
	/**
	 * title is not read; every field is filled from the node currently selected in sm.
	 */
	public CliqueModifyDlg(SecureMain sm, 
			String title) throws HeadlessException 
	{
		// Modal and owned by sm, so the owner stays blocked while the dialog is shown.
		super(sm, true);
		this.sm = sm;
		
		try 
		{
			// Exceptions from layout or reload are printed and dropped, so a dialog can come back
			// half filled, for example when sm.onSelect is not a CliqueNode and the cast in reload
			// fails.
			jbInit();
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception 
	{
		this.setTitle(UniverLanguage.getString("CliqueModifyDlg.title"));
		this.setSize(375, 320);
		this.setResizable(false);
		// A null argument centers the dialog on the screen.
		this.setLocationRelativeTo(null);
		
		registerEscapeKey();
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(jpMiddle, BorderLayout.CENTER); 
		
		 jpMiddle.setBorder(BorderFactory.createEtchedBorder());
		// Five rows by two columns with a 12 pixel vertical gap; GridLayout places children row by
		// row in add order and does not use the BorderLayout constraints passed to add, so each
		// label must be added directly before its input.
		jpMiddle.setLayout(new GridLayout(5,2,0,12));
		
			jlName = new JLabel(UniverLanguage.getString("CliqueModifyDlg.jlName"));
			jpMiddle.add(jlName, BorderLayout.WEST);
			jlName.setFont(font);
			
			jtfName = new JTextField();
			jpMiddle.add(jtfName, BorderLayout.EAST);
			jtfName.setFont(font);
			jtfName.setPreferredSize(new Dimension(80, 20));
			jtfName.setMinimumSize(new Dimension(80, 20));
			jtfName.setMaximumSize(new Dimension(80, 20));
			
			jlTimeValue = new JLabel(UniverLanguage.getString("CliqueModifyDlg.jlTimeValue"));
			jpMiddle.add(jlTimeValue, BorderLayout.WEST);
			jlTimeValue.setFont(font);
			
			jtfTimeValue = new JTextField();
			jpMiddle.add(jtfTimeValue, BorderLayout.EAST);
			// This code selects the HetlPlainDocument branch that admits only digits after an
			// optional leading '+'; the same code is handed to the verifier.
			final int UNSIGNED_INT_TYPE = 1979;
			// Replacing the document means every insert, including setText from reload, passes the
			// filter.
			jtfTimeValue.setDocument(new HetlPlainDocument(UNSIGNED_INT_TYPE));
			jtfTimeValue.setInputVerifier(new HetlInputVerifier(UNSIGNED_INT_TYPE));
			jtfTimeValue.setFont(font);
			jtfTimeValue.setPreferredSize(new Dimension(80, 20));
			jtfTimeValue.setMinimumSize(new Dimension(80, 20));
			jtfTimeValue.setMaximumSize(new Dimension(80, 20));
			
			jlTimeUnit = new JLabel(UniverLanguage.getString("CliqueModifyDlg.jlTimeUnit"));
			jpMiddle.add(jlTimeUnit, BorderLayout.WEST);
			jlTimeUnit.setFont(font);
			
			// Index order is hour, minute, second; index 0 is the default that Clear restores, and
			// reload and OK match items by these same localized strings.
			String [] strTime = new String[3];
						
			strTime[0] = UniverLanguage.getString("CliqueModifyDlg.hour");
			strTime[1] = UniverLanguage.getString("CliqueModifyDlg.minute");
			strTime[2] = UniverLanguage.getString("CliqueModifyDlg.second");
						
			jcbTimeUnit = new JComboBox(strTime);
			jpMiddle.add(jcbTimeUnit, BorderLayout.EAST);
			jcbTimeUnit.setFont(font);
			jcbTimeUnit.setSelectedIndex(0);
			jcbTimeUnit.setEditable(false);
			jcbTimeUnit.setPreferredSize(new Dimension(80, 20));
			jcbTimeUnit.setMinimumSize(new Dimension(80, 20));
			jcbTimeUnit.setMaximumSize(new Dimension(80, 20));
			
			jlCount = new JLabel(UniverLanguage.getString("CliqueModifyDlg.jlCount"));
			jpMiddle.add(jlCount, BorderLayout.WEST);
			jlCount.setFont(font);
			
			jtfCount = new JTextField();
			jpMiddle.add(jtfCount, BorderLayout.EAST);
			jtfCount.setDocument(new HetlPlainDocument(UNSIGNED_INT_TYPE));
			jtfCount.setInputVerifier(new HetlInputVerifier(UNSIGNED_INT_TYPE));
			jtfCount.setFont(font);
			jtfCount.setPreferredSize(new Dimension(80, 20));
			jtfCount.setMinimumSize(new Dimension(80, 20));
			jtfCount.setMaximumSize(new Dimension(80, 20));
			
			jlOnOff = new JLabel(UniverLanguage.getString("CliqueModifyDlg.jlOnOff"));
			jpMiddle.add(jlOnOff, BorderLayout.WEST);
			jlOnOff.setFont(font);
			
			jcbOnOff = new JCheckBox("", false);
			jcbOnOff.setFont(font);
			jcbOnOff.setSelected(false);
			jpMiddle.add(jcbOnOff, BorderLayout.EAST);
			
		getContentPane().add(jpDown, BorderLayout.SOUTH);
		
		 jpDown.setBorder(BorderFactory.createEtchedBorder());
		jpDown.setLayout(new FlowLayout());
		
			jpDown.add(jbOK);
			jbOK.setFont(font);
			// Enter on a focused button is delivered to this dialog's actionPerformed, not to the
			// button's own listener.
			KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
			jbOK.registerKeyboardAction(this, keyStroke, JComponent.WHEN_FOCUSED);
			jbOK.setPreferredSize(new Dimension(80, 20));
			jbOK.setMinimumSize(new Dimension(80, 20));
			jbOK.setMaximumSize(new Dimension(80, 20));
			jbOK.addActionListener(new CliqueModifyDlg_OKButton_ActionAdapter(this));
			
			jpDown.add(jbClear);
			jbClear.setFont(font);
			jbClear.registerKeyboardAction(this, keyStroke, JComponent.WHEN_FOCUSED);
			jbClear.setPreferredSize(new Dimension(80, 20));
			jbClear.setMinimumSize(new Dimension(80, 20));
			jbClear.setMaximumSize(new Dimension(80, 20));
			jbClear.addActionListener(new CliqueModifyDlg_ClearButton_ActionAdapter(this));
			
			jpDown.add(jbCancel);
			jbCancel.setFont(font);
			jbCancel.registerKeyboardAction(this, keyStroke, JComponent.WHEN_FOCUSED);
			jbCancel.setPreferredSize(new Dimension(80, 20));
			jbCancel.setMinimumSize(new Dimension(80, 20));
			jbCancel.setMaximumSize(new Dimension(80, 20));
			jbCancel.addActionListener(new CliqueModifyDlg_CancelButton_ActionAdapter(this));
			
			// Must run after every input exists, since reload writes to each of them.
			reload();
	}
	
	public void actionPerformed(ActionEvent ae) 
	{

	}
	
	private void registerEscapeKey()
	{
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		// Escape anywhere inside the dialog is also delivered to actionPerformed.
		getRootPane().registerKeyboardAction(this, keyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}
	
	private void reload()
	{
		// Precondition: the selection in sm must be a CliqueNode, otherwise this cast throws.
		CliqueNode cn = (CliqueNode) sm.onSelect;
		jtfName.setText(cn.strName);
		// The name is shown but cannot be edited, and OK never reads it.
		jtfName.setEditable(false);
		String strTimeValue = cn.timeValue + "";
		jtfTimeValue.setText(strTimeValue);
		String strTimeUnit = cn.strTimeUnit;
		// Case is ignored: "H" or "h" selects hour, "m" or "M" minute, and any other code, "s"
		// included, falls to second.
		if(strTimeUnit.compareToIgnoreCase("h") == 0)
		{
			jcbTimeUnit.setSelectedItem(UniverLanguage.getString("CliqueModifyDlg.hour"));
		}
		else if(strTimeUnit.compareToIgnoreCase("m") == 0)
		{
			jcbTimeUnit.setSelectedItem(UniverLanguage.getString("CliqueModifyDlg.minute"));
		}
		else
		{
			jcbTimeUnit.setSelectedItem(UniverLanguage.getString("CliqueModifyDlg.second"));
		}
		String strCount = cn.count + "";
		jtfCount.setText(strCount);
		// Only "t" or "T" checks the box; any other value leaves it clear.
		if(cn.onOff.compareToIgnoreCase("t") == 0)
		{
			jcbOnOff.setSelected(true);
		}
		else
		{
			jcbOnOff.setSelected(false);
		}
	}
	
	public void OKButton_ActionPerformed(ActionEvent ae) 
	{
		// The fresh node's ID is never set; the old node's ID is passed separately to
		// modifyCliqueEvent.
		CliqueNode cn = new CliqueNode();
		// The new node carries no trigger and no name, so only time value, unit, count and on/off
		// travel to the store.
		cn.tn = null;
		cn.strName = null;
		
		String strTimeValue = jtfTimeValue.getText();
		if(strTimeValue == null)
		{
			String strError = UniverLanguage.getString("CliqueModifyDlg.errorDialog");
			showErrDialog(strError);
			return;
		}
		else
		{
			strTimeValue = strTimeValue.trim();
			if(strTimeValue.equals(""))
			{
				String strError = UniverLanguage.getString("CliqueModifyDlg.errorDialog");
				showErrDialog(strError);
				return;
			}
			else
			{	
				// The field filter allows '+' only as the first character, so stripping it leaves
				// digits: "+15" becomes 15.
				if(strTimeValue.indexOf("+") == 0)
				{
					cn.timeValue = Integer.parseInt(strTimeValue.substring(1));
				}
				else
				{
					cn.timeValue = Integer.parseInt(strTimeValue);
				}
			}
		}

		String strTimeUnit = (String) jcbTimeUnit.getSelectedItem();
		// Exact comparison against the strings loaded into the combo box; codes are always written
		// lower case, so a unit read as "M" is stored back as "m".
		if(strTimeUnit.compareTo(UniverLanguage.getString("CliqueModifyDlg.hour")) == 0)
		{
			cn.strTimeUnit = "h";
		}
		else if(strTimeUnit.compareTo(UniverLanguage.getString("CliqueModifyDlg.minute")) == 0)
		{
			cn.strTimeUnit = "m";
		}
		else
		{
			cn.strTimeUnit = "s";
		}
		
		// The count gets the same null, blank and leading '+' handling as the time value, with its
		// own error text.
		String strCount = jtfCount.getText();
		if(strCount == null)
		{
			String strError = UniverLanguage.getString("CliqueModifyDlg.errorDialog1");
			showErrDialog(strError);
			return;
		}
		else
		{
			strCount = strCount.trim();
			if(strCount.equals(""))
			{
				String strError = UniverLanguage.getString("CliqueModifyDlg.errorDialog1");
				showErrDialog(strError);
				return;
			}
			else
			{	
				if(strCount.indexOf("+") == 0)
				{
					cn.count = Integer.parseInt(strCount.substring(1));
				}
				else
				{
					cn.count = Integer.parseInt(strCount);
				}
			}
		}
		
		if(jcbOnOff.isSelected())
		{
			cn.onOff = "t";
		}
		else
		{
			cn.onOff = "f";
		}
		
		//modify clique
		CliqueNode cnOld = (CliqueNode) sm.onSelect;
		// The parent of the selected tree node holds the SecureNode that stores the change, keyed
		// by the unchanged node's ID.
		SecureNode sn = (SecureNode) ((DefaultMutableTreeNode) sm.dmtnSelect.getParent()).getUserObject();
		if(!sn.modifyCliqueEvent(sm.dbac, cnOld.ID, cn))
		{
			String strError = UniverLanguage.getString("CliqueModifyDlg.errorDialog2");
			showErrDialog(strError);
			// Restores the inputs from the still-selected, unchanged node.
			reload();
			return;
		}
		else
		{
			//change tree UI
			TreeNode [] tns = ((DefaultTreeModel) sm.tree.getModel()).getPathToRoot(sm.dmtnSelect);
			TreePath tp = new TreePath(tns);
			sm.tree.scrollPathToVisible(tp);
			sm.tree.setSelectionPath(tp);
			// The path is still selected, so no selection event repaints the table.
			sm.table.repaint();
			
			// Reached only on success; after an error the dialog stays open for another try.
			dispose();
		}
	}
	
	public void ClearButton_ActionPerformed(ActionEvent ae) 
	{
		jtfTimeValue.setText("");
		// Index 0 is hour; the name field is left as it was.
		jcbTimeUnit.setSelectedIndex(0);
		jtfCount.setText("");
		jcbOnOff.setSelected(false);
	}
	
	public void CancelButton_ActionPerformed(ActionEvent ae) 
	{
		dispose();
	}
	
	private void showErrDialog(String strError)
	{
		// The message box is owned by this dialog and titled with a localized error caption.
		JOptionPane.showMessageDialog(this, strError, UniverLanguage.getString("CliqueModifyDlg.error"), JOptionPane.ERROR_MESSAGE);
	}
	
	private void showMsgDialog(String message)
	{
		JOptionPane.showMessageDialog(this, message, UniverLanguage.getString("CliqueModifyDlg.successed"), JOptionPane.PLAIN_MESSAGE);
	}
}
