/*
 * Modal dialog that collects the fields of one anomaly event and adds it to the security-policy
 * node currently selected in SecureMain. The OK, Clear and Cancel buttons reach this class's
 * handler methods through three small adapter classes. The OK handler checks and converts the form
 * text into a CliqueNode, stores it through SecureNode.addCliqueEvent, then inserts and selects a
 * matching row in SecureMain's tree before closing. Any check that fails shows an error box and
 * leaves the dialog open with the input kept.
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

/**
* 向某一策略的序列中添加反常事件
*/
public class CliqueAddDlg extends JDialog implements ActionListener{
	/** 保存SecureMain对象的值
	*/
	private SecureMain sm			= null;
	
	/** 设定字体
	*/
	private Font font				= new Font("Dialog",Font.PLAIN,12);

	/** 上层用户面板
	*/
	private JPanel jpUp				= new JPanel();
	private JLabel jlUp				= new JLabel();

	/** 中层用户面板
	*/
	private JPanel jpMiddle			= new JPanel();
	private JLabel jlName			= null;
	private JTextField jtfName		= null;
	private JLabel jlTimeValue		= null;
	private JTextField jtfTimeValue	= null;
	private JLabel jlTimeUnit		= null;
	private JComboBox jcbTimeUnit	= null;
	private JLabel jlCount			= null;
	private JTextField jtfCount		= null;
	private JLabel jlOnOff			= null;
	private JCheckBox jcbOnOff		= null;
	private JLabel jlLevel			= null;
	private JComboBox jcbLevel		= null;

	/** 下层用户面板
	*/
	private JPanel jpDown			= new JPanel();
	/**
	 * Button captions come from UniverLanguage, so their text depends on the active language
	 * bundle.
	 */
	private JButton jbOK			= new JButton(UniverLanguage.getString("CliqueAddDlg.jbOK"));
	private JButton jbClear			= new JButton(UniverLanguage.getString("CliqueAddDlg.jbClear"));
	private JButton jbCancel		= new JButton(UniverLanguage.getString("CliqueAddDlg.jbCancel"));

