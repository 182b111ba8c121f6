/*
 * Modal dialog that lets the user pick an alarm action and a punishment and attaches the resulting
 * TriggerNode to the node selected in SccMain. On OK, the selected combo texts are compared with
 * localized strings to produce numeric alarm and punish codes, the node is stored through
 * addTriggerEvent, and on success it is inserted into SccMain's tree and selected. A failed store
 * shows an error and leaves the dialog open; Cancel only disposes it.
 */
package com.fenvevo.audit.gui.scc;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.secure.TriggerNode;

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

public class SccTriggerAddDlg extends JDialog implements ActionListener {
	/**
	 * Owning main window; its onSelect, dbac, dmtnSelect and tree fields are read when OK is
	 * pressed.
	 */
	private SccMain sm = null;
	private Font font = new Font("Dialog", Font.PLAIN, 12);
	private JPanel jpUp = new JPanel();
	private JLabel jlUp = new JLabel();
	// 中间部分
	private JPanel jpMiddle = new JPanel();
	private JLabel jlAlarm = null;
	private JComboBox jcbAlarm = null;
	private JLabel jlPunish = null;
	private JComboBox jcbPunish = null;
	// 下部
	private JPanel jpDown = new JPanel();
	private JButton jbOK = new JButton(UniverLanguage.getString("SccTriggerAddDlg.jbOK"));
	private JButton jbCancel = new JButton(UniverLanguage.getString("SccTriggerAddDlg.jbCancel"));

	public SccTriggerAddDlg(SccMain sm, String title) throws HeadlessException {
		// Passing true makes the dialog modal, blocking input to the main window until it is
		// disposed.
		super(sm, true);
		this.sm = sm;
		try {
			// main dialog
			setTitle(UniverLanguage.getString("SccTriggerAddDlg.title"));
			setSize(250, 175);
			setResizable(false);
			setLocationRelativeTo(null);
			registerEscapeKey();
			// middle(main)
			getContentPane().setLayout(new BorderLayout());
			getContentPane().add(jpMiddle, BorderLayout.CENTER);
			jpMiddle.setBorder(BorderFactory.createEtchedBorder());
			// A 2x2 GridLayout fills cells row by row in add order, so each label sits left of its
			// combo box; the BorderLayout constraints passed to add do not affect placement.
			jpMiddle.setLayout(new GridLayout(2, 2, 0, 18));
			jlAlarm = new JLabel(UniverLanguage.getString("SccTriggerAddDlg.jlAlarm"));
			jpMiddle.add(jlAlarm, BorderLayout.WEST);
			jlAlarm.setFont(font);
			// Only one alarm choice is offered, so the alarm combo always sits at index 0.
			String[]alarmItems ={UniverLanguage.getString("SccTriggerAddDlg.saAlarm")};
			jcbAlarm = new JComboBox(alarmItems);
			jpMiddle.add(jcbAlarm, BorderLayout.EAST);
			jcbAlarm.setFont(font);
			jcbAlarm.setSelectedIndex(0);
			jcbAlarm.setEditable(false);
			jcbAlarm.setPreferredSize(new Dimension(80, 20));
			jcbAlarm.setMinimumSize(new Dimension(80, 20));
			jcbAlarm.setMaximumSize(new Dimension(80, 20));
			jlPunish = new JLabel(UniverLanguage.getString("SccTriggerAddDlg.jlPunish"));
			jpMiddle.add(jlPunish, BorderLayout.WEST);
			jlPunish.setFont(font);
			String[] punishItems = { UniverLanguage.getString("SccTriggerAddDlg.saPunish1"), UniverLanguage.getString("SccTriggerAddDlg.saPunish2") };
			jcbPunish = new JComboBox(punishItems);
			jpMiddle.add(jcbPunish, BorderLayout.EAST);
			jcbPunish.setFont(font);
			jcbPunish.setSelectedIndex(0);
			jcbPunish.setEditable(false);
			jcbPunish.setPreferredSize(new Dimension(80, 20));
			jcbPunish.setMinimumSize(new Dimension(80, 20));
			jcbPunish.setMaximumSize(new Dimension(80, 20));
			// down(button)
			getContentPane().add(jpDown, BorderLayout.SOUTH);
			jpDown.setBorder(BorderFactory.createEtchedBorder());
			jpDown.setLayout(new FlowLayout());
			// OK
			jpDown.add(jbOK);
			jbOK.setFont(font);
			// Enter on the focused OK or Cancel button goes to this dialog's actionPerformed, not
			// to the button adapters added below.
			KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
			jbOK.registerKeyboardAction(this, keyStroke,
				JComponent.WHEN_FOCUSED);
			jbOK.setPreferredSize(new Dimension(80, 20));
			jbOK.setMinimumSize(new Dimension(80, 20));
			jbOK.setMaximumSize(new Dimension(80, 20));
			jbOK
				.addActionListener(new SccTriggerAddDlg_OKButton_ActionAdapter(
					this));
			// Cancel
			jpDown.add(jbCancel);
			jbCancel.setFont(font);
			jbCancel.registerKeyboardAction(this, keyStroke,
				JComponent.WHEN_FOCUSED);
			jbCancel.setPreferredSize(new Dimension(80, 20));
			jbCancel.setMinimumSize(new Dimension(80, 20));
			jbCancel.setMaximumSize(new Dimension(80, 20));
			jbCancel
				.addActionListener(new SccTriggerAddDlg_CancelButton_ActionAdapter(
					this));
		} catch (Exception e) {
			// A layout exception is only printed; the constructor still returns a possibly partly
			// built dialog.
			e.printStackTrace();
		}
	}

