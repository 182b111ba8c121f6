/*
 * Modal dialog that collects a level, a mode and an on/off flag for a new security event and hands
 * them to the owning SecureMain's rn. The constructor builds the form, and two adapter classes
 * route button clicks to OKButton_ActionPerformed and CancelButton_ActionPerformed. On OK the
 * localized choices are turned back into one-letter codes, the event is stored, and a node for it
 * is inserted under the tree's current selection before the dialog closes.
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
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class SecureAddDlg extends JDialog implements ActionListener
{
	/**
	 * Owner window; OK reads its rn, dbac and tree fields.
	 */
	private SecureMain sm = null;
        /**
         * Copied into the new node's strDesc on OK; the form has no field for it.
         */
        private String strSecureDesc = null;
	private Font font = new Font( "Dialog" , Font.PLAIN , 12 );							// 字体

	private JPanel jpUp = new JPanel();
	private JLabel jlUp = new JLabel( );

	private JPanel jpMiddle = new JPanel();

        private JLabel jlLevel = null;
        private JComboBox jcbLevel = null;
        private JLabel jlMode = null;
        private JComboBox jcbMode = null;
        private JLabel jlOnOff = null;
        private JCheckBox jcbOnOff = null;

	private JPanel jpDown = new JPanel();
	private JButton jbOK = new JButton(UniverLanguage.getString("SecureAddDlg.jbOK"));								// OK按钮
	private JButton jbCancel = new JButton(UniverLanguage.getString("SecureAddDlg.jbCancel"));							// Cancel按钮

	public SecureAddDlg(SecureMain secmain, String title , String strSecureDesc )
		throws HeadlessException
	{
		// Modal with secmain as owner, so a later setVisible(true) blocks its caller until the
		// dialog is disposed.
		super( secmain , true);

                sm = secmain;
                this.strSecureDesc = strSecureDesc;
		// Any exception while building the form is only printed, leaving a partly built dialog.
		try
		{
			this.setTitle(UniverLanguage.getString("SecureAddDlg.title"));									// 设置标题
                        this.setSize( 200 , 200 );
			this.setResizable(false);															// 设置窗口不可改变
			// A null argument centres the dialog on the screen.
			this.setLocationRelativeTo(null);
			registerEscapeKey();

                        getContentPane().setLayout(new BorderLayout());

                        getContentPane().add(jpMiddle,java.awt.BorderLayout.CENTER);
                        jpMiddle.setBorder(BorderFactory.createEtchedBorder());
                        // Three rows of label and control. GridLayout ignores the BorderLayout
                        // constraints passed to add, so cells fill in add order, left to right,
                        // row by row.
                        jpMiddle.setLayout(new GridLayout(3,2,0,18));
                        jlLevel = new JLabel( UniverLanguage.getString("SecureAddDlg.jlLevel"));
                        jpMiddle.add(jlLevel,java.awt.BorderLayout.WEST);
                        jlLevel.setFont(font);
                        // Entry order matters: OK compares the chosen text against these same
                        // resource strings to derive the stored code.
                        String strLevel[] = {UniverLanguage.getString("SecureAddDlg.systemLevel"),
                                             UniverLanguage.getString("SecureAddDlg.userLevel")};
                        jcbLevel = new JComboBox(strLevel);
                        jcbLevel.setFont(font);
                        jcbLevel.setSelectedIndex(0);
                        jcbLevel.setEditable(false);
                        jcbLevel.setPreferredSize(new Dimension(80,20));
                        jcbLevel.setMinimumSize(new Dimension(80,20));
                        jcbLevel.setMaximumSize(new Dimension(80,20));
                        jpMiddle.add(jcbLevel, java.awt.BorderLayout.EAST);

                        jlMode = new JLabel( UniverLanguage.getString("SecureAddDlg.jlMode"));
                        jpMiddle.add(jlMode,java.awt.BorderLayout.WEST);
                        jlMode.setFont(font);
                        String strMode[] = { UniverLanguage.getString("SecureAddDlg.allOperations"),
                                             UniverLanguage.getString("SecureAddDlg.operationSuccessed"),
                                             UniverLanguage.getString("SecureAddDlg.operationFailed")};
                        jcbMode = new JComboBox(strMode);
                        jcbMode.setFont(font);
                        jcbMode.setSelectedIndex(0);
                        jcbMode.setEditable(false);
                        jcbMode.setPreferredSize(new Dimension(80,20));
                        jcbMode.setMinimumSize(new Dimension(80,20));
                        jcbMode.setMaximumSize(new Dimension(80,20));
                        jpMiddle.add(jcbMode, java.awt.BorderLayout.EAST);


                        jlOnOff = new JLabel( UniverLanguage.getString("SecureAddDlg.jlOnOff"));
                        jpMiddle.add(jlOnOff,java.awt.BorderLayout.WEST);
                        jlOnOff.setFont(font);
                        // Unchecked by default, so a new event is stored as "f" unless the user
                        // ticks it.
                        jcbOnOff = new JCheckBox("",false);
                        jcbOnOff.setFont(font);
                        jcbOnOff.setSelected(false);
                        jpMiddle.add(jcbOnOff,java.awt.BorderLayout.EAST);


                        getContentPane().add(jpDown, java.awt.BorderLayout.SOUTH);
                        jpDown.setBorder(BorderFactory.createEtchedBorder());
                        jpDown.setLayout(new FlowLayout());
                        jpDown.add(jbOK);
                        jbOK.setFont(font);
                        KeyStroke keyEnter = KeyStroke.getKeyStroke( KeyEvent.VK_ENTER , 0 );
                        jbOK.registerKeyboardAction( this , keyEnter , JComponent.WHEN_FOCUSED );
                        jbOK.setPreferredSize(new Dimension(80,20));
                        jbOK.setMinimumSize(new Dimension(80,20));
                        jbOK.setMaximumSize(new Dimension(80,20));
                        // Clicks reach OKButton_ActionPerformed through a separate adapter, not
                        // through this class's own actionPerformed.
                        jbOK.addActionListener(new SecureAddDlg_OKButton_ActionAdapter(this));
                        jpDown.add(jbCancel);
                        jbCancel.setFont(font);
                        jbCancel.registerKeyboardAction( this , keyEnter , JComponent.WHEN_FOCUSED );
                        jbCancel.setPreferredSize(new Dimension(80,20));
                        jbCancel.setMinimumSize(new Dimension(80,20));
                        jbCancel.setMaximumSize(new Dimension(80,20));
                        jbCancel.addActionListener(new SecureAddDlg_CancelButton_ActionAdapter(this));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void actionPerformed( ActionEvent e )
	{
	}


	private void registerEscapeKey()
	{

		KeyStroke keyEscape = KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE , 0 );
		// Escape is bound on the root pane for any focused child and is delivered to this dialog's
		// actionPerformed.
		getRootPane().registerKeyboardAction( this , keyEscape , JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

	}

        /**
         * Builds a SecureNode with no children from the form, stores it, then shows it in the
         * tree; on any failure an error box appears and the dialog stays open for another try.
         */
        public void OKButton_ActionPerformed( ActionEvent e )
        {
            SecureNode sn = new SecureNode();
            sn.alChild = null;
            // Text matching the first level entry gives "S", anything else "U".
            if(((String)jcbLevel.getSelectedItem()).compareTo(UniverLanguage.getString("SecureAddDlg.systemLevel"))==0)
                sn.strLevel = "S";
            else
                sn.strLevel = "U";

            String strMode = (String)jcbMode.getSelectedItem();
            // Mode codes follow list order: first entry "a", second "s", any other text "f", so
            // picking the third entry yields "f".
            if(strMode.compareTo( UniverLanguage.getString("SecureAddDlg.allOperations"))==0)
                sn.strMode = "a";
            else if(strMode.compareTo(UniverLanguage.getString("SecureAddDlg.operationSuccessed"))==0)
                sn.strMode = "s";
            else
                sn.strMode = "f";
            if(jcbOnOff.isSelected())
                sn.onOff = "t";
            else
                sn.onOff = "f";
            sn.strDesc = strSecureDesc;
            try
            {
                // A false return means nothing was stored; the message appends the connection's
                // last error text.
                if(!sm.rn.addSecureEvent(sm.dbac, sn))
                {
                    showErrDialog(UniverLanguage.getString("SecureAddDlg.errorDialog") +sm.dbac.getErrorMsg());
                    return;
                }
            }
            catch( Exception ex )
            {
                showErrDialog( UniverLanguage.getString("SecureAddDlg.errorDialog")+" : " + ex.getMessage());
                return;
            }

                    // The new node becomes the first child of whatever node is selected in the
                    // owner's tree. With no selection the method returns before dispose, so the
                    // dialog stays open although the event is already stored.
                    DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)sm.tree.getLastSelectedPathComponent();
                    if( parentNode==null ) return;
                    DefaultTreeModel treeModel = (DefaultTreeModel)sm.tree.getModel();
                    DefaultMutableTreeNode node = new DefaultMutableTreeNode(sm.rn.sn);
                    treeModel.insertNodeInto( node , parentNode , 0 );

                    javax.swing.tree.TreeNode[] treenodes = treeModel.getPathToRoot(node);
                    TreePath path=new TreePath(treenodes);
                    // Scrolling to and selecting the path makes the new node visible and current.
                    sm.tree.scrollPathToVisible(path);
                    sm.tree.setSelectionPath(path);

            this.dispose();

        }

        /**
         * Closes without storing anything.
         */
        public void CancelButton_ActionPerformed( ActionEvent e )
        {
            this.dispose();
        }

	/**
	 * Modal error box titled from the resource file and centred on this dialog.
	 */
	private void showErrDialog( String message )
	{
	    JOptionPane.showMessageDialog( this , message , UniverLanguage.getString("SecureAddDlg.error") , JOptionPane.ERROR_MESSAGE);
	}

	private void showMsgDialog( String message )
	{
	    JOptionPane.showMessageDialog( this , message , UniverLanguage.getString("SecureAddDlg.successed") , JOptionPane.PLAIN_MESSAGE);
	}
}