	/** 构造反常事件添加对话框
	*/
	public CliqueAddDlg(SecureMain sm, String title)
	  throws HeadlessException{
		// true makes the dialog modal, so SecureMain's window is blocked until this dialog is
		// disposed.
		super(sm, true);
		this.sm		= sm;
		try{
			//1.窗口初始化设置
			this.setTitle(UniverLanguage.getString("CliqueAddDlg.title"));
			this.setSize(375, 320);
			this.setResizable(false);
			// A null reference component centres the dialog on the screen, not over SecureMain.
			this.setLocationRelativeTo(null);

			//隐藏对话框初始化
			registerEscapeKey();
			
			//2.布局窗口
			this.getContentPane().setLayout(new BorderLayout());

			//加载中层用户面板
			this.getContentPane().add(jpMiddle, BorderLayout.CENTER);
			jpMiddle.setBorder(BorderFactory.createEtchedBorder());
			// Six rows of two cells hold one label and one input each, with a 12-pixel vertical
			// gap between rows.
			jpMiddle.setLayout(new GridLayout(6, 2, 0, 12));

			/**
			* 反常事件名称信息
			*/
			jlName			= new JLabel(UniverLanguage.getString("CliqueAddDlg.jlName"));
			// GridLayout ignores the BorderLayout constraints, so cells fill in the order of the
			// add calls, with each label followed by its field.
			jpMiddle.add(jlName, BorderLayout.WEST);
			jlName.setFont(font);

			jtfName			= new JTextField();
			jpMiddle.add(jtfName, BorderLayout.EAST);
			jtfName.setFont(font);
			jtfName.setPreferredSize(new Dimension(80,20));
			jtfName.setMinimumSize(new Dimension(80,20));
			jtfName.setMaximumSize(new Dimension(80,20));

			/**
			* 时间数值信息
			*/
			jlTimeValue		= new JLabel(UniverLanguage.getString("CliqueAddDlg.jlTimeValue"));
			jpMiddle.add(jlTimeValue, BorderLayout.WEST);
			jlTimeValue.setFont(font);

			jtfTimeValue	= new JTextField();
			jpMiddle.add(jtfTimeValue, BorderLayout.EAST);
			// The time value and count fields share the same HetlPlainDocument and
			// HetlInputVerifier setup with the same argument, so those classes decide what text
			// each field accepts.
			jtfTimeValue.setDocument(new HetlPlainDocument(1979));
			jtfTimeValue.setInputVerifier(
			  new HetlInputVerifier(1979));
			jtfTimeValue.setFont(font);
			jtfTimeValue.setPreferredSize(new Dimension(80,20));
			jtfTimeValue.setMinimumSize(new Dimension(80,20));
			jtfTimeValue.setMaximumSize(new Dimension(80,20));

			/**
			* 时间单位信息
			*/
			jlTimeUnit		= new JLabel(UniverLanguage.getString("CliqueAddDlg.jlTimeUnit"));
			jpMiddle.add(jlTimeUnit, BorderLayout.WEST);
			jlTimeUnit.setFont(font);

			// OKButton_ActionPerformed maps the selected text back to a code by comparing it with
			// these same localized strings, so the lists must stay in step.
			String[] timeUnits	= {
					UniverLanguage.getString("CliqueAddDlg.hour"),
					UniverLanguage.getString("CliqueAddDlg.minute"),
					UniverLanguage.getString("CliqueAddDlg.second")};
			jcbTimeUnit		= new JComboBox(timeUnits);
			jpMiddle.add(jcbTimeUnit, BorderLayout.EAST);
			jcbTimeUnit.setFont(font);
			jcbTimeUnit.setSelectedIndex(0);
			jcbTimeUnit.setEditable(false);
			jcbTimeUnit.setPreferredSize(new Dimension(80,20));
			jcbTimeUnit.setMinimumSize(new Dimension(80,20));
			jcbTimeUnit.setMaximumSize(new Dimension(80,20));

			/**
			* 反常事件阀值信息
			*/
			jlCount			= new JLabel(UniverLanguage.getString("CliqueAddDlg.jlCount"));
			jpMiddle.add(jlCount, BorderLayout.WEST);
			jlCount.setFont(font);

			jtfCount		= new JTextField();
			jpMiddle.add(jtfCount, BorderLayout.EAST);
			jtfCount.setDocument(new HetlPlainDocument(1979));
			jtfCount.setInputVerifier(
			  new HetlInputVerifier(1979));
			jtfCount.setFont(font);
			jtfCount.setPreferredSize(new Dimension(80,20));
			jtfCount.setMinimumSize(new Dimension(80,20));
			jtfCount.setMaximumSize(new Dimension(80,20));
			
			/**
			* 安全事件级别信息
			*/
			jlLevel		= new JLabel(UniverLanguage.getString("SeqCliqueAddDlg.threshholdlevel"));
			jpMiddle.add(jlLevel, BorderLayout.WEST);
			jlLevel.setFont(font);
			
			// The level is taken from the selected index plus one, so the order of these strings
			// must match the level values.
			String[]  levels	= {"1","2","3","4","5"};
			jcbLevel		= new JComboBox(levels);
			jpMiddle.add(jcbLevel, BorderLayout.EAST);
			jcbLevel.setFont(font);
			jcbLevel.setSelectedIndex(0);
			jcbLevel.setEditable(false);
			jcbLevel.setPreferredSize(new Dimension(80,20));
			jcbLevel.setMinimumSize(new Dimension(80,20));
			jcbLevel.setMaximumSize(new Dimension(80,20));

			/**
			* 反常事件开关状态信息
			*/
			jlOnOff			= new JLabel(UniverLanguage.getString("CliqueAddDlg.jlOnOff"));
			jpMiddle.add(jlOnOff, BorderLayout.WEST);
			jlOnOff.setFont(font);
			
			// The checkbox has no text of its own; its caption is the jlOnOff label in the cell to
			// its left.
			jcbOnOff		= new JCheckBox("", false);
			jcbOnOff.setFont(font);
			jcbOnOff.setSelected(false);
			jpMiddle.add(jcbOnOff, BorderLayout.EAST);

			//加载下层用户面板
			this.getContentPane().add(jpDown, BorderLayout.SOUTH);
			jpDown.setBorder(BorderFactory.createEtchedBorder());
			jpDown.setLayout(new FlowLayout());

			jpDown.add(jbOK);
			jbOK.setFont(font);
			KeyStroke enterKey	= KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
			// Enter on a focused button goes to this dialog's actionPerformed, not to the button's
			// adapter.
			jbOK.registerKeyboardAction(this, enterKey, JComponent.WHEN_FOCUSED);
			jbOK.setPreferredSize(new Dimension(80,20));
			jbOK.setMinimumSize(new Dimension(80,20));
			jbOK.setMaximumSize(new Dimension(80,20));
			// Clicks reach OKButton_ActionPerformed through the adapter; the Clear and Cancel
			// buttons below are wired the same way.
			jbOK.addActionListener(
			new CliqueAddDlg_OKButton_ActionAdapter(this));

			jpDown.add(jbClear);
			jbClear.setFont(font);
			jbClear.registerKeyboardAction(this, enterKey,JComponent.WHEN_FOCUSED);
			jbClear.setPreferredSize(new Dimension(80,20));
			jbClear.setMinimumSize(new Dimension(80,20));
			jbClear.setMaximumSize(new Dimension(80,20));
			jbClear.addActionListener(
			new CliqueAddDlg_ClearButton_ActionAdapter(this));

			jpDown.add(jbCancel);
			jbCancel.setFont(font);
			jbCancel.registerKeyboardAction(this, enterKey,JComponent.WHEN_FOCUSED);
			jbCancel.setPreferredSize(new Dimension(80,20));
			jbCancel.setMinimumSize(new Dimension(80,20));
			jbCancel.setMaximumSize(new Dimension(80,20));
			jbCancel.addActionListener(
			new CliqueAddDlg_CancelButton_ActionAdapter(this));
		}catch(Exception e){
			e.printStackTrace();
		}
	}//end CliqueAddDlg(SecureMain sm, String title)

