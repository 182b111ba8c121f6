package com.fenvevo.audit.gui;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.anywhere.date.DateChooser;
import com.fenvevo.audit.gui.timing.TimingDialog;
import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.util.DBAConnection;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Observer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MainFrame extends JFrame implements Observer {

	/**
	 * This field is handed to every MainFrameButtonActionAdapter created in addEventListener.
	 */
	private MainFrame frame;

	/**
	 * Menus
	 */
	private JMenuItem connItem;
	private JMenuItem disconnItem;
	private JMenuItem refreshItem;
	private JMenuItem exitItem;
	private JMenuItem _24HSecurityItem;
	private JMenuItem startItem;
	private JMenuItem stopItem;
	private JMenuItem refreshAuditItem;
	private JMenuItem beginItem;
	private JMenuItem endItem;
	private JMenuItem refreshSecureItem;
	private JMenuItem sccItem;
	private JMenuItem scaItem;
	private JMenuItem cleanConfItem;
	private JMenuItem aboutItem;
	
	/**
	 * Buttons
	 */
	private JButton connBtn;
	private JButton disconnBtn;
	private JButton refreshBtn;
	private JButton cleanConfBtn;
	private JButton timingCleanTrailBtn;
	private JButton startAuditBtn;
	private JButton dropAuditBtn;
	private JButton refreshAuditBtn;
	private JButton startSecureBtn;
	private JButton dropSecureBtn;
	private JButton refreshSecureBtn;
	private JButton sccBtn;
	private JButton scaBtn;
	private JButton exitBtn;

	/**
	 * Main MainPanel layout
	 */
	private JScrollPane treeScrollPane;
	private JTree tree;
	private JPanel rightPane;

	/**
	 * Tabbed JPanels
	 */
	private JTabbedPane tabbedPane;
	private MyTabChangeListener myTabListener;

	private JEditorPane descPane;
	private JButton secureBtn; // 安全审计
	private JButton analysBtn; // 配置分析
	private JButton jbAuditAll;
	private JButton jbClearAll;
	private JButton qconfBtn; // 查询配置参数
	private JButton updateBtn; // 更新配置参数

	private JPanel cmdTrailPane;

	private JTextField minDateTxt;
	private JButton minDateBtn;
	private DateChooser dateMin;
	private JTextField maxDateTxt;
	private JButton maxDateBtn;
	private DateChooser dateMax;

	private JComboBox bySqlTypeCbx;
	private JComboBox byUserCbx;
	private JComboBox byModeCbx;

	private JButton resetBtn; // 重置
	private JButton qtrailBtn; // 查询审计日志
	private JButton userBtn; // 审计用户
	private JButton ipBtn; // 审计IP
	private JButton trailPreviousBtn;
	private JButton trailNextBtn;

	private JPanel cmdSecurePane;

	private JTextField secureMinDateTxt;
	private JButton secureMinDateBtn;
	private DateChooser secureDateMin;
	private JTextField secureMaxDateTxt;
	private JButton secureMaxDateBtn;
	private DateChooser secureDateMax;

	private JComboBox secureBySqlTypeCbx;
	private JComboBox secureByUserCbx;
	private JComboBox secureByModeCbx;

	private JButton secureResetBtn;
	private JButton secureQtrailBtn;
	private JButton securePreviousBtn;
	private JButton secureNextBtn;

	private JPanel cmdCliquePane;

	private JTextField cliqueMinDateTxt;
	private JButton cliqueMinDateBtn;
	private DateChooser cliqueDateMin;
	private JTextField cliqueMaxDateTxt;
	private JButton cliqueMaxDateBtn;
	private DateChooser cliqueDateMax;

	private JComboBox cliqueBySqlTypeCbx;
	private JComboBox cliqueByUserCbx;
	private JComboBox cliqueByModeCbx;

	private JButton cliqueResetBtn;
	private JButton cliqueQtrailBtn;
	private JButton cliqueBtn;
	private JButton cliquePreviousBtn;
	private JButton cliqueNextBtn;

	private JButton queryDumpBtn;
	private JButton resetDumpBtn;
	
	// state
	private DBAConnection mainConn;
	protected DBAConnection auditConn;
	private boolean online = false;
	private boolean onAudit = false;
	private boolean onSecure = false;
	private boolean isBStandard = false;
	/**
	 * This is a boxed Boolean that is unboxed by !isSecure in on_connect, so it must never be set
	 * to null.
	 */
	private Boolean isSecure = false;
	/**
	 * Every selection change calls on_tabbed, including changes made from code.
	 */
	class MyTabChangeListener implements ChangeListener {
		public void stateChanged(ChangeEvent evt) {
			on_tabbed();
		}
	}

	/**
	 * One adapter per date button links that button to its chooser and its text field. The chosen
	 * date is written as a four-digit year, then two-digit month and day, joined by dashes.
	 */
	class MyMouseAdapter extends MouseAdapter {
		JButton btn;
		DateChooser date;
		JTextField text;

		public MyMouseAdapter(JButton btn, DateChooser date, JTextField text) {
			this.btn = btn;
			this.date = date;
			this.text = text;
		}

		public void mousePressed(MouseEvent e) {
			// The chooser opens 185 px left of and 180 px above the press point, measured from the
			// button. A press at (200, 180) places it at (15, 0). The text field is only
			// overwritten when the chooser holds a date, so a null date leaves the old text in
			// place.
			date.showChooser(btn, e.getX() - 190 + 5, e.getY() - 170 - 10);
			if (date.getDate() != null)
				text.setText(new SimpleDateFormat("yyyy-MM-dd").format(date
						.getDate()));
		}
	}

	/**
	 * add all the listeners for buttons and componments
	 */
	private void addEventListener() {
		// Closing the window goes through on_close, the same path as the exit button and menu
		// item.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				on_close();
			}
		});
		// connect
		connBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_connect();
			}
		});
		connItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_connect();
			}
		});
		// disconnect
		disconnBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_disconnect();
			}
		});
		disconnItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_disconnect();
			}
		});
		// refresh
		refreshBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_refresh();
			}
		});
		refreshItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_refresh();
			}
		});
		// A SQLException is reported in an error dialog and is not rethrown.
		_24HSecurityItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					on_24HSecurity();
				} catch (SQLException e1) {
					showErrDialog(e1.getMessage());
				}
			}
		});
		// qaudit
		qtrailBtn.addActionListener(new MainFrameButtonActionAdapter(frame,
				1));
		trailPreviousBtn.addActionListener(new MainFrameButtonActionAdapter(
				frame, 1));
		trailNextBtn.addActionListener(new MainFrameButtonActionAdapter(frame,
				1));
		queryDumpBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_queryDump();
			}
		});
		resetDumpBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_resetDump();
			}
		});
		// qsecure
		secureQtrailBtn.addActionListener(new MainFrameButtonActionAdapter(
				frame, 2));
		securePreviousBtn.addActionListener(new MainFrameButtonActionAdapter(
				frame, 2));
		secureNextBtn.addActionListener(new MainFrameButtonActionAdapter(
				frame, 2));
		// qclique
		cliqueQtrailBtn.addActionListener(new MainFrameButtonActionAdapter(
				frame, 3));
		cliquePreviousBtn.addActionListener(new MainFrameButtonActionAdapter(
				frame, 3));
		cliqueNextBtn.addActionListener(new MainFrameButtonActionAdapter(
				frame, 3));
		// query config param
		qconfBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				on_qconf();
			}
		});
		// update config param
		updateBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				on_update();
			}
		});
		// secure param
		secureBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				on_secure();
			}
		});
		// analysis param
		analysBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				on_analys();
			}
		});

		// audit all
		jbAuditAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				AuditAll();
			}
		});
		// clear audit all
		jbClearAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				ClearAll();
			}
		});
		// exit button on tools
		exitBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_close();
			}
		});
		// exit menu item
		exitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_close();
			}
		});
		// startAudit
		startAuditBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_start();
			}
		});
		startItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_start();
			}
		});
		// dropAudit
		dropAuditBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_stop();
			}
		});
		stopItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_stop();
			}
		});
		// refreshAudit state
		refreshAuditBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_refreshAudit();
			}
		});
		refreshAuditItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_refreshAudit();
			}
		});
		// beginSecure
		startSecureBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_begin();
			}
		});
		beginItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_begin();
			}
		});
		// endSecure
		dropSecureBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_end();
			}
		});
		endItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_end();
			}
		});
		// refreshSecure state
		refreshSecureBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_refreshSecure();
			}
		});
		refreshSecureItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_refreshSecure();
			}
		});
		// scc
		sccBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_scc();
			}
		});
		sccItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_scc();
			}
		});
		// sca
		scaBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_sca();
			}
		});
		scaItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				on_sca();
			}
		});

		// user
		userBtn.addActionListener(new MainFrameButtonActionAdapter(frame,
				4));
		// Ip
		ipBtn.addActionListener(new MainFrameButtonActionAdapter(frame,
				5));
		cleanConfBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int n = JOptionPane
						.showOptionDialog(
								null,
								UniverLanguage
										.getString("MainFrame.confermClear"),
								UniverLanguage
										.getString("MainFrame.clearconfig"),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE, null, null, null);
				// NO_OPTION is 1 and closing the dialog gives CLOSED_OPTION, so only a Yes answer
				// reaches on_clean_conf.
				if (n == 1 || n == JOptionPane.CLOSED_OPTION) {
					return;
				}
				on_clean_conf();
			}
		});
		cleanConfItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int n = JOptionPane
						.showOptionDialog(
								null,
								UniverLanguage
										.getString("MainFrame.confermClear"),
								UniverLanguage
										.getString("MainFrame.clearconfig"),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE, null, null, null);
				// Same confirmation rule as the toolbar button: only Yes goes on to on_clean_conf.
				if (n == 1 || n == JOptionPane.CLOSED_OPTION) {
					return;
				}
				on_clean_conf();
			}
		});

		timingCleanTrailBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				TimingDialog dialog = new TimingDialog(MainFrame.this,auditConn);
				Dimension dlgSize = dialog.getSize();
				Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
				// Clamping to the screen keeps the centring offsets from going negative. For a
				// 1280x1024 screen and a 400x300 dialog, the location is (440, 362). The clamped
				// size is only used for this position; it is never set on the dialog.
				if (dlgSize.height > frmSize.height)
					dlgSize.height = frmSize.height;
				if (dlgSize.width > frmSize.width)
					dlgSize.width = frmSize.width;
				dialog.setLocation((frmSize.width - dlgSize.width) / 2,
						(frmSize.height - dlgSize.height) / 2);
				dialog.setVisible(true);
			}
		});
		// help
		aboutItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				on_about();
			}
		});

		// Auditing info tab JPanel
		bySqlTypeCbx.addActionListener(new ActionListener() {
			// The tooltip copies the selected item's text. A null selection leaves the previous
			// tooltip.
			public void actionPerformed(ActionEvent evt) {
				Object obj = bySqlTypeCbx.getSelectedItem();
				if (obj != null) {
					bySqlTypeCbx.setToolTipText(obj.toString());
				}
			}
		});
		byUserCbx.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Object obj = byUserCbx.getSelectedItem();
				if (obj != null) {
					byUserCbx.setToolTipText(obj.toString());
				}
			}
		});
		resetBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				minDateTxt.setText("");
				maxDateTxt.setText("");
				if (bySqlTypeCbx.isEnabled())
					bySqlTypeCbx.setSelectedIndex(0);
				if (byUserCbx.isEnabled())
					byUserCbx.setSelectedIndex(0);
				byModeCbx.setSelectedIndex(0);
				cmdTrailPane.repaint();

				TreePath path = tree.getSelectionPath();
				// Node filters are cleared only when a tree node is selected and tab 1 is showing.
				// Otherwise only the form fields are reset.
				if (path == null
						|| tabbedPane.getSelectedIndex() != 1) {
					return;
				}
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path
						.getLastPathComponent();
				// The selected tree node's user object must be an AuditNode, or this cast throws
				// ClassCastException.
				AuditNode curNode = (AuditNode) selectedNode.getUserObject();
				// Clears the trail filters stored on the node: date parts to 0, SQL type to null
				// and mode to 0.
				curNode.setMaxDay(0);
				curNode.setMinDay(0);
				curNode.setMaxMonth(0);
				curNode.setMinMonth(0);
				curNode.setMaxYear(0);
				curNode.setMinYear(0);
				curNode.setBySqlType(null);
				// The node's user filter is cleared only when the user combo is enabled. This
				// matches the combo reset above, so a disabled user choice survives a reset.
				if (byUserCbx.isEnabled())
					curNode.setByUser(null);
				curNode.setByMode(0);
			}
		});
		minDateBtn.addMouseListener(new MyMouseAdapter(minDateBtn, dateMin,
				minDateTxt));
		maxDateBtn.addMouseListener(new MyMouseAdapter(maxDateBtn, dateMax,
				maxDateTxt));

		// Secure tabbedPanel
		secureBySqlTypeCbx.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Object obj = secureBySqlTypeCbx.getSelectedItem();
				if (obj != null) {
					secureBySqlTypeCbx.setToolTipText(obj.toString());
				}
			}
		});
		secureByUserCbx.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Object obj = secureByUserCbx.getSelectedItem();
				if (obj != null) {
					secureByUserCbx.setToolTipText(obj.toString());
				}
			}
		});
		secureResetBtn.addActionListener(new ActionListener() { // reset
					public void actionPerformed(ActionEvent evt) {
						secureMinDateTxt.setText("");
						secureMaxDateTxt.setText("");
						// Unlike the trail tab, the secure SQL-type combo is reset even when it is
						// disabled.
						secureBySqlTypeCbx.setSelectedIndex(0);
						if (secureByUserCbx.isEnabled())
							secureByUserCbx.setSelectedIndex(0);
						secureByModeCbx.setSelectedIndex(0);
						cmdSecurePane.repaint();

						TreePath path = tree.getSelectionPath();
						// The secure tab is index 2. The node's secure filters are cleared only
						// while that tab is showing with a node selected.
						if (path == null
								|| tabbedPane.getSelectedIndex() != 2) {
							return;
						}
						DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path
								.getLastPathComponent();
						AuditNode curNode = (AuditNode) selectedNode
								.getUserObject();
						curNode.setSecureMaxDay(0);
						curNode.setSecureMinDay(0);
						curNode.setSecureMaxMonth(0);
						curNode.setSecureMinMonth(0);
						curNode.setSecureMaxYear(0);
						curNode.setSecureMinYear(0);
						curNode.setSecureBySqlType(null);
						if (secureByUserCbx.isEnabled())
							curNode.setSecureByUser(null);
						curNode.setSecureByMode(0);
					}
				});
		secureMinDateBtn.addMouseListener(new MyMouseAdapter(secureMinDateBtn,
				secureDateMin, secureMinDateTxt));
		secureMaxDateBtn.addMouseListener(new MyMouseAdapter(secureMaxDateBtn,
				secureDateMax, secureMaxDateTxt));

		// Clique JPanel
		cliqueBySqlTypeCbx.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Object obj = cliqueBySqlTypeCbx.getSelectedItem();
				if (obj != null) {
					cliqueBySqlTypeCbx.setToolTipText(obj.toString());
				}
			}
		});
		cliqueByUserCbx.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Object obj = cliqueByUserCbx.getSelectedItem();
				if (obj != null) {
					cliqueByUserCbx.setToolTipText(obj.toString());
				}
			}
		});
		cliqueResetBtn.addActionListener(new ActionListener() { // reset
					public void actionPerformed(ActionEvent evt) {
						cliqueMinDateTxt.setText("");
						cliqueMaxDateTxt.setText("");
						cliqueBySqlTypeCbx.setSelectedIndex(0);
						if (cliqueByUserCbx.isEnabled())
							cliqueByUserCbx.setSelectedIndex(0);
						cliqueByModeCbx.setSelectedIndex(0);
						cmdCliquePane.repaint();

						TreePath path = tree.getSelectionPath();
						// The clique tab is index 3. The node's clique filters are cleared only
						// while that tab is showing with a node selected.
						if (path == null
								|| tabbedPane.getSelectedIndex() != 3) {
							return;
						}
						DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path
								.getLastPathComponent();
						AuditNode curNode = (AuditNode) selectedNode
								.getUserObject();
						curNode.setCliqueMaxDay(0);
						curNode.setCliqueMinDay(0);
						curNode.setCliqueMaxMonth(0);
						curNode.setCliqueMinMonth(0);
						curNode.setCliqueMaxYear(0);
						curNode.setCliqueMinYear(0);
						curNode.setCliqueBySqlType(null);
						if (cliqueByUserCbx.isEnabled())
							curNode.setCliqueByUser(null);
						curNode.setCliqueByMode(0);
					}
				});
		cliqueMinDateBtn.addMouseListener(new MyMouseAdapter(cliqueMinDateBtn,
				cliqueDateMin, cliqueMinDateTxt));
		cliqueMaxDateBtn.addMouseListener(new MyMouseAdapter(cliqueMaxDateBtn,
				cliqueDateMax, cliqueMaxDateTxt));
		cliqueBtn.addActionListener(new MainFrameButtonActionAdapter(frame,
				6));
	}

	/**
	 * connect to database
	 */
	private void on_connect() {
		showConnectDialog();
		// The 24-hour security step runs before the online check, and any SQLException from it is
		// shown as an error dialog.
		if (isBStandard) {
			try {
				on_24HSecurity();
			} catch (SQLException e) {
				showErrDialog(e.getMessage());
			}
		}
		// On a failed connection nothing below runs, so the title, buttons, tree and tabs keep
		// their previous state.
		if (!online) { // connect failure
			return;
		}
		setFrameTitle();

		setBarStatus();
		_24HSecurityItem.setEnabled(isBStandard);
		// set state
		onAudit = mainConn.queryAuditState() == 1 ? true : false;
		// While isSecure is true, the audit start and stop controls keep whatever enabled state
		// they already had.
		if(!isSecure){
			startAuditBtn.setEnabled(!onAudit);
			startItem.setEnabled(!onAudit);
			dropAuditBtn.setEnabled(onAudit);
			stopItem.setEnabled(onAudit);
		}
		onSecure = mainConn.querySecureState() == 1 ? true : false;
		startSecureBtn.setEnabled(!onSecure);
		beginItem.setEnabled(!onSecure);
		dropSecureBtn.setEnabled(onSecure);
		endItem.setEnabled(onSecure);
		// create tree
		createJTree();

		// create right TabbedPanel
		createTabbedPane();

		// create right JPanel
		createAllJTables();

		// The viewport is emptied first so a repeated connect shows only the new tree.
		treeScrollPane.getViewport().removeAll();
		treeScrollPane.getViewport().add(tree, null);

		tabbedPane.addTab(
				UniverLanguage.getString("MainFrame.tabbedPane"), null, descPane, null);

		rightPane.add(tabbedPane, BorderLayout.CENTER);

		// add tab listener
		myTabListener = new MyTabChangeListener();
		tabbedPane.addChangeListener(myTabListener);

		// These assignments create new combo boxes. Listeners registered on the earlier instances
		// in addEventListener do not carry over. The reset handlers read the fields, so they act
		// on the new boxes.
		byUserCbx = new JComboBox();
		this.repaintByUserCbx(null);

		secureByUserCbx = new JComboBox();
		this.repaintSecureByUserCbx(null);

		cliqueByUserCbx = new JComboBox();
		this.repaintCliqueByUserCbx(null);
	}

}