	public void actionPerformed(ActionEvent ae) {
	}

	/**
	 * Escape anywhere inside the dialog is routed through the root pane to this dialog's
	 * actionPerformed.
	 */
	private void registerEscapeKey() {
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		getRootPane().registerKeyboardAction(this, keyStroke,
			JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	public void OKButton_ActionPerformed(ActionEvent e) {
		TriggerNode tn = new TriggerNode();
		String item = (String) jcbAlarm.getSelectedItem();
		// Alarm code 1 only when the selected text exactly equals the localized strAlarm string;
		// any other text yields 2.
		if (item.compareTo(UniverLanguage.getString("SccTriggerAddDlg.strAlarm")) == 0)
			tn.alarm = 1;
		else
			tn.alarm = 2;
		item = (String) jcbPunish.getSelectedItem();
		// strPunish1 gives 1, strPunish2 gives 2, anything else 3; SccTableModel maps these codes
		// back to labels.
		if (item.compareTo(UniverLanguage.getString("SccTriggerAddDlg.strPunish1")) == 0)
			tn.punish = 1;
		else if (item.compareTo(UniverLanguage.getString("SccTriggerAddDlg.strPunish2")) == 0)
			tn.punish = 2;
		else
			tn.punish = 3;
		// Assumes SccMain's selected node is a SeqCliqueNode; a false result keeps the dialog open
		// for retry or cancel.
		if (!((SeqCliqueNode) sm.onSelect).addTriggerEvent(sm.dbac, tn)) {
			showErrDialog(UniverLanguage.getString("SccTriggerAddDlg.addTriggerFailed"));
			return;
		}
		// 插入到树上
		if (sm.dmtnSelect == null)
			return;
		DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(tn);
		DefaultTreeModel dtm = (DefaultTreeModel) sm.tree.getModel();
		// Index 1 makes the trigger the second child; DefaultMutableTreeNode.insert throws
		// ArrayIndexOutOfBoundsException if the selected node has no children yet.
		dtm.insertNodeInto(dmtn, sm.dmtnSelect, 1);
		TreeNode[] tns = dtm.getPathToRoot(dmtn);
		TreePath tp = new TreePath(tns);
		sm.tree.scrollPathToVisible(tp);
		sm.tree.setSelectionPath(tp);
		dispose();
	}

	public void CancelButton_ActionPerformed(ActionEvent e) {
		dispose();
	}

	private void showErrDialog(String str) {
		JOptionPane.showMessageDialog(this, str, UniverLanguage.getString("SccTriggerAddDlg.error"),
			JOptionPane.ERROR_MESSAGE);
	}

	private void showMsgDialog(String str) {
		JOptionPane.showMessageDialog(this, str, UniverLanguage.getString("SccTriggerAddDlg.success"),
			JOptionPane.PLAIN_MESSAGE);
	}
}