	/**
	* 实现ActionListener的actionPerformed方法
	*/
	public void actionPerformed(ActionEvent event){

	}//end actionPerformed(ActionEvent event)

	/**
	* 注册键盘Esc键的初始化方法
	*/
	private void registerEscapeKey(){
		KeyStroke escapeKey	= KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		// Escape pressed anywhere inside the dialog is delivered to this dialog's actionPerformed.
		getRootPane().registerKeyboardAction(this, escapeKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}//end registerEscapeKey()
	
	/**
	* 当点击OK按钮时要处理的事件
	*/
	public void OKButton_ActionPerformed(ActionEvent event){
		// The new node starts with no trigger event.
		CliqueNode cliqueNode	= new CliqueNode();
		cliqueNode.tn			= null;		//设置动作反应事件
		
		//添加反常事件名称
		String tempName			= jtfName.getText();
		// An empty name is rejected after trimming, so input made only of spaces fails the same
		// way as no input.
		if(tempName == null){//如果没有输入反常事件名称
			showErrDialog(UniverLanguage.getString("CliqueAddDlg.errorDialog"));
			return;
		}
		tempName				= tempName.trim();//去除两边的空白字符
		if(tempName.equals("")){
			showErrDialog(UniverLanguage.getString("CliqueAddDlg.errorDialog"));
			return;
		}
		cliqueNode.strName		= tempName;
		
		
		//添加反常事件判断时间值
		String tempTimeValue			= jtfTimeValue.getText();
		if(tempTimeValue == null){
			showErrDialog(UniverLanguage.getString("CliqueAddDlg.errorDialog1"));
			return;
		}
		tempTimeValue					= tempTimeValue.trim();//去除两边的空白字符
		if(tempTimeValue.equals("")){
			showErrDialog(UniverLanguage.getString("CliqueAddDlg.errorDialog1"));
			return;
		}
		// A leading plus sign is removed before parsing, so "+15" becomes 15; text that is not an
		// integer makes parseInt throw NumberFormatException.
		if(tempTimeValue.indexOf("+") == 0)
			cliqueNode.timeValue	= Integer.parseInt(tempTimeValue.substring(1));
		else
			cliqueNode.timeValue	= Integer.parseInt(tempTimeValue);
		
		//添加反常事件时间单位
		String tempTimeUnit			= (String)jcbTimeUnit.getSelectedItem();
		// Hour maps to "h" and minute to "m"; any other selection falls through to "s".
		if(tempTimeUnit.compareTo(UniverLanguage.getString("CliqueAddDlg.hour")) == 0)
			cliqueNode.strTimeUnit		= "h";
		else if(tempTimeUnit.compareTo(UniverLanguage.getString("CliqueAddDlg.minute")) == 0)
			cliqueNode.strTimeUnit		= "m";
		else
			cliqueNode.strTimeUnit		= "s";
		
		//添加反常事件判断阀值
		String tempCount		= jtfCount.getText();
		// The count is checked the same way as the time value: it is trimmed, must not be empty,
		// and has any leading plus sign removed.
		if(tempCount == null){
			showErrDialog(UniverLanguage.getString("CliqueAddDlg.errorDialog2"));
			return;
		}
		tempCount				= tempCount.trim();//去除两边的空白字符
		if(tempCount.equals("")){
			showErrDialog(UniverLanguage.getString("CliqueAddDlg.errorDialog2"));
			return;
		}
		if(tempCount.indexOf("+") == 0)
			cliqueNode.count	= Integer.parseInt(tempCount.substring(1));
		else
			cliqueNode.count	= Integer.parseInt(tempCount);
		
		//处理开关状态
		if(jcbOnOff.isSelected())
			cliqueNode.onOff	= "t";
		else
			cliqueNode.onOff	= "f";
		
		//处理安全事件级别
		cliqueNode.level=jcbLevel.getSelectedIndex()+1;
		//添加反常事件成功与否
		boolean added = ((SecureNode)sm.onSelect).addCliqueEvent(sm.dbac, cliqueNode);
		// sm.onSelect must be a SecureNode for this cast; the event is stored through sm.dbac, and
		// the level is set from the selected index plus one, so choosing "3" gives level 3.
		if(added == false){
			showErrDialog(UniverLanguage.getString("CliqueAddDlg.errorDialog3"));
			return;
		}
			
		// With no selected tree node, the event stays stored, but no row is added and the dialog
		// stays open.
		if(sm.dmtnSelect == null)
			return;

		//添加树节点
		DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(cliqueNode);
		DefaultTreeModel tm 		= (DefaultTreeModel)sm.tree.getModel();
		// Passing the current child count as the index appends the new row after the existing
		// children.
		tm.insertNodeInto(dmtn, sm.dmtnSelect, sm.dmtnSelect.getChildCount());

		//选中新添的节点
		TreeNode[] tns		= tm.getPathToRoot(dmtn);
		TreePath   tp		= new TreePath(tns);
		sm.tree.scrollPathToVisible(tp);
		// The new row is scrolled into view before it is selected, so the user sees the added
		// event.
		sm.tree.setSelectionPath(tp);

		//关闭对话框
		this.dispose();
	}//end OKButton_ActionPerformed(ActionEvent event)

	/**
	* 当点击Clear按钮时要处理的事件
	*/
	public void ClearButton_ActionPerformed(ActionEvent event){
		// Empties the text fields, puts the time unit back to hour and turns the switch off.
		jtfName.setText("");
		jtfTimeValue.setText("");
		jcbTimeUnit.setSelectedIndex(0);
		jtfCount.setText("");
		jcbOnOff.setSelected(false);
	}//end ClearButton_ActionPerformed(ActionEvent event)

	/**
	* 当点击Cancel按钮时要处理的事件
	*/
	public void CancelButton_ActionPerformed(ActionEvent event){
		//关闭对话框
		this.dispose();
	}//end CancelButton_ActionPerformed(ActionEvent event)
	
	/**
	* 提示错误对话框
	*/
	private void showErrDialog(String text){
		// Error box owned by this dialog, with a localized title.
		JOptionPane.showMessageDialog(
								this, 
								text,  
								UniverLanguage.getString("CliqueAddDlg.error"), 
								JOptionPane.ERROR_MESSAGE);
	}//end showErrDialog(String text)

	/**
	* 提示修改成功信息
	*/
	private void showMsgDialog(String text){
		// Plain message box owned by this dialog, titled with the localized success text.
		JOptionPane.showMessageDialog(
									this, 
									text, 
									UniverLanguage.getString("CliqueAddDlg.successed"), 
									JOptionPane.PLAIN_MESSAGE);
	}//end showMsgDialog(String text)

}//end CliqueAddDlg
