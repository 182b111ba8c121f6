package com.fenvevo.audit.gui;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.LoginDialog;
import com.fenvevo.anywhere.UniverFileProcess;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.anywhere.UniverOptionPane;
import com.fenvevo.anywhere.UniverSystemInfo;
import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.node.DumpTipNode;
import com.fenvevo.audit.node.HostNode;
import com.fenvevo.audit.node.LogNode;
import com.fenvevo.audit.node.Node;
import com.fenvevo.audit.node.TipNode;
import com.fenvevo.audit.util.DBAConnection;
import com.fenvevo.help.ContextHelp;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class MainFrame extends JFrame implements Observer {

	private static ContextHelp oscarHelpBroker;
	private static UniverSystemInfo systemInfo;
	private static UniverFileProcess fileProcess;
	private JMenuItem startItem;

	private JMenuItem stopItem;

	private JMenuItem beginItem;
	private JMenuItem endItem;
	private JButton startAuditBtn,	dropAuditBtn,	startSecureBtn,	dropSecureBtn;
	private JTree tree;
	private DefaultTreeModel tree_model;

	private DefaultMutableTreeNode dmtnSelect = null;

	private JPanel rightPane;

	private JTabbedPane tabbedPane;
	private MyTabChangeListener myTabListener;
	/*
	 * 页面右边的几个重要面板属性
	 */
	private JEditorPane descPane;

	private JScrollPane confPane;
	private int confID = 0;
	private JTable confTable, logConfTable;
	private JScrollPane trailPane;
	private JTable trailTable;
	private JScrollPane securePane;
	private JTable secureTable;
	private JScrollPane cliquePane;
	private JTable cliqueTable;
	/*
	 * 工具条上按钮
	 */
	private JButton secureBtn, analysBtn;
	private JTextField minDateTxt;
	private JTextField maxDateTxt;
	
	private JScrollPane dumpInfoPane;
	private JTable dumpInfoTable;
	
	private Vector connRegVector;
	private LoginDialog myDlg;
	

	private DBAConnection mainConn;

	protected DBAConnection auditConn; 

	protected HostNode host;
	private boolean online = false;
	private boolean onAudit = false;
	private boolean onSecure = false;

	private ArrayList userList = new ArrayList();
	private boolean isBStandard = false;
	private Boolean isSecure = false;

	private Boolean isAuditMigrate = false;
	private JTable migrateAuditTable;
	private JScrollPane migratePane;
	public static final boolean MILITARY_USE = LoginConnection.isMilitaryUse();

	private class DisconnectionObserver implements Observer{

		@Override
		public void update(Observable o, Object arg) {

				// HashMap notifications are ignored here; any other notification is treated as a
				// lost connection.
				if (arg instanceof HashMap) {
					return;
				}
				
				// The connection is marked dead before the error dialog, so it is already flagged
				// while the dialog is open.
				if (o instanceof DBAConnection) {
					DBAConnection con = (DBAConnection) o;
					con.setConnectionDead();
				}
				UniverOptionPane.showErrDialog(frame, arg.toString());
				clearRightPane();
				repaintRightPaneAsMainPage();
				
		}
		
	}
	
	/**
	 * Shows the login dialog and, on success, opens two connections from the same login record:
	 * mainConn for the tree and auditConn for audit queries.
	 */
	private void showConnectDialog() {
		myDlg = new LoginDialog(this);
		// The LoginDialog settings are static, so they are reset to this tool's role before every
		// display.
		LoginDialog.setP(new Properties()); 
		LoginDialog.setRole("AUDIT");
		if(MILITARY_USE) 
			LoginDialog.setWhich("AuditManager");
		else
			LoginDialog.setWhich(UniverLanguage.getString("MainFrame.setWhich"));
		myDlg.display(null);
		// Nothing below runs when the login is cancelled or fails, and the frame keeps its offline
		// state.
		if (myDlg.isSuccess()) {
			fileProcess.addConnectionInfo(systemInfo.getHostPath(), myDlg
					.getLc().getLr());
			connRegVector = fileProcess.getConnectionRegister(systemInfo
					.getHostPath());
			mainConn = new DBAConnection(myDlg.getLc());
			mainConn.addObserver(new DisconnectionObserver());
			LoginConnection dlc = myDlg.getLc();
			// The second connection copies the login record, properties and target, so audit
			// queries do not share mainConn's session.
			LoginConnection auditLoginCon = new LoginConnection(dlc.getLr());
			auditLoginCon.setP(dlc.getP());
			auditLoginCon.setWhich(dlc.getWhich());
			auditLoginCon.connect();
			auditConn = new DBAConnection(auditLoginCon);
			auditConn.addObserver(new DisconnectionObserver());
			online = true;
			isBStandard = auditConn.isBStandard();
			// An existing HostNode is refilled rather than replaced, so tree roots that already
			// hold it still see the new host.
			if (host == null) {
				host = new HostNode(myDlg.getLc().getLr());
			} else {
				host.fillInfo(myDlg.getLc().getLr());
			}
			// The frame must observe mainConn before the secure-server check below, or it would
			// miss that notification.
			mainConn.addObserver(this);
			/*--------判断是否连接到安全库----------*/
			mainConn.notifyIsSecureServer();
		}
	}


	/**
	 * The host and port are appended only once a host name is known, giving "title - name:port".
	 */
	public void setFrameTitle() {
		String t = UniverLanguage.getString("MainFrame.title");
		if (host != null && host.getHostName() != null) {
			t += " - "
					+ host.getHostName() + ":" + host.getPort();
		}
		setTitle(t);
	}

	private void createJTree() {
		DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(host);
		tree_model.setRoot(dmtn);
		tree.setModel(tree_model);
		// Row 0 is the host root, so only the first level is expanded.
		tree.expandRow(0);
	}


	/**
	 * 创建tabbedPane及右边的各个固定面板
	 *
	 */
	private void createTabbedPane() {
		tabbedPane = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		tabbedPane.setFont(AuditResource.myFont);
		confPane = new JScrollPane();
		oscarHelpBroker.setHelpIDString(confPane, "conf");

		dumpInfoPane = new JScrollPane();
		oscarHelpBroker.setHelpIDString(dumpInfoPane, "dump");
	
		trailPane = new JScrollPane();
		oscarHelpBroker.setHelpIDString(trailPane, "trail");
		securePane = new JScrollPane();
		oscarHelpBroker.setHelpIDString(securePane, "secure");
		cliquePane = new JScrollPane();
		oscarHelpBroker.setHelpIDString(cliquePane, "clique");
		// This may be null when the HTML page cannot be loaded.
		descPane = createDescPane();
		if(isAuditMigrate)
			migratePane = new JScrollPane();

	}

	/**
	 * Sets descPane as well as returning it. Returns null on IOException, so callers must allow a
	 * missing description pane.
	 */
	private JEditorPane createDescPane() {
		JEditorPane epane = null;
		try {
			URL url = LoginConnection.getHtmlUrl("AUDIT_AUDIT");
			epane = new JEditorPane(url);
			epane.setEditable(false);
			descPane = epane;
			return epane;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}


	private void createAllJTables() {
		initConfTable(AuditResource.PRIV_CONF_TITLE);
		initLogConfTable(AuditResource.LOG_CONF_TITLE);
		initTrailTable(AuditResource.PRIV_TRAIL_TITLE);
		initSecureTable(AuditResource.SECURE_TITLE);
		initCliqueTable(AuditResource.CLIQUE_TITLE);
		initDumpInfoTable(AuditResource.DEFAULT_CONF_TITLE);
		if(isAuditMigrate)
			initMigrateTable(AuditResource.MIGRATE_AUDIT_TITLE);
		
	}

	private void initConfTable(String[] colTitle) {
		TableColumn col;
		confTable = new JTable();
		confTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		confTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		confTable.setShowGrid(true);
		// Columns are added by hand below so each one keeps its own renderer and editor; the model
		// does not rebuild them.
		confTable.setAutoCreateColumnsFromModel(false);
		confTable.setRowHeight(20);
		ConfTableModel mm = new ConfTableModel(colTitle, new ArrayList());
		/*---------------传递是否在安全库信息---------*/
		mm.setIsSecure(isSecure);
		confTable.setModel(mm);
		for (int k = 0; k < mm.getColumnCount(); k++) {
			TableCellRenderer renderer = null;
			DefaultCellEditor editor = null;
			// Column 0 gets a tip renderer and no editor. Column 1 is a checkbox and column 2 is a
			// result combo. Any further column uses the table defaults.
			if (k == 0)
				renderer = new ConfTipTableCellRenderer();
			else if (k == 1)
				renderer = new CheckCellRenderer();
			else if (k == 2)
				renderer = new DefaultTableCellRenderer();
			if (k != 0) {
				if (k == 1)
					editor = new DefaultCellEditor(new JCheckBox());
				else if (k == 2)
					editor = new DefaultCellEditor(new JComboBox(
							AuditResource.OPT_RESULT));
			}
			col = new TableColumn(k, mm.getColumn(k).getWidth(), renderer,
					editor);
			confTable.addColumn(col);
		}
		confTable.setRowSelectionAllowed(true);
		confTable.addMouseListener(new MouseAdapter(){
			public void mouseReleased(MouseEvent e){
				ConfTableModel the_model = (ConfTableModel)confTable.getModel();
				int row = confTable.getSelectedRow();
				// The model's ID vector must run parallel to its rows; confID holds the ID of the
				// last clicked row.
				confID = ((Integer) the_model.getTableID().elementAt(row))
						.intValue();
				// The secure button follows the checkbox in column 1 of the clicked row.
				if (((Boolean) the_model.getValueAt(row, 1)).booleanValue()) {
					secureBtn.setEnabled(true);
				} else {
					secureBtn.setEnabled(false);
				}
				// This needs a selected tree node. Node type 14 disables the analysis button.
				Node n = (Node)dmtnSelect.getUserObject();
				if(n.getNodeType() == 14){
					analysBtn.setEnabled(false);
				}
				else
					analysBtn.setEnabled(true);
			}
			
		});
	}

	private void initDumpInfoTable(String[] colTitle) {
		TableColumn col;
		dumpInfoTable = new JTable();
		dumpInfoTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		dumpInfoTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		dumpInfoTable.setShowGrid(true);
		dumpInfoTable.setAutoCreateColumnsFromModel(false);
		dumpInfoTable.setRowHeight(20);
		// The model starts with a single empty row.
		String[][] s = new String[1][colTitle.length];
		PropertyTableData mm = new PropertyTableData(colTitle, s);
		dumpInfoTable.setModel(mm);
		for (int k = 0; k < mm.getColumnCount(); k++) {
			col = new TableColumn(k, mm.getColumn(k).getWidth(),
					new ColoredTableCellRenderer(), null);
			dumpInfoTable.addColumn(col);
		}
	}

	
	private void initLogConfTable(String[] colTitle) {
		TableColumn col;
		logConfTable = new JTable();
		logConfTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		logConfTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		logConfTable.setShowGrid(true);
		logConfTable.setAutoCreateColumnsFromModel(false);
		logConfTable.setRowHeight(20);
		LogConfTableModel mm = new LogConfTableModel(colTitle, new ArrayList());
		/*---------------传递是否在安全库信息---------*/
		mm.setIsSecure(isSecure);
		logConfTable.setModel(mm);
		for (int k = 0; k < mm.getColumnCount(); k++) {
			TableCellRenderer renderer = null;
			DefaultCellEditor editor = null;
			if (k == 0)
				renderer = new LogConfTipTableCellRenderer();
			else if (k == 1)
				renderer = new LogCheckCellRenderer();
			else if (k == 2 || k == 3)
				renderer = new DefaultTableCellRenderer();
			if (k != 0) {
				if (k == 1)
					editor = new DefaultCellEditor(new JCheckBox());
				else if (k == 2)
					editor = new DefaultCellEditor(new JComboBox(
							AuditResource.LOG_ACTION));
				else if (k == 3)
					editor = new DefaultCellEditor(new JComboBox(
							AuditResource.OPT_RESULT));
			}
			col = new TableColumn(k, mm.getColumn(k).getWidth(), renderer,
					editor);
			logConfTable.addColumn(col);
		}
		logConfTable.setRowSelectionAllowed(true);
		logConfTable.addMouseListener(new MouseAdapter(){
			public void mouseReleased(MouseEvent e){
				int row = logConfTable.getSelectedRow();
				LogConfTableModel the_model = (LogConfTableModel)logConfTable.getModel();
				boolean isSelected = ((Boolean) the_model.getValueAt(row, 1)).booleanValue();
				confID = ((Integer) the_model.getTableID().elementAt(row))
						.intValue();
				if (isSelected) {
					secureBtn.setEnabled(true);
				} else {
					secureBtn.setEnabled(false);
				}
				// Unlike the privilege table, the analysis button is always enabled here.
				analysBtn.setEnabled(true);
			}
		});
	}

	private void initMigrateTable(String[] colTitle) {
		TableColumn col;
		migrateAuditTable = new JTable();
		migrateAuditTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		migrateAuditTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		migrateAuditTable.setShowGrid(true);
		migrateAuditTable.setAutoCreateColumnsFromModel(false);
		migrateAuditTable.setRowHeight(20);
		MigrateAuditTableModel mm = new MigrateAuditTableModel(colTitle, new ArrayList());
		migrateAuditTable.setModel(mm);
		for (int k = 0; k < mm.getColumnCount(); k++) {
			col = new TableColumn(k, mm.getColumn(k).getWidth(), new ColoredTableCellRenderer(), null);
			migrateAuditTable.addColumn(col);
		}
	}

	private void initTrailTable(String[] colTitle) {
		TableColumn col;
		trailTable = new JTable();
		trailTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		trailTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		trailTable.setShowGrid(true);
		trailTable.setAutoCreateColumnsFromModel(false);
		trailTable.setRowHeight(20);
		String[][] s = new String[1][colTitle.length];
		PropertyTableData mm = new PropertyTableData(colTitle, s);
		trailTable.setModel(mm);
		for (int k = 0; k < mm.getColumnCount(); k++) {
			col = new TableColumn(k, mm.getColumn(k).getWidth(), new ColoredTableCellRenderer(), null);
			trailTable.addColumn(col);
		}
	}

	private void initSecureTable(String[] colTitle) {
		TableColumn col;
		secureTable = new JTable();
		secureTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		secureTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		secureTable.setShowGrid(true);
		secureTable.setAutoCreateColumnsFromModel(false);
		secureTable.setRowHeight(20);
		String[][] s = new String[1][colTitle.length];
		PropertyTableData mm = new PropertyTableData(colTitle, s);
		secureTable.setModel(mm);
		for (int k = 0; k < mm.getColumnCount(); k++) {
			col = new TableColumn(k, mm.getColumn(k).getWidth(), new ColoredTableCellRenderer(), null);
			secureTable.addColumn(col);
		}
	}

	private void initCliqueTable(String[] colTitle) {
		TableColumn col;
		cliqueTable = new JTable();
		cliqueTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		cliqueTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		cliqueTable.setShowGrid(true);
		cliqueTable.setAutoCreateColumnsFromModel(false);
		cliqueTable.setRowHeight(20);
		String[][] s = new String[1][colTitle.length];
		PropertyTableData mm = new PropertyTableData(colTitle, s);
		cliqueTable.setModel(mm);
		for (int k = 0; k < mm.getColumnCount(); k++) {
			col = new TableColumn(k, mm.getColumn(k).getWidth(), new ColoredTableCellRenderer(), null);
			cliqueTable.addColumn(col);
		}
	}

	/**
	 * Releases both connections and returns the frame to its logged-out state.
	 */
	private void on_disconnect() {
		if (mainConn != null && mainConn.getLc() != null)
			mainConn.getLc().release();
		if (auditConn != null && auditConn.getLc() != null)
			auditConn.getLc().release();
		if (host != null)
			host.reset();
		if (userList != null)
			userList.clear();
		setFrameTitle();
		online = false;
		// online is set to false before the bar status is refreshed.
		setBarStatus();
		onAudit = false;
		// Audit controls are disabled only on a non-secure server. Secure controls are always
		// disabled.
		if(!isSecure){
			startAuditBtn.setEnabled(false);
			startItem.setEnabled(false);
			dropAuditBtn.setEnabled(false);
			stopItem.setEnabled(false);
		}
		onSecure = false;
		startSecureBtn.setEnabled(false);
		beginItem.setEnabled(false);
		dropSecureBtn.setEnabled(false);
		endItem.setEnabled(false);
		clearJTree();
		clearRightPane();
	}

	/**
	 * Replaces the tree model with a placeholder host. tree_model now points at the new model.
	 */
	private void clearJTree() {
		DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(new HostNode(
				UniverLanguage.getString("MainFrame.HostNode")));
		tree_model = new DefaultTreeModel(dmtn);
		tree.setModel(tree_model);
	}

	/**
	 * Each pane is null-checked because this can run before the panes are created.
	 */
	private void clearRightPane() {
		if (confPane != null)
			confPane.removeAll();
		if (trailPane != null)
			trailPane.removeAll();
		if (securePane != null)
			securePane.removeAll();
		if (cliquePane != null)
			cliquePane.removeAll();
		if(tabbedPane != null){
			tabbedPane.removeAll();
			// The tab listener stays detached until the tabs are rebuilt and it is added again.
			tabbedPane.removeChangeListener(myTabListener);
		}
		if (rightPane != null) {
			rightPane.removeAll();
			rightPane.repaint();
		}
		if (dumpInfoPane != null) {
			dumpInfoPane.removeAll();
			dumpInfoPane.repaint();
		}
		if(isAuditMigrate){
			if(migratePane != null){
				migratePane.removeAll();
				migratePane.repaint();
			}
		}
	}

	/**
	 * Disconnects first, then saves, then closes help. The finally block exits even if any step
	 * throws.
	 */
	private void on_close() {
		try {
			on_disconnect();
			saveAll();
			oscarHelpBroker.closeAppHelp();
		} catch (Exception e){
			e.printStackTrace();
		}
		finally {
			System.exit(0);
		}
	}

	/**
	 * Save errors are only logged, so closing goes on. connRegVector is null if no login ever
	 * succeeded.
	 */
	private void saveAll() {
		try {
			fileProcess.saveConnectionRegister(systemInfo.getHostPath(),
					connRegVector);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void on_refresh() {
		node_refreshed(dmtnSelect);
	}

	/**
	 * Does nothing while offline. Only the node types listed below are refreshed; all others are
	 * ignored.
	 */
	private void node_refreshed(DefaultMutableTreeNode uNode) {
		if (!online)
			return;
		Node n = (Node) uNode.getUserObject();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel()
				.getRoot();
		switch (n.getNodeType()) {
		case 8:
		case 10:
		case 12:
		// For these types the parent's list is reloaded. The node is removed when its display name
		// is no longer in that list.
		case 4:
		case 6:
		case 16:
		case 18:{
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) uNode
					.getParent();
			TipNode tn = (TipNode) parentNode.getUserObject();
			// 判断uNode所指的对象是否还在parent的sublist中，不在则从树中删除
			tn.refreshSubList(mainConn);
			
			ArrayList sl = tn.getSubList();
			if (sl != null) {
				if (!TipNode.isSubNodeValid(n.getDisplayName(),
						sl)) {
					parentNode.remove(uNode);
					reloadTree(parentNode);
					return;
				}
			}
			break;
		}
		case 5:
		case 7:
		case 9:
		case 11:
		// For these types the children are cleared first and rebuilt from the refreshed list. If
		// the list is null, the node stays empty.
		case 3:
		case 15:
		case 17:{
			uNode.removeAllChildren();
			reloadTree(uNode);
			TipNode tn = (TipNode) n;
			tn.refreshSubList(mainConn);
			ArrayList subList2 = tn.getSubList();
			if (subList2 != null) {
				for (int i = 0; i < subList2.size(); i++) {
					uNode.add(new DefaultMutableTreeNode((Node) subList2.get(i)));
				}
				repaintTree(uNode);
			}
		}
		}
	}

	/**
	 * Re-reads the model from the tree so tree_model follows any model swap made by clearJTree.
	 */
	public void reloadTree(DefaultMutableTreeNode uNode) {
			tree_model = (DefaultTreeModel) tree.getModel();
			tree_model.reload(uNode);
		
	}

	private void on_queryDump() {
		// Runs only with a tree selection and the first tab showing.
		if (tree.getSelectionPath() == null || tabbedPane.getSelectedIndex() != 0) {
			return;
		}
		Node n = (Node) dmtnSelect.getUserObject();
		if (n instanceof com.fenvevo.audit.node.AuditNode) {
			if (n instanceof com.fenvevo.audit.node.DumpTipNode) {
				DumpTipNode dn = (DumpTipNode) n;
				try {
					dn.refreshConfList(
							auditConn,
							Integer.valueOf(minDateTxt.getText()).intValue(),
							Integer.valueOf(maxDateTxt.getText()).intValue());
				}
				// 时间输入非法时不带时间条件查询
				catch(Exception e){
					dn.refreshConfList(auditConn);
				}
				ArrayList confList = dn.getConfList();
				if (confList != null) {
					repaintDumpInfoTable(dumpInfoTable, AuditResource.DUMP_CONF_TITLE,
							confList, AuditResource.DUMPINFO_TABLE_WIDTH);
				}
			} 
		}
	}

	private void on_resetDump() {
		if (tree.getSelectionPath() == null || tabbedPane.getSelectedIndex() != 0) {
			return;
		}
		// Clears both date fields before reloading, so the list is shown without date limits.
		minDateTxt.setText("");
		maxDateTxt.setText("");
		Node n = (Node) dmtnSelect.getUserObject();
		if (n instanceof com.fenvevo.audit.node.AuditNode) {
			if (n instanceof com.fenvevo.audit.node.DumpTipNode) {
				DumpTipNode dn = (DumpTipNode) n;
				dn.refreshConfList(auditConn);
				ArrayList confList = dn.getConfList();
				if (confList != null) {
					repaintDumpInfoTable(dumpInfoTable, AuditResource.DUMP_CONF_TITLE,
							confList, AuditResource.DUMPINFO_TABLE_WIDTH);
				}
					
			} 
		}
	}

	private void on_qconf() {
		if (tree.getSelectionPath() == null || tabbedPane.getSelectedIndex() != 0) {
			return;
		}
		
		Node n = (Node) dmtnSelect.getUserObject();
		if (n instanceof com.fenvevo.audit.node.AuditNode) {
			// LogNode is an AuditNode but has its own column titles and table, so it is tested
			// first inside the AuditNode branch.
			if (n instanceof com.fenvevo.audit.node.LogNode) {
				LogNode dn = (LogNode) n;
				dn.refreshConfList(auditConn);
				ArrayList confList = dn.getConfList();
				if (confList != null) {
					repaintLogConfTable(logConfTable,
							dn.getConfTitles(), confList);
				}
					
			} else {
				AuditNode dn = (AuditNode) n;
				dn.refreshConfList(auditConn);
				ArrayList confList = dn.getConfList();
				if (confList != null) {
					repaintConfTable(confTable,
							dn.getConfTitles(), confList);
				}
			} 
		}
		
	}
	
	
}
