/*
 * Modal dialog that builds a TriggerNode from two combo-box choices and attaches it to the clique
 * currently selected in SecureMain. The OK and Cancel buttons reach OKButton_ActionPerformed and
 * CancelButton_ActionPerformed through separate adapter listeners. On OK, the node's alarm and
 * punish codes are derived from the selected item texts. The trigger is then stored through the
 * CliqueNode using the owner's dbac. Only if that succeeds is it inserted as the first child of
 * the owner's selected tree node, then scrolled into view and selected.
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
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TriggerAddDlg extends JDialog implements ActionListener
{
	/**
	 * Owner frame; OKButton_ActionPerformed reads its onSelect, dbac, dmtnSelect and tree fields,
	 * so these must be set before OK is pressed.
	 */
	private SecureMain sm = null;
	private Font font = new Font("Dialog", Font.PLAIN, 12);
	
	private JPanel jpUp = new JPanel();
	private JLabel jlUp = new JLabel();      			//NO have text
	
	private JPanel jpMiddle = new JPanel();
	private JLabel jlAlarm = null;
	private JComboBox jcbAlarm = null;
	private JLabel jlPunish = null;
	private JComboBox jcbPunish = null;
		
	private JPanel jpDown = new JPanel();
	private JButton jbOK = new JButton(UniverLanguage.getString("TriggerAddDlg.jbOK"));
	private JButton jbCancel = new JButton(UniverLanguage.getString("TriggerAddDlg.jbCancel"));
	
	public TriggerAddDlg(SecureMain sm, String title) throws HeadlessException
	{
		// Modal, with SecureMain as owner, so showing the dialog blocks the owner's input until
		// dispose() runs.
		super(sm, true);
		this.sm = sm;
		try
		{
			setTitle(UniverLanguage.getString("TriggerAddDlg.title"));
			setSize(250, 175);
			setResizable(false);
			// Passing null centers the dialog on the screen rather than over the owner.
			setLocationRelativeTo(null);
			registerEscapeKey();
			
			getContentPane().setLayout(new BorderLayout());
			
			getContentPane().add(jpMiddle, BorderLayout.CENTER);
			jpMiddle.setBorder(BorderFactory.createEtchedBorder());
			// GridLayout fills two rows of two cells in add order: the alarm label and combo, then
			// the punish label and combo. It ignores the BorderLayout constraints passed to add
			// below.
			jpMiddle.setLayout(new GridLayout(2, 2, 0, 18));
			jlAlarm = new JLabel(UniverLanguage.getString("TriggerAddDlg.jlAlarm"));
			jpMiddle.add(jlAlarm, BorderLayout.WEST);
			jlAlarm.setFont(font);
			// The alarm combo holds a single entry, so index 0 is its only possible selection.
			String alarmData[] = {UniverLanguage.getString("TriggerAddDlg.jlPunishOn")};
			this.jcbAlarm = new JComboBox(alarmData);
			jpMiddle.add(jcbAlarm, BorderLayout.EAST);
			this.jcbAlarm.setFont(font);
			jcbAlarm.setSelectedIndex(0);
			jcbAlarm.setEditable(false);
			jcbAlarm.setPreferredSize(new Dimension(80, 20));
			jcbAlarm.setMinimumSize(new Dimension(80, 20));
			jcbAlarm.setMaximumSize(new Dimension(80, 20));
			jlPunish = new JLabel(UniverLanguage.getString("TriggerAddDlg.jlPunish"));
			jpMiddle.add(jlPunish, BorderLayout.WEST);
			jlPunish.setFont(font);
			// Item order and text matter, because OKButton_ActionPerformed maps these entries to
			// punish codes 1 and 2 by comparing against the same resource strings.
			String punishData[] = {UniverLanguage.getString("TriggerAddDlg.systemkickoutUser"),
							       UniverLanguage.getString("TriggerAddDlg.systemLockUser")};
			this.jcbPunish = new JComboBox(punishData);
			jpMiddle.add(jcbPunish, BorderLayout.EAST);
			this.jcbPunish.setFont(font);
			jcbPunish.setSelectedIndex(0);
			jcbPunish.setEditable(false);
			jcbPunish.setPreferredSize(new Dimension(80, 20));
			jcbPunish.setMinimumSize(new Dimension(80, 20));
			jcbPunish.setMaximumSize(new Dimension(80, 20));
			
			getContentPane().add(jpDown, BorderLayout.SOUTH);
			jpDown.setBorder(BorderFactory.createEtchedBorder());
			jpDown.setLayout(new FlowLayout());
			jpDown.add(jbOK);
			this.jbOK.setFont(font);
			// Enter on a focused button is delivered to this dialog's actionPerformed, not to the
			// OK or Cancel adapters added below.
			KeyStroke enterKey = KeyStroke.getKeyStroke(
					               KeyEvent.VK_ENTER,0);
			jbOK.registerKeyboardAction(this,enterKey,
					           JComponent.WHEN_FOCUSED);
			jbOK.setPreferredSize(new Dimension(80, 20));
			jbOK.setMinimumSize(new Dimension(80, 20));
			jbOK.setMaximumSize(new Dimension(80, 20));
			this.jbOK.addActionListener(new TriggerAddDlg_OKButton_ActionAdapter(this));
			
			jpDown.add(jbCancel);
			this.jbCancel.setFont(font);
			jbCancel.registerKeyboardAction(this,enterKey,
			                           JComponent.WHEN_FOCUSED);
			jbCancel.setPreferredSize(new Dimension(80, 20));
			jbCancel.setMinimumSize(new Dimension(80, 20));
			jbCancel.setMaximumSize(new Dimension(80, 20));
			this.jbCancel.addActionListener(new TriggerAddDlg_CancelButton_ActionAdapter(this));
			
		}catch(Exception e)
		{
			// Construction errors are only printed, so the dialog can still be shown partly built.
			e.printStackTrace();
		}
	}
	
	public void actionPerformed(ActionEvent ae)
	{
	}
	
	/**
	 * 初始化Esc按钮
	 */
	private void registerEscapeKey()
	{
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape fire whichever child has focus,
		// delivering the event to this dialog's actionPerformed.
		this.getRootPane().registerKeyboardAction(this, stroke,
		              JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}
	
	public void OKButton_ActionPerformed(ActionEvent e)
	{
		
		TriggerNode tn = new TriggerNode();
		if (((String)jcbAlarm.getSelectedItem()).compareTo(UniverLanguage.getString("TriggerAddDlg.strAlarmOn")) == 0)
			tn.alarm = 1;
		else
			tn.alarm = 2;
		// For example, choosing the second punish entry matches systemLockUser and gives punish 2;
		// text matching neither resource string would yield 3.
		String str = (String)jcbPunish.getSelectedItem();
		if (str.compareTo(UniverLanguage.getString("TriggerAddDlg.systemkickoutUser")) == 0)
			tn.punish = 1;
		else if (str.compareTo(UniverLanguage.getString("TriggerAddDlg.systemLockUser")) == 0)
			tn.punish = 2;
		else
			tn.punish = 3;
		// Expects the current selection to be a CliqueNode; the cast throws ClassCastException for
		// any other node type.
		CliqueNode clNode = (CliqueNode)sm.onSelect;
		// The trigger is persisted before any tree change; on failure the error box is shown and
		// the dialog stays open.
		if (clNode.addTriggerEvent(sm.dbac, tn) == false)
		{
			showErrDialog(UniverLanguage.getString("TriggerAddDlg.errorDialog"));
			return;
		}
		// The trigger is already stored here; with no selected tree node, the method returns
		// before updating the tree and before dispose().
		if (sm.dmtnSelect == null)
			return;

		DefaultMutableTreeNode node = new DefaultMutableTreeNode(tn);
		DefaultTreeModel tm = (DefaultTreeModel)sm.tree.getModel();
		// insertNodeInto fires the model event that refreshes the JTree, and index 0 places the
		// new trigger first under the selected node.
		tm.insertNodeInto(node, sm.dmtnSelect, 0);
		// The path from the root is needed so the new node can be scrolled into view and selected.
		TreeNode[] pathNodes = tm.getPathToRoot(node);
		TreePath path = new TreePath(pathNodes);
		sm.tree.scrollPathToVisible(path);
		sm.tree.setSelectionPath(path);

		dispose();
	}
	
	public void CancelButton_ActionPerformed(ActionEvent e)
	{
		dispose();
	}
	
	private void showErrDialog(String str)
	{
		// The error box is modal and owned by this dialog, so it appears over it and blocks until
		// dismissed.
		JOptionPane.showMessageDialog( this,
				str,
				UniverLanguage.getString("TriggerAddDlg.error"),
	       JOptionPane.ERROR_MESSAGE );
	}
	
	private void showMsgDialog(String str)
	{
		JOptionPane.showMessageDialog( this,
				str,
				UniverLanguage.getString("TriggerAddDlg.successed"),
	       JOptionPane.PLAIN_MESSAGE );
	}
}
