/*
 * Modal dialog that edits the security event selected in the owning SecureMain window. The
 * constructor builds a three-row grid of level, trigger-mode and on/off controls, adds OK and
 * Cancel, then fills the controls from sm.onSelect. OK turns the choices into the one-letter codes
 * S/U, a/s/f and t/f and passes them to sm.rn.modifySecureEvent with sm.dbac. On success it
 * reselects sm.dmtnSelect in sm.tree, repaints sm.table and closes; on failure it shows an error,
 * restores the controls and stays open.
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
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class SecureModifyDlg extends JDialog implements ActionListener
{
	// 内置变量
	private SecureMain	sm	= null;

	private Font		font;

	private JPanel		jpUp;

	private JLabel		jlUp;

	private JPanel		jpMiddle;

	private JLabel		jlLevel;

	private JComboBox	jcbLevel;

	private JLabel		jlMode;

	private JComboBox	jcbMode;

	private JLabel		jlOnOff;

	private JCheckBox   jcbOnOff;

	private JPanel		jpDown;

	private JButton		jbOK;

	private JButton		jbCancel;

	public SecureModifyDlg(SecureMain sm, String title) throws HeadlessException
	{
		// Passing true makes the dialog modal, so while it is shown it blocks input to the owner
		// until dispose runs.
		super(sm, true);

		this.sm = sm;

		// This 12-point font is applied to every label, combo box and button.
		font	= new Font( "Dialog", Font.PLAIN, 12 );

		jpUp = new JPanel();
		jlUp = new JLabel();

		jpMiddle = new JPanel();
		jlLevel	= null;
		jcbLevel= null;
		jlMode	= null;
		jcbMode = null;

		jlOnOff= null;
		jcbOnOff = null;

		jpDown		= new JPanel();
		jbOK		= new JButton( UniverLanguage.getString("SecureModifyDlg.jbOK") );
		jbCancel	= new JButton( UniverLanguage.getString("SecureModifyDlg.jbCancel") );

		try {
			// 对话框初始化,中,下JPanel
			setTitle( UniverLanguage.getString("SecureModifyDlg.title") );
			setSize( 200, 200 );
			setResizable( false );
			setLocationRelativeTo( null );

			registerEscapeKey();

			// 添加jpMiddle,jpDown
			getContentPane().setLayout( new BorderLayout() );

			getContentPane().add( jpMiddle, BorderLayout.CENTER );
			jpMiddle.setBorder( BorderFactory.createEtchedBorder() );
			jpMiddle.setLayout( new GridLayout(3, 2, 0, 18) );
			jlLevel = new JLabel( UniverLanguage.getString("SecureModifyDlg.jlLevel"));
			// GridLayout ignores the BorderLayout constraint strings passed to add and fills cells
			// in add order, so each label lands to the left of its control.
			jpMiddle.add( jlLevel,  BorderLayout.WEST );
			jlLevel.setFont( font );
			// Index 0 is system level and index 1 is user level; reload and OK match these exact
			// texts, so they must use the same language keys.
			String levels[] = { UniverLanguage.getString("SecureModifyDlg.systemLevel"), UniverLanguage.getString("SecureModifyDlg.userLevel")};
			jcbLevel = new JComboBox(levels);
			jcbLevel.setFont( font );
			jcbLevel.setSelectedIndex( 0 );
			jcbLevel.setEditable( false );
			jcbLevel.setPreferredSize( new Dimension(80, 20) );
			jcbLevel.setMinimumSize( new Dimension(80, 20) );
			jcbLevel.setMaximumSize( new Dimension(80, 20) );
			jpMiddle.add( jcbLevel,  BorderLayout.EAST );


			jlMode = new JLabel( UniverLanguage.getString("SecureModifyDlg.jlMode"));
			jpMiddle.add( jlMode,  BorderLayout.WEST );
			jlMode.setFont( font );
			// Index 0 is all operations, 1 success and 2 failure; reload and OK map these texts to
			// and from the codes a, s and f.
			String modes[] = { UniverLanguage.getString("SecureModifyDlg.allOperations"), UniverLanguage.getString("SecureModifyDlg.operationSuccessed"), UniverLanguage.getString("SecureModifyDlg.operationFailed")};
			jcbMode = new JComboBox(modes);
			jcbMode.setFont( font );
			jcbMode.setSelectedIndex( 0 );
			jcbMode.setEditable( false );
			jcbMode.setPreferredSize( new Dimension(80, 20) );
			jcbMode.setMinimumSize( new Dimension(80, 20) );
			jcbMode.setMaximumSize( new Dimension(80, 20) );
			jpMiddle.add( jcbMode,  BorderLayout.EAST );


			jlOnOff = new JLabel( UniverLanguage.getString("SecureModifyDlg.jlOnOff"));
			jpMiddle.add( jlOnOff,  BorderLayout.WEST );
			jlOnOff.setFont( font );
			jcbOnOff = new JCheckBox("", false);
			jcbOnOff.setFont( font );
			jcbOnOff.setSelected( false );
			jpMiddle.add( jcbOnOff,  BorderLayout.EAST );


			getContentPane().add( jpDown, BorderLayout.SOUTH );
			jpDown.setBorder( BorderFactory.createEtchedBorder() );
			jpDown.setLayout( new FlowLayout() );


			jpDown.add( jbOK );
			jbOK.setFont( font );

			KeyStroke	keyStroke	= KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 );
			// Enter on a focused button is sent to this dialog's actionPerformed, not to the
			// adapters added below.
			jbOK.registerKeyboardAction( this, keyStroke, JComponent.WHEN_FOCUSED );

			jbOK.setPreferredSize( new Dimension(80, 20) );
			jbOK.setMinimumSize( new Dimension(80, 20) );
			jbOK.setMaximumSize( new Dimension(80, 20) );
			jbOK.addActionListener( new SecureModifyDlg_OKButton_ActionAdapter(this) );

			jpDown.add( jbCancel );
			jbCancel.setFont( font );
			jbCancel.registerKeyboardAction( this, keyStroke, JComponent.WHEN_FOCUSED );
			jbCancel.setPreferredSize( new Dimension(80, 20) );
			jbCancel.setMinimumSize( new Dimension(80, 20) );
			jbCancel.setMaximumSize( new Dimension(80, 20) );
			jbCancel.addActionListener( new SecureModifyDlg_CancelButton_ActionAdapter(this) );

			// 显示所选安全事件的原始值
			reload();
		}
		catch ( Exception ex ) {
			// Any exception while building is only printed, and the constructor still returns a
			// dialog whose later controls may be missing.
			ex.printStackTrace();
		}
	}

	/**
	 * Registering on the root pane makes Escape fire while any component inside the dialog has
	 * focus; the action goes to this dialog's actionPerformed.
	 */
	private void registerEscapeKey()
	{
		KeyStroke ks = KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 );
		this.getRootPane().registerKeyboardAction( this, ks, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
	}

	/**
	 * Reads the SecureNode in sm.onSelect and compares its codes ignoring case: level S shows
	 * system, anything else user; mode a shows all, s success, any other value failure, so "S" in
	 * strMode shows success; onOff t checks the box. It also runs after a failed save to discard
	 * the edits.
	 */
	private void reload()
	{
		SecureNode sn = (SecureNode)sm.onSelect;
		// 显示原始信息
		if ( sn.strLevel.compareToIgnoreCase("S") == 0 ) {
			jcbLevel.setSelectedItem( UniverLanguage.getString("SecureModifyDlg.systemLevel") );
		}
		else {
			jcbLevel.setSelectedItem( UniverLanguage.getString("SecureModifyDlg.userLevel") );
		}

		String str = sn.strMode;
		if ( str.compareToIgnoreCase("a") == 0) {
			jcbMode.setSelectedItem( UniverLanguage.getString("SecureModifyDlg.allOperations") );
		}
		else if ( str.compareToIgnoreCase("s") == 0) {
			jcbMode.setSelectedItem( UniverLanguage.getString("SecureModifyDlg.operationSuccessed") );
		}
		else {
			jcbMode.setSelectedItem( UniverLanguage.getString("SecureModifyDlg.operationFailed") );
		}

		if ( sn.onOff.compareToIgnoreCase("t") == 0 ) {
			jcbOnOff.setSelected( true );
		}
		else {
			jcbOnOff.setSelected( false );
		}
	}

	/**
	 * Builds a fresh SecureNode instead of editing sm.onSelect, so fields not set here keep the
	 * values its constructor gives. For example, user level, success only and an unchecked box
	 * give strLevel U, strMode s and onOff f.
	 */
	public void OKButton_ActionPerformed( ActionEvent ae )
	{
		SecureNode sn = new SecureNode();
		sn.alChild = null;

		if ( ((String)jcbLevel.getSelectedItem()).compareTo( UniverLanguage.getString("SecureModifyDlg.systemLevel")) == 0 ) {
			sn.strLevel = "S";
		}
		else {
			sn.strLevel = "U";
		}

		String str = (String)jcbMode.getSelectedItem();
		if ( str.compareTo( UniverLanguage.getString("SecureModifyDlg.allOperations")) == 0 ) {
			sn.strMode = "a";
		}
		else if ( str.compareTo( UniverLanguage.getString("SecureModifyDlg.operationSuccessed")) == 0 ) {
			sn.strMode = "s";
		}
		else {
			sn.strMode = "f";
		}

		if ( jcbOnOff.isSelected() ) {
			sn.onOff = "t";
		}
		else {
			sn.onOff = "f";
		}

		// A false result shows the error and then reloads the controls from sm.onSelect, leaving
		// the dialog open.
		if ( sm.rn.modifySecureEvent( sm.dbac, sn ) == false ) {
			showErrDialog( UniverLanguage.getString("SecureModifyDlg.errorDialog") );
			reload();
			return;
		}
		// 更改成功
		else {
			// Rebuilds the path from the root to sm.dmtnSelect so the edited node is scrolled into
			// view and selected again.
			DefaultTreeModel dtm = (DefaultTreeModel)sm.tree.getModel();
			TreeNode tn[] = dtm.getPathToRoot( sm.dmtnSelect );
			TreePath tp = new TreePath( tn );
			sm.tree.scrollPathToVisible( tp );
			sm.tree.setSelectionPath( tp );
			// The path is still selected, so no selection event repaints the table.
			sm.table.repaint();

			dispose();
		}
	}

	public void CancelButton_ActionPerformed( ActionEvent ae )
	{
		dispose();
	}

	public void actionPerformed( ActionEvent e )
	{
	}

	private void showErrDialog( String message )
	{
		JOptionPane.showMessageDialog( this, message, UniverLanguage.getString("SecureModifyDlg.error"), JOptionPane.ERROR_MESSAGE );
	}

	private void showMsgDialog( String message )
	{
		JOptionPane.showMessageDialog( this, message, UniverLanguage.getString("SecureModifyDlg.successed"), JOptionPane.PLAIN_MESSAGE );
	}
}
