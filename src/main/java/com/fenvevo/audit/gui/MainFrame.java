/*
 * Runs the main Swing window of a database audit client. A login dialog opens two DBAConnection
 * objects: mainConn for object lists, user names and state reads, and auditConn for configuration,
 * trail, secure and clique queries and for state changes. The left JTree holds Node user objects,
 * and node_selected adds their children only when a node is first selected. Each selection flows
 * through node_selected, which loads the node's lists, and then repaintRightPane, which builds the
 * right-hand tabs and one command panel beneath them; tab changes go through on_tabbed. Shared
 * state such as online, isSecure, the flags set by update, dmtnSelect and three page counters ties
 * the handlers together, and on_connect must finish before any tree or tab handler runs.
 */
package com.fenvevo.audit.gui;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.LoginDialog;
import com.fenvevo.anywhere.LoginRegister;
import com.fenvevo.anywhere.UniverFileProcess;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.anywhere.UniverOptionPane;
import com.fenvevo.anywhere.UniverSystemInfo;
import com.fenvevo.anywhere.date.DateChooser;
import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.conf.LogConf;
import com.fenvevo.audit.conf.StmtConf;
import com.fenvevo.audit.conf.UserConf;
import com.fenvevo.audit.gui.analys.AnalysMain;
import com.fenvevo.audit.gui.analys.AuditClique;
import com.fenvevo.audit.gui.analys.AuditSecure;
import com.fenvevo.audit.gui.sca.ScaMain;
import com.fenvevo.audit.gui.scc.SccMain;
import com.fenvevo.audit.gui.secure.DumpNode;
import com.fenvevo.audit.gui.secure.SecureMain;
import com.fenvevo.audit.gui.timing.TimingDialog;
import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.node.DatabaseNode;
import com.fenvevo.audit.node.DbLifeNode;
import com.fenvevo.audit.node.DefaultNode;
import com.fenvevo.audit.node.DumpTipNode;
import com.fenvevo.audit.node.HostNode;
import com.fenvevo.audit.node.LogNode;
import com.fenvevo.audit.node.LogTipNode;
import com.fenvevo.audit.node.MacNode;
import com.fenvevo.audit.node.MacTipNode;
import com.fenvevo.audit.node.MigrateNode;
import com.fenvevo.audit.node.Node;
import com.fenvevo.audit.node.ObjectTipNode;
import com.fenvevo.audit.node.PrivNode;
import com.fenvevo.audit.node.SequenceNode;
import com.fenvevo.audit.node.SequenceTipNode;
import com.fenvevo.audit.node.StateNode;
import com.fenvevo.audit.node.StmtNode;
import com.fenvevo.audit.node.TableNode;
import com.fenvevo.audit.node.TableTipNode;
import com.fenvevo.audit.node.TipNode;
import com.fenvevo.audit.node.UserNode;
import com.fenvevo.audit.node.UserTipNode;
import com.fenvevo.audit.node.ViewNode;
import com.fenvevo.audit.node.ViewTipNode;
import com.fenvevo.audit.trail.AuditTrail;
import com.fenvevo.audit.util.AuditConstants;
import com.fenvevo.audit.util.DBAConnection;
import com.fenvevo.help.ContextHelp;
import com.fenvevo.help.OscarContextSetting;
import com.fenvevo.help.OscarSplashWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Vector;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The frame also observes mainConn, so update receives the server's flag map while the login is in
 * progress. That happens before on_connect builds the tabs, tables and nodes that read those
 * flags. The unchecked suppression covers the raw Vector, ArrayList, DefaultComboBoxModel and
 * JComboBox types used throughout.
 */
@SuppressWarnings("unchecked")
public class MainFrame extends JFrame implements Observer {

	/**
	 * Forwards every selection change of tabbedPane to on_tabbed. repaintRightPaneAsMainPage
	 * detaches this listener before the tabs are torn down, and repaintRightPane attaches it again
	 * once the new tabs are in place. Adding tabs and restoring the selected index therefore never
	 * re-enter on_tabbed halfway through a rebuild.
	 */
	class MyTabChangeListener implements ChangeListener {
		public void stateChanged(ChangeEvent evt) {
			on_tabbed();
		}
	}

    /**
     * Renders the entries of the SQL type and user filter boxes. Each text entry also becomes the
     * cell's tooltip, so a name cut short by the 100-pixel boxes can still be read in full. An
     * Icon entry shows only the icon, with empty text.
     */
    class MyListCellRenderer extends DefaultListCellRenderer{
    	public Component getListCellRendererComponent(JList list, 
    		Object value, int index, boolean isSelected, boolean cellHasFocus){
        	setComponentOrientation(list.getComponentOrientation());
			if (isSelected) {
			    setBackground(list.getSelectionBackground());
			    setForeground(list.getSelectionForeground());
			} else {
			    setBackground(list.getBackground());
			    setForeground(list.getForeground());
			}
    		if (value instanceof Icon) {
				setIcon((Icon)value);
				setText("");
			} else {
				setIcon(null);
				setText((value == null) ? "" : value.toString());
				setToolTipText((value == null) ? "" : value.toString());
			}
			setEnabled(list.isEnabled());
			setFont(list.getFont());
			// The focused cell gets the look and feel's focus border. Every other cell uses the
			// empty noFocusBorder inherited from DefaultListCellRenderer, so text does not shift
			// when focus moves between cells.
			setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
			return this;           	
        }
    }
	
	/**
	 * Refers to this window inside anonymous listeners, where this names the listener itself. It
	 * is also handed to every MainFrameButtonActionAdapter as its target. It is set first thing in
	 * the constructor, before any listener is created.
	 */
	private MainFrame frame;

	/**
	 * A single help broker shared by the whole class and fetched when the class loads. This lets
	 * createMenu, createToolBar and the command panel builders attach help IDs before any login.
	 */
	private static ContextHelp oscarHelpBroker = OscarContextSetting.getOscarContextHelp();

	//	定义通用数据处理对象
	private static UniverSystemInfo systemInfo = UniverSystemInfo.getInstance("osraudit.hst");
    private static UniverFileProcess fileProcess = UniverFileProcess.getInstance();

    /**
     * Rows per page for the trail, secure and clique queries. Page n starts at row (n-1)*PAGESIZE,
     * so page 3 starts at row 66. A page that comes back with fewer than 33 rows disables the next
     * button.
     */
    private static int PAGESIZE = 33;
    
	// 定义 mainFrame 的主菜单构件.
	private JMenuBar menuBar;

	/**
	 * Each menu groups items that mirror a toolbar button, and both share one handler method.
	 * setBarStatus, on_connect and the state handlers keep the item and the button enabled
	 * together.
	 */
	private JMenu sysMenu;

	/**
	 * "连接(N)" 子菜单项
	 */
	private JMenuItem connItem;

	/**
	 * "断开连接(D)" 子菜单项
	 */
	private JMenuItem disconnItem;

	/**
	 * "退出(E)" 子菜单项
	 */
	private JMenuItem exitItem;

	private JMenu objMenu;

	/**
	 * "刷新(R)" 子菜单项
	 */
	private JMenuItem refreshItem;

	/**
	 * "24小时安全信息摘要" 子菜单项
	 */
	private JMenuItem _24HSecurityItem;
	
	/**
	 * Start, stop and refresh of the server's audit function. Start and stop are enabled only by
	 * on_connect and the state handlers, and they stay off on a secure server because update
	 * disables them and the refresh code skips them.
	 */
	private JMenu auditMenu;

	/**
	 * "启动审计(T)" 子菜单项
	 */
	private JMenuItem startItem;

	/**
	 * "停止审计(K)" 子菜单项
	 */
	private JMenuItem stopItem;

	/**
	 * "刷新审计(A)" 子菜单项
	 */
	private JMenuItem refreshAuditItem;

	/**
	 * Begin, end and refresh of the server's secure state, read through querySecureState and
	 * changed with changeSecureState. Unlike the audit items, these are updated on secure servers
	 * too.
	 */
	private JMenu secureMenu;

	/**
	 * "使用标识安全(X)" 子菜单项
	 */
	private JMenuItem beginItem;

	/**
	 * "去除标识安全(Y)" 子菜单项
	 */
	private JMenuItem endItem;

	/**
	 * "刷新安全(Z)" 子菜单项
	 */
	private JMenuItem refreshSecureItem;

	/**
	 * Opens the constraint window (SccMain) and the attribute window (ScaMain) on auditConn. Both
	 * items follow the online flag through setBarStatus.
	 */
	private JMenu scMenu;

	/**
	 * "约束条件(P)" 子菜单项
	 */
	private JMenuItem sccItem;

	/**
	 * "属性条件(G)" 子菜单项
	 */
	private JMenuItem scaItem;
	
	/**
	 * Holds the item that wipes the server's audit configuration. update disables the whole menu
	 * when the server reports isSecure, which also hides the item that setBarStatus enables.
	 */
	private JMenu cleanMenu;

	/**
	 * "清除配置策略(H)" 子菜单项
	 */
	private JMenuItem cleanConfItem;
	
	/**
	 * Help topics are wired by the help broker itself; the about item opens on_about.
	 */
	private JMenu helpMenu;

	/**
	 * "帮助主题(K)" 子菜单项
	 */
	private JMenuItem helpItem;

	/**
	 * "关于(B)..." 子菜单项
	 */
	private JMenuItem aboutItem;

	// 定义mainFrame的工具条构件.
	private JToolBar toolBar;

	/**
	 * 连接图标按钮
	 */
	private JButton connBtn;

	/**
	 * 断开连接图标按钮
	 */
	private JButton disconnBtn;

	/**
	 * 刷新图标按钮
	 */
	private JButton refreshBtn;
	
	/**
	 * 清除配置策略图标按钮
	 */
	private JButton cleanConfBtn;

	/**
	 * 轨迹与安全清理图标按钮
	 */
	private JButton timingCleanTrailBtn;
	
	/*
	 * 开启审计图标按钮
	 */
	private JButton startAuditBtn;

	/*
	 * 停止审计图标按钮
	 */
	private JButton dropAuditBtn;

	/*
	 * 刷新审计图标按钮
	 */
	private JButton refreshAuditBtn;

	/**
	 * 启动安全功能图标按钮
	 */
	private JButton startSecureBtn;

	/**
	 * 停止安全功能图标按钮
	 */
	private JButton dropSecureBtn;

	/**
	 * 刷新安全功能图标按钮
	 */
	private JButton refreshSecureBtn;

	/**
	 * 安全约束条件图标按钮
	 */
	private JButton sccBtn;

	/**
	 * 安全属性条件图标按钮
	 */
	private JButton scaBtn;

	/**
	 * 退出图标按钮
	 */
	private JButton exitBtn;

	/**
	 * 联机帮助图标按钮
	 */
	private JButton helpBtn;

	// 定义mainFrame的内容面板.
	private JPanel content;

	/**
	 * Holds the tree on the left and rightScrollPane, which wraps rightPane, on the right. The
	 * divider starts 200 pixels from the left.
	 */
	private JSplitPane splitPane;

	private JScrollPane treeScrollPane;

	/**
	 * A tree of Node user objects. Before login and after disconnect, its root is a placeholder
	 * HostNode that carries only a label. After login the root holds host, and node_selected and
	 * node_refreshed add children as nodes are opened.
	 */
	private JTree tree;

	/**
	 * The tree's current model. clearJTree installs a new model object, while createJTree keeps
	 * the model and only changes its root. reloadTree therefore reads the model back from the tree
	 * before reloading.
	 */
	private DefaultTreeModel tree_model;

	/**
	 * The last node chosen by selection or double click. Most handlers read its user object
	 * without a null check, so they rely on a node having been selected since the window opened.
	 * on_disconnect does not clear it.
	 */
	private DefaultMutableTreeNode dmtnSelect = null;

	private JScrollPane rightScrollPane;

	/**
	 * 右边内容面板
	 */
	private JPanel rightPane;

	/**
	 * 主TAB面板，右边面板层叠面板
	 */
	private JTabbedPane tabbedPane;

	/**
	 * Created in on_connect and null until then. clearRightPane may pass it to
	 * removeChangeListener before any login, and Swing's listener list ignores a null listener.
	 */
	private MyTabChangeListener myTabListener;

	/**
	 * 描述信息面板
	 */
	private JEditorPane descPane;

	/**
	 * The scroll pane of the configuration tab. repaintRightPane puts logConfTable in its viewport
	 * for log nodes and confTable for default nodes and the other four-tab nodes.
	 */
	private JScrollPane confPane;

	/**
	 * The table ID of the configuration row last released on with the mouse, read from the model's
	 * getTableID vector at that row index. SecureMain and AnalysMain receive it, so a row click
	 * must come before those buttons are used. Every table repaint disables both buttons until the
	 * next click.
	 */
	private int confID = 0;

	/**
	 * 描述信息面板包含的配置策略表格
	 */
	private JTable confTable;

	/**
	 * 记录配置日志的表格
	 */
	private JTable logConfTable;

	/**
	 * 轨迹TAB面板
	 */
	private JScrollPane trailPane;

	/**
	 * Trail rows for every audit node type except migrate nodes, whose rows go to
	 * migrateAuditTable with a separate model.
	 */
	private JTable trailTable;

	/**
	 * The secure view, which is tab index 2 in the four-tab layout and is filled from each node's
	 * secure list.
	 */
	private JScrollPane securePane;

	private JTable secureTable;

	/**
	 * The clique view, which is tab index 3 in the four-tab layout and is filled from each node's
	 * clique list.
	 */
	private JScrollPane cliquePane;

	private JTable cliqueTable;

	/**
	 * 配置审计命令面板
	 */
	private JPanel cmdConfPane;

	/**
	 * 锁定审计策略设置图标按钮
	 */
	private JButton secureBtn;

	/**
	 * 分析审计策略图标按钮
	 */
	private JButton analysBtn;

	/**
	 * 全部审计图标按钮
	 */
	private JButton jbAuditAll;

	/**
	 * 全部清除图标按钮
	 */
	private JButton jbClearAll;

	/**
	 * 查询审计策略号
	 */
	private JButton qconfBtn;

	/**
	 * 修改审计策略号
	 */
	private JButton updateBtn;
	
	/**
	 * 轨迹操作命令面板
	 */
	private JPanel cmdTrailPane;

	private JLabel fromLbl;

	/**
	 * The lower date bound of the trail view. It is read-only, so it changes only through the date
	 * chooser, which writes yyyy-MM-dd, or when repaintRightPane and on_tabbed restore the node's
	 * stored year, month and day. Restored text has no zero padding; the third month shows as 3.
	 * The default lenient SimpleDateFormat parse in on_qtrail still accepts that form.
	 */
	private JTextField minDateTxt;

	private JButton minDateBtn;

	/**
	 * The chooser that fills minDateTxt through MyMouseAdapter. Each of the date fields in the
	 * trail, secure and clique panels owns its own chooser.
	 */
	private DateChooser dateMin;

	private JLabel toLbl;

	private JTextField maxDateTxt;

	private JButton maxDateBtn;

	private DateChooser dateMax;

	private JLabel bySqlTypeLbl;

	/**
	 * The SQL type filter of the trail view, filled from node.getSQLType by repaintSQLTypeCbx. An
	 * 'ALL' entry, matched without regard to case, stores a null filter on the node. State and
	 * life-cycle nodes leave the box empty and disabled.
	 */
	private JComboBox bySqlTypeCbx;
	
    /**
     * One renderer instance per combo box. The repaint methods apply it again after they refill a
     * box.
     */
    private MyListCellRenderer sqlTypeCellRenderer;

	private JLabel byUserLbl;

	/**
	 * The user filter of the trail view. on_connect replaces it with a new JComboBox, and
	 * on_tabbed places that instance into cmdTrailPane when it rebuilds the panel. The box is
	 * disabled for user, MAC and log nodes, which have no user filter of their own.
	 */
	private JComboBox byUserCbx;
	
	private MyListCellRenderer userCellRenderer;
	
	private JLabel byModeLbl;

	/**
	 * The result mode filter, with the entries of AuditResource.OPT_RESULT_CHECK. Its selected
	 * index is stored on the node as byMode and restored from it whenever the node is shown again.
	 */
	private JComboBox byModeCbx;
	
	private JLabel byApplicationLbl;
	
	/**
	 * The client application filter. on_qtrail appends each name from auditConn.getApplicationSet
	 * that the model does not already hold, and repaintApplicationTypeCbx refills it from the node
	 * when on_tabbed shows the trail tab.
	 */
	private JComboBox byApplicationCbx;

	private JLabel bySortLbl;

	/**
	 * The sort choice, filled with the node's trail column titles. on_qtrail passes the selected
	 * title to setBySort.
	 */
	private JComboBox bySortCbx;

	private JButton resetBtn;

	private JButton qtrailBtn;

	private JButton userBtn;

	private JButton ipBtn;
	
	/**
	 * The limit label and spinner, shown only in the full trail panel built by on_tabbed. The
	 * spinner is protected, so code outside this class in the same package or a subclass can read
	 * its value.
	 */
	private JLabel limitLbl;
	
	protected JSpinner spinner;

	/**
	 * One-based page numbers for the trail, secure and clique views. The setters turn 0 into 1,
	 * and resetPageAndButton puts all three back to 1 whenever a tree node is selected.
	 */
	private int trailCurrentPage = 1;
	private JButton trailPreviousBtn;
	private JButton trailNextBtn;
	
	/**
	 * 安全命令面板
	 */
	private JPanel cmdSecurePane;

	private JLabel secureFromLbl;

	private JTextField secureMinDateTxt;

	private JButton secureMinDateBtn;

	private DateChooser secureDateMin;

	private JLabel secureToLbl;

	private JTextField secureMaxDateTxt;

	private JButton secureMaxDateBtn;

	private DateChooser secureDateMax;

	private JLabel secureBySqlTypeLbl;

	private JComboBox secureBySqlTypeCbx;
	
    private MyListCellRenderer secureSqlTypeCellRenderer;

	private JLabel secureByUserLbl;

	private JComboBox secureByUserCbx;
	
	private MyListCellRenderer secureUserCellRenderer;

	private JLabel secureByModeLbl;

	private JComboBox secureByModeCbx;

	private JButton secureResetBtn;

	private JButton secureQtrailBtn;

	/**
	 * The current page of the secure view; the same rules apply as for trailCurrentPage.
	 */
	private int secureCurrentPage = 1;
	private JButton securePreviousBtn;
	private JButton secureNextBtn;
	
	/**
	 * 技术流审计命令面板
	 */
	private JPanel cmdCliquePane;

	private JLabel cliqueFromLbl;

	private JTextField cliqueMinDateTxt;

	private JButton cliqueMinDateBtn;

	private DateChooser cliqueDateMin;

	private JLabel cliqueToLbl;

	private JTextField cliqueMaxDateTxt;

	private JButton cliqueMaxDateBtn;

	private DateChooser cliqueDateMax;

	private JLabel cliqueBySqlTypeLbl;

	private JComboBox cliqueBySqlTypeCbx;
	
    private MyListCellRenderer cliqueSqlTypeCellRenderer;

	private JLabel cliqueByUserLbl;

	private JComboBox cliqueByUserCbx;
	
	private MyListCellRenderer cliqueUserCellRenderer;
	
	private JLabel cliqueByModeLbl;

	private JComboBox cliqueByModeCbx;

	private JButton cliqueResetBtn;

	private JButton cliqueQtrailBtn;

	/**
	 * The clique statistics button, wired to MainFrameButtonActionAdapter with group code 6.
	 */
	private JButton cliqueBtn;
	
	/**
	 * The current page of the clique view; the same rules apply as for trailCurrentPage.
	 */
	private int cliqueCurrentPage = 1;
	private JButton cliquePreviousBtn;
	private JButton cliqueNextBtn;

	/**
	 * 转储命令面板
	 */
	private JPanel cmdDumpPane;

	/**
	 * Bounds typed freely for the dump query. on_queryDump parses both fields as integers and
	 * drops both bounds when either one fails to parse.
	 */
	private JTextField dumpMinDateTxt;

	private JTextField dumpMaxDateTxt;

	/**
	 * 描述转储命令信息的面板
	 */
	private JScrollPane dumpInfoPane;

	/**
	 * Shows DumpNode rows in four columns built by createDumpData, with the colored renderer and
	 * no editors.
	 */
	private JTable dumpInfoTable;

	/**
	 * 查询认证服务器表按钮
	 */
	private JButton queryDumpBtn;

	/**
	 * 删除认证服务器信息按钮
	 */
	private JButton resetDumpBtn;

	//定义连接注册列表,定义登录窗口, 定义当前连接变量和当前主机变量
	private Vector connRegVector;

	/**
	 * The last login dialog. node_selected reads the logged-in user name from its register to
	 * decide which top-level nodes a secure server gets.
	 */
	private LoginDialog myDlg;

	/**
	 * The connection used for tree metadata, user name lists, and the audit and secure state reads
	 * in on_connect and the refresh handlers. It is observed by a DisconnectionObserver and by
	 * this frame.
	 */
	private DBAConnection mainConn;

	/**
	 * A second connection built from the same login register, properties and target label as
	 * mainConn. Configuration, trail, secure and clique queries, state changes, cleaning, the
	 * report and the dialogs opened from this frame all use it.
	 */
	protected DBAConnection auditConn;

	/**
	 * The root HostNode of the tree. It is created on the first login and refilled by fillInfo on
	 * later ones, so the same object survives across sessions. on_disconnect resets it.
	 */
	protected HostNode host;
	
	/**
	 * online gates the tree listener, node_refreshed and setBarStatus. onAudit and onSecure cache
	 * the last state read from the server, where a result of 1 means the function is on.
	 */
	private boolean online = false;
	private boolean onAudit = false;
	private boolean onSecure = false;
	/**
	 * A scratch list of user names. Each user box repaint replaces it with the result of
	 * mainConn.queryUserNames, and on_disconnect clears it.
	 */
	private ArrayList userList = new ArrayList();

	/**
	 * Read from auditConn after login. When true, on_connect opens the 24-hour report, enables its
	 * menu item, and repaintTrailTable leaves out any column titled SQL.
	 */
	private boolean isBStandard = false;
	/**
	 * Set only by update. It is unboxed in every condition that reads it, so the flag map must
	 * carry a value for this key; a null would throw NullPointerException in those conditions.
	 */
	private Boolean isSecure = false;
	
	/**
	 * Read once when the class loads. When true, the login dialog gets a fixed target label, and
	 * node_selected builds the full node set for any user, whether or not the server is secure.
	 */
	public static final boolean MILITARY_USE = LoginConnection.isMilitaryUse();
	
    /**
     * These exist only when isAuditMigrate was true at login. createTabbedPane makes migratePane,
     * createAllJTables makes migrateAuditTable, and node_selected adds a MigrateNode only under
     * the same flag.
     */
    private JTable migrateAuditTable;
	private JScrollPane migratePane;
	private JPanel migrateButtonPanel;

    /**
     * Feature flags filled by update from the map sent during login. They decide which optional
     * nodes the host node gets and whether the migrate pane and table are built.
     */
    private Boolean isAuditMigrate= false;
    private Boolean isAuditDbStatus= false;
    private Boolean isAuditDbLife = false;

	/**
	 * Returns the live vector rather than a copy, so a caller sees, and can change, the list that
	 * saveAll writes on exit.
	 */
	public Vector getConnRegVector() {
		return connRegVector;
	}
    
	// 构件构造函数,
	public MainFrame() {

		frame = this;
		// setFrameTitle later extends this base title with the connected host and port.
		this.setTitle(UniverLanguage.getString("MainFrame.title"));
		// 设置图标
		this.setIconImage(new ImageIcon(this.getClass().getResource("/images/aud_app.gif")).getImage());

		// Fills the screen less 30 pixels of height; a 1920 by 1080 screen gives a 1920 by 1050
		// window at the origin. main then maximizes the frame anyway.
		Dimension d = getToolkit().getScreenSize();
		this.setSize(d.width, d.height - 30);
		this.setLocation(0, 0);

		// Closing the window does nothing by itself. The window listener added in addEventListener
		// routes the close to on_close, which disconnects, saves the register and exits.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		// init must run before addEventListener, because addEventListener dereferences every menu
		// item, button and combo box built here and would throw NullPointerException without them.
		this.init();
		this.addEventListener();

		// The saved register and the help system are optional. Any exception is printed and the
		// window still opens; if the read failed, connRegVector stays null.
		try {
			connRegVector = fileProcess.getConnectionRegister(systemInfo
					.getHostPath());
			oscarHelpBroker.initAppHelp("../doc/Help/index.html", "oauditor");
			oscarHelpBroker.enableHelpKey(this.getRootPane(),"default");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Runs last, once the frame is fully built.
		ConnectWithNoLogin();
	}

	//登录类型不是普通登录时，重置登录注册信息
	private void ConnectWithNoLogin() {
		// Reads a LoginRegister through sysCutPaste. A null result or login type 0 leaves things
		// as they are. Any other type stores a new, empty LoginRegister back through sysCutCopy.
		LoginRegister lr = LoginRegister.sysCutPaste();
		
		if (lr == null || lr.getLoginType() == 0)
			return;
		else {
		    LoginRegister.sysCutCopy(new LoginRegister());
		}
		
	}

	// mainFrame的初始化子函数.
	private void init() {
		// 创建菜单栏
		this.createMenu();

		// 定义mainFrame主面板,并设置布局为 BorderLayout
		content = (JPanel) this.getContentPane();
		// The content pane uses a border layout: the toolbar goes north and the split pane goes in
		// the center.
		content.setLayout(new BorderLayout());

		// 创建工具栏
		this.createToolBar();
		// setBarStatus runs next and needs both the menu items from createMenu and the buttons
		// from createToolBar. With online still false, connect is the only control it enables.
		content.add(toolBar, BorderLayout.NORTH);

		// 设置工具栏构件状态
		this.setBarStatus();

		/* 创建主面板组件: SplitPane */
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		content.add(splitPane, BorderLayout.CENTER);
		splitPane.setOneTouchExpandable(true);
		// The last divider location is set as well, so the one-touch arrows bring the divider back
		// to 200 pixels.
		splitPane.setDividerLocation(200);
		splitPane.setLastDividerLocation(200);

		// 创建 Left 滚动窗格,JTree.
		this.treeScrollPane = new JScrollPane();
		splitPane.setLeftComponent(this.treeScrollPane);

		// initJTree creates tree, which must exist before the viewport adds it.
		this.initJTree();
		treeScrollPane.getViewport().add(this.tree, null);

		// 创建 Right 滚动窗格,AppPanel.
		rightScrollPane = new JScrollPane();
		splitPane.setRightComponent(rightScrollPane);

		rightPane = new JPanel();
		rightPane.setLayout(new BorderLayout());
		// rightPane holds at most two children: the tabbed pane in the center and one command
		// panel to the south. Later code swaps panels by removing child index 1, which relies on
		// this order.
		rightScrollPane.getViewport().add(rightPane, null);

		// 创建主Tab面板及相关子面板
		this.createCmdConfPane();
		this.createCmdTrailPane();
		this.createCmdSecurePane();
		this.createCmdCliquePane();
		this.createCmdDumpPane();
	}

	// mainFrame的菜单栏创建函数.
	private void createMenu() {

		// MenuBar，被注册到MainFrame.
		menuBar = new JMenuBar();
		// The mnemonics below open with Alt and the letter, and the accelerators fire with Ctrl
		// and the letter. The menu bar also gets a help ID so context help can locate it.
		this.setJMenuBar(menuBar);
		oscarHelpBroker.setHelpIDString(menuBar, "menu");

		// 系统SysMenu-----------------------------------------------------------------
		sysMenu = new JMenu(UniverLanguage.getString("MainFrame.sysMenu"));
		menuBar.add(sysMenu);
		sysMenu.setMnemonic(KeyEvent.VK_S);
		sysMenu.setFont(AuditResource.myFont);

		// 连接.
		connItem = new JMenuItem(UniverLanguage.getString("MainFrame.connItem"));
		sysMenu.add(connItem);
		connItem.setFont(AuditResource.myFont);
		connItem.setMnemonic(KeyEvent.VK_N);
		connItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
				InputEvent.CTRL_MASK));

		// 断开连接.
		disconnItem = new JMenuItem(UniverLanguage.getString("MainFrame.disconnItem"));
		sysMenu.add(disconnItem);
		disconnItem.setFont(AuditResource.myFont);
		disconnItem.setMnemonic(KeyEvent.VK_D);
		disconnItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
				InputEvent.CTRL_MASK));

		sysMenu.addSeparator();

		// 退出.
		exitItem = new JMenuItem(UniverLanguage.getString("MainFrame.exitItem"));
		sysMenu.add(exitItem);
		exitItem.setFont(AuditResource.myFont);
		exitItem.setMnemonic(KeyEvent.VK_E);
		exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
				InputEvent.CTRL_MASK));
		
        // 对象objMenu-----------------------------------------------------------------
		objMenu = new JMenu(UniverLanguage.getString("MainFrame.objMenu"));
		menuBar.add(objMenu);
		objMenu.setMnemonic(KeyEvent.VK_J);
		objMenu.setFont(AuditResource.myFont);

		// 刷新.
		refreshItem = new JMenuItem(UniverLanguage.getString("MainFrame.refreshItem"));
		objMenu.add(refreshItem);
		refreshItem.setFont(AuditResource.myFont);
		refreshItem.setMnemonic(KeyEvent.VK_R);
		refreshItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK));
		
		// 24小时安全信息摘要
		_24HSecurityItem = new JMenuItem(UniverLanguage.getString("ReportInfoDialog.item"));
		objMenu.add(_24HSecurityItem);
		_24HSecurityItem.setFont(AuditResource.myFont);
		

		// 安全审计auditMenu-----------------------------------------------------------------
		auditMenu = new JMenu(UniverLanguage.getString("MainFrame.auditMenu"));
		menuBar.add(auditMenu);
		auditMenu.setMnemonic(KeyEvent.VK_U);
		auditMenu.setFont(AuditResource.myFont);

		// 启动.
		startItem = new JMenuItem(UniverLanguage.getString("MainFrame.startItem"));
		auditMenu.add(startItem);
		// Start, stop and refresh begin disabled. on_connect, setBarStatus and the state handlers
		// enable them once the server state has been read.
		startItem.setEnabled(false);
		startItem.setFont(AuditResource.myFont);
		startItem.setMnemonic(KeyEvent.VK_T);
		startItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,InputEvent.CTRL_MASK));

		// 停止.
		stopItem = new JMenuItem(UniverLanguage.getString("MainFrame.stopItem"));
		auditMenu.add(stopItem);
		stopItem.setEnabled(false);
		stopItem.setFont(AuditResource.myFont);
		stopItem.setMnemonic(KeyEvent.VK_K);
		stopItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,InputEvent.CTRL_MASK));
		
        // 刷新审计.
		refreshAuditItem = new JMenuItem(UniverLanguage.getString("MainFrame.refreshAuditItem"));
		auditMenu.add(refreshAuditItem);
		refreshAuditItem.setEnabled(false);
		refreshAuditItem.setFont(AuditResource.myFont);
		refreshAuditItem.setMnemonic(KeyEvent.VK_A);
		refreshAuditItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,InputEvent.CTRL_MASK));

        // 安全Menu-----------------------------------------------------------------
		secureMenu = new JMenu(UniverLanguage.getString("MainFrame.secureMenu"));
		menuBar.add(secureMenu);
		secureMenu.setMnemonic(KeyEvent.VK_E);
		secureMenu.setFont(AuditResource.myFont);

		// 使用标识安全.
		beginItem = new JMenuItem(UniverLanguage.getString("MainFrame.beginItem"));
		secureMenu.add(beginItem);
		beginItem.setEnabled(false);
		beginItem.setFont(AuditResource.myFont);
		beginItem.setMnemonic(KeyEvent.VK_X);
		beginItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,InputEvent.CTRL_MASK));

		// 去除标识安全.
		endItem = new JMenuItem(UniverLanguage.getString("MainFrame.endItem"));
		secureMenu.add(endItem);
		endItem.setEnabled(false);
		endItem.setFont(AuditResource.myFont);
		endItem.setMnemonic(KeyEvent.VK_Y);
		endItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y,InputEvent.CTRL_MASK));

        // 刷新安全.
		refreshSecureItem = new JMenuItem(UniverLanguage.getString("MainFrame.refreshSecureItem"));
		secureMenu.add(refreshSecureItem);
		refreshSecureItem.setEnabled(false);
		refreshSecureItem.setFont(AuditResource.myFont);
		refreshSecureItem.setMnemonic(KeyEvent.VK_Z);
		refreshSecureItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,InputEvent.CTRL_MASK));

		// 模式
		scMenu = new JMenu(UniverLanguage.getString("MainFrame.scMenu"));
		menuBar.add(scMenu);
		scMenu.setMnemonic(KeyEvent.VK_C);
		scMenu.setFont(AuditResource.myFont);
	
		// 约束条件.
		sccItem = new JMenuItem(UniverLanguage.getString("MainFrame.sccItem"));
		scMenu.add(sccItem);
		sccItem.setEnabled(false);
		sccItem.setFont(AuditResource.myFont);
		sccItem.setMnemonic(KeyEvent.VK_P);
		sccItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK));
	
		// 属性条件.
		scaItem = new JMenuItem(UniverLanguage.getString("MainFrame.scaItem"));
		scMenu.add(scaItem);
		scaItem.setEnabled(false);
		scaItem.setFont(AuditResource.myFont);
		scaItem.setMnemonic(KeyEvent.VK_G);
		scaItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G,InputEvent.CTRL_MASK));
        
        //清除策略
		cleanMenu = new JMenu(UniverLanguage.getString("MainFrame.cleanMenu"));
		menuBar.add(cleanMenu);
		cleanMenu.setMnemonic(KeyEvent.VK_Q);
		cleanMenu.setFont(AuditResource.myFont);
		
		// 清除配置策略.
		cleanConfItem = new JMenuItem(UniverLanguage.getString("MainFrame.cleanConfItem"));
		cleanMenu.add(cleanConfItem);
		// Unlike its toolbar button, this item is not disabled when it is created. setBarStatus,
		// called from init, turns it off until a login.
		cleanConfItem.setFont(AuditResource.myFont);
		cleanConfItem.setMnemonic(KeyEvent.VK_H);
		cleanConfItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H,InputEvent.CTRL_MASK));
		
		// 帮助HelpMenu-----------------------------------------------------------------
		helpMenu = new JMenu(UniverLanguage.getString("MainFrame.helpMenu"));
		menuBar.add(helpMenu);
		helpMenu.setMnemonic(KeyEvent.VK_H);
		helpMenu.setFont(AuditResource.myFont);

		// 帮助主题.
		helpItem = new JMenuItem(UniverLanguage.getString("MainFrame.helpItem"));
		helpMenu.add(helpItem);
		helpItem.setFont(AuditResource.myFont);
		helpItem.setMnemonic(KeyEvent.VK_K);
		helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K,InputEvent.CTRL_MASK));
		// The broker wires help display to this item; addEventListener adds no listener of its own
		// for it.
		oscarHelpBroker.DisplayHelpFromSource(helpItem);
        
		// 关于.
		aboutItem = new JMenuItem(UniverLanguage.getString("MainFrame.aboutItem"));
		helpMenu.add(aboutItem);
		aboutItem.setFont(AuditResource.myFont);
		aboutItem.setMnemonic(KeyEvent.VK_B);
		aboutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,
				InputEvent.CTRL_MASK));
	}
    
    //MyTreeSelectionListener
    class MyTreeSelectionListener implements TreeSelectionListener {
        /**
         * Events arriving while offline are ignored, and so are events for paths leaving the
         * selection, so only a newly selected node is processed. Any exception is printed and
         * shown in an error dialog rather than passed on.
         */
        public void valueChanged(TreeSelectionEvent event) {
            try {
                if (!online) {
                    return;
                }
                TreePath path = event.getPath();
                boolean added = event.isAddedPath();
                if (!added) {
                    return;
                }
                // Stored before node_selected runs, because node_selected, repaintRightPane and
                // every later button handler read the node from dmtnSelect.
                dmtnSelect = (DefaultMutableTreeNode) path.getLastPathComponent();
				// The current tab index is passed along so repaintRightPane can keep the same tab
				// when moving between nodes that use the four-tab layout.
				int selectedIndex = tabbedPane.getSelectedIndex();
                node_selected(dmtnSelect, selectedIndex);
            } catch (Exception exception) {
                exception.printStackTrace();
                JOptionPane.showMessageDialog(null, exception.getMessage(), UniverLanguage
                            .getString("MainFrame.ERROR_MESSAGE2"),
                            JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    private void createToolBar() {
        toolBar = new JToolBar();
        // The toolbar is fixed in place. Separators split it into groups: connection, cleaning and
        // timing, audit state, secure state, constraints, and finally exit and help. The audit,
        // secure and constraint buttons start disabled.
        toolBar.setFloatable(false);
        oscarHelpBroker.setHelpIDString(toolBar, "toolbar");
        connBtn = new JButton(new ImageIcon(getClass().getResource(
                "/images/aud_conn.gif")));
        toolBar.add(connBtn);
        connBtn.setToolTipText(UniverLanguage.getString("MainFrame.connBtn"));
        
        disconnBtn = new JButton(new ImageIcon(getClass().getResource(
                "/images/aud_disconn.gif")));
        toolBar.add(disconnBtn);
        disconnBtn.setToolTipText(UniverLanguage.getString("MainFrame.disconnBtn"));

        refreshBtn = new JButton(new ImageIcon(getClass().getResource(
                "/images/aud_refresh.gif")));
        toolBar.add(refreshBtn);
        refreshBtn.setToolTipText(UniverLanguage.getString("MainFrame.refreshBtn"));
        
        toolBar.addSeparator();

        cleanConfBtn=new JButton(new ImageIcon(getClass().getResource(
				"/images/aud_clean_conf.gif")));
		toolBar.add(cleanConfBtn);
		cleanConfBtn.setToolTipText(UniverLanguage.getString("MainFrame.cleanConfBtn"));

		timingCleanTrailBtn = new JButton(new ImageIcon(getClass()
				.getResource("/images/timemig.png")));
		toolBar.add(timingCleanTrailBtn);
		timingCleanTrailBtn.setToolTipText(UniverLanguage.getString("MainFrame.timingCleanTrailBtn"));
		
		toolBar.addSeparator();
        startAuditBtn = new JButton(new ImageIcon(getClass().getResource(
                "/images/aud_start.gif")));
        toolBar.add(startAuditBtn);
        startAuditBtn.setToolTipText(UniverLanguage.getString("MainFrame.startAuditBtn"));
        startAuditBtn.setEnabled(false);
        oscarHelpBroker.setHelpIDString(startAuditBtn, "start");
        
        dropAuditBtn = new JButton(new ImageIcon(getClass().getResource("/images/aud_stop.gif")));
        toolBar.add(dropAuditBtn);
        dropAuditBtn.setToolTipText(UniverLanguage.getString("MainFrame.dropAuditBtn"));
        dropAuditBtn.setEnabled(false);
        oscarHelpBroker.setHelpIDString(dropAuditBtn, "drop");
        
        refreshAuditBtn = new JButton(new ImageIcon(getClass().getResource(
                "/images/aud_AuditBtn.gif")));
        toolBar.add(refreshAuditBtn);
        refreshAuditBtn.setToolTipText(UniverLanguage.getString("MainFrame.refreshAuditBtn"));
        refreshAuditBtn.setEnabled(false);
        oscarHelpBroker.setHelpIDString(refreshAuditBtn, "AuditBtn");

        toolBar.addSeparator();
        
        startSecureBtn = new JButton(new ImageIcon(getClass().getResource(
                "/images/sec_start.gif")));
        toolBar.add(startSecureBtn);
        startSecureBtn.setToolTipText(UniverLanguage.getString("MainFrame.startSecureBtn"));
        startSecureBtn.setEnabled(false);
        oscarHelpBroker.setHelpIDString(startSecureBtn, "start");
        
        dropSecureBtn = new JButton(new ImageIcon(getClass().getResource(
                "/images/sec_stop.gif")));
        toolBar.add(dropSecureBtn);
        dropSecureBtn.setToolTipText(UniverLanguage.getString("MainFrame.dropSecureBtn"));
        dropSecureBtn.setEnabled(false);
        oscarHelpBroker.setHelpIDString(dropSecureBtn, "drop");
        
        refreshSecureBtn = new JButton(new ImageIcon(getClass().getResource(
                "/images/sec_SecureBtn.gif")));
        toolBar.add(refreshSecureBtn);
        refreshSecureBtn.setToolTipText(UniverLanguage.getString("MainFrame.refreshSecureBtn"));
        refreshSecureBtn.setEnabled(false);
        oscarHelpBroker.setHelpIDString(refreshSecureBtn, "SecureBtn");
        
        toolBar.addSeparator();

        sccBtn = new JButton(new ImageIcon(getClass().getResource("/images/seqClique_conf.gif")));
        toolBar.add(sccBtn);
        sccBtn.setToolTipText(UniverLanguage.getString("MainFrame.sccBtn"));
        sccBtn.setEnabled(false);
        oscarHelpBroker.setHelpIDString(sccBtn, "scp");
      
        scaBtn = new JButton(new ImageIcon(getClass().getResource("/images/secClique_trail.gif")));
        toolBar.add(scaBtn);
        scaBtn.setToolTipText(UniverLanguage.getString("MainFrame.scaBtn"));
        scaBtn.setEnabled(false);
        oscarHelpBroker.setHelpIDString(scaBtn, "scg");

        toolBar.addSeparator();
        
		
        exitBtn = new JButton(new ImageIcon(getClass().getResource("/images/aud_exit.gif")));
        toolBar.add(exitBtn);
        exitBtn.setToolTipText(UniverLanguage.getString("MainFrame.exitBtn"));
        // Adds a broker help button tied to the default help ID, then the broker's tracking
        // button, which is kept in helpBtn.
        toolBar.add(oscarHelpBroker.getHelpButtonWithHelpID(UniverLanguage.getString("MainFrame.oscarHelpBroker"), "default"));
        helpBtn = oscarHelpBroker.getTrackingButton(UniverLanguage.getString("MainFrame.oscarHelpContext"));
        toolBar.add(helpBtn);
    }
    
    /**
     * Syncs each toolbar button with its matching menu item: connect only while offline,
     * everything else only while online, the clean-configuration button only on a server that is
     * not secure. All menu item fields must already exist, or this throws NullPointerException.
     */
    private void setBarStatus() {
        connBtn.setEnabled(!online);
        connItem.setEnabled(!online);
        disconnBtn.setEnabled(online);
        disconnItem.setEnabled(online);
        refreshBtn.setEnabled(online);
        refreshItem.setEnabled(online);
        
        // cleanConfBtn also needs a server that is not secure, while cleanConfItem follows online
        // alone. On a secure server, update disables the menu that holds the item.
        cleanConfBtn.setEnabled(online && !isSecure);
        cleanConfItem.setEnabled(online);
        _24HSecurityItem.setEnabled(online);
        
        timingCleanTrailBtn.setEnabled(online);
        sccBtn.setEnabled(online);
        sccItem.setEnabled(online);
        scaBtn.setEnabled(online);
        scaItem.setEnabled(online);
        
        // Start, stop, begin and end are not touched here. on_connect and the state handlers set
        // them from the server state.
        refreshAuditBtn.setEnabled(online);
        refreshAuditItem.setEnabled(online);
        refreshSecureBtn.setEnabled(online);
        refreshSecureItem.setEnabled(online);
    }
    
    private void initJTree() {
    	// A placeholder root shown before login. Its HostNode carries only a label, and the
    	// selection listener ignores it while offline.
    	DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(new HostNode(UniverLanguage.getString("MainFrame.HostNode")));
        tree_model = new DefaultTreeModel(rootNode);
        tree = new JTree(tree_model);
        // Single selection, so the listener always sees at most one selected node.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setShowsRootHandles(true);
        tree.putClientProperty("JTree.lineStyle", "Angled");
        // Registering the tree with the shared ToolTipManager is needed for tooltips supplied by
        // the cell renderer to appear.
        ToolTipManager.sharedInstance().registerComponent(tree);
        tree.setEditable(false);
        tree.setCellRenderer(new AuditTreeRenderer());
        tree.addTreeSelectionListener(new MyTreeSelectionListener());
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                // A count of 2 or more means triple clicks also act.
                if (event.getClickCount() >= 2 && event.getButton() == MouseEvent.BUTTON1) {
                    TreePath path = tree.getPathForLocation(event.getX(), event.getY());
                    if (path != null) {
                        // A double click also sets dmtnSelect, even while offline, before
                        // node_double_click decides whether to connect.
                        dmtnSelect = (DefaultMutableTreeNode) path.getLastPathComponent();
						node_double_click(dmtnSelect);
                    }
                }
            }
        });
    }
   
    private void node_double_click(DefaultMutableTreeNode treeNode) {
    	// Every tree node's user object must be a Node, or this cast throws.
    	Node node = (Node)treeNode.getUserObject();
    	int nodeType = node.getNodeType();
    	// double-clicking the host node while offline connects
    	if (!online && nodeType == AuditConstants.HOST_NODE)
        	on_connect();
    }
    
    private void createCmdConfPane(){
        // The panel has three groups. The west group holds the secure and analysis buttons, which
        // row clicks enable. The center group holds audit-all and clear-all, which only edit the
        // table rows. The east group holds query, which reloads the rows, and update, which sends
        // changed rows through on_update.
        cmdConfPane = new JPanel(new BorderLayout());
        oscarHelpBroker.setHelpIDString(cmdConfPane, "conf");
        
        JPanel westPanel = new JPanel();
        cmdConfPane.add(westPanel, BorderLayout.WEST);
        secureBtn = new JButton(UniverLanguage.getString("MainFrame.secureBtn"));
        westPanel.add(secureBtn);
        secureBtn.setFont(AuditResource.myFont);
        analysBtn = new JButton(UniverLanguage.getString("MainFrame.analysBtn"));
        westPanel.add(analysBtn);
        analysBtn.setFont(AuditResource.myFont);
        
        JPanel jpCenter = new JPanel();
        cmdConfPane.add(jpCenter, BorderLayout.CENTER);
        jbAuditAll = new JButton(UniverLanguage.getString("MainFrame.jbAuditAll"));
        jpCenter.add(jbAuditAll);
        jbAuditAll.setFont(AuditResource.myFont);
        jbClearAll = new JButton(UniverLanguage.getString("MainFrame.jbClearAll"));
        jpCenter.add(jbClearAll);
        jbClearAll.setFont(AuditResource.myFont);

        JPanel jpEast = new JPanel();
        cmdConfPane.add(jpEast, BorderLayout.EAST);
        qconfBtn = new JButton(UniverLanguage.getString("MainFrame.qconfBtn"));
        jpEast.add(qconfBtn);
        qconfBtn.setFont(AuditResource.myFont);
        updateBtn = new JButton(UniverLanguage.getString("MainFrame.updateBtn"));
        jpEast.add(updateBtn);
        updateBtn.setFont(AuditResource.myFont);
    }
    
    private void createCmdTrailPane(){
    	// This is only the initial layout. on_tabbed rebuilds the panel in its own order for the
    	// four-tab layout, and repaintRightPane uses a shorter set of controls for state,
    	// life-cycle and migrate nodes.
    	cmdTrailPane = new JPanel();
        oscarHelpBroker.setHelpIDString(cmdTrailPane, "trail");
        fromLbl = new JLabel(UniverLanguage.getString("MainFrame.fromLbl"));
        cmdTrailPane.add(fromLbl);
        fromLbl.setFont(AuditResource.myFont);
        // The field is seven columns wide and read-only; the '...' button beside it opens the date
        // chooser.
        minDateTxt = new JTextField(7);
        cmdTrailPane.add(minDateTxt);
        minDateTxt.setEditable(false);
        minDateBtn = new JButton("...");
        cmdTrailPane.add(minDateBtn);
        minDateBtn.setPreferredSize(new Dimension(20, 20));
        toLbl = new JLabel(UniverLanguage.getString("MainFrame.toLbl"));
        cmdTrailPane.add(toLbl);
        toLbl.setFont(AuditResource.myFont);
        maxDateTxt = new JTextField(7);
        cmdTrailPane.add(maxDateTxt);
        maxDateTxt.setEditable(false);
        maxDateBtn = new JButton("...");
        cmdTrailPane.add(maxDateBtn);
        maxDateBtn.setPreferredSize(new Dimension(20, 20));
        
        bySqlTypeLbl = new JLabel("SQL:");
        cmdTrailPane.add(bySqlTypeLbl);
        bySqlTypeLbl.setFont(AuditResource.myFont);
        bySqlTypeCbx = new JComboBox();
        cmdTrailPane.add(bySqlTypeCbx);
        bySqlTypeCbx.setPreferredSize(new Dimension(100, 25));
        sqlTypeCellRenderer = new MyListCellRenderer();
        bySqlTypeCbx.setRenderer(sqlTypeCellRenderer);     
        
        byUserLbl = new JLabel(UniverLanguage.getString("MainFrame.byUserLbl"));
        cmdTrailPane.add(byUserLbl);
        byUserLbl.setFont(AuditResource.myFont);
        // The user box starts with the single entry 'ALL'. repaintByUserCbx later fills it with
        // names from the server.
        userList.add("ALL");
        DefaultComboBoxModel model=new DefaultComboBoxModel(userList.toArray());
        byUserCbx = new JComboBox(model);
        cmdTrailPane.add(byUserCbx);
        byUserCbx.setPreferredSize(new Dimension(100, 25));
        byUserCbx.setFont(AuditResource.myFont);
        userCellRenderer = new MyListCellRenderer();
        byUserCbx.setRenderer(userCellRenderer);
        
        byModeLbl = new JLabel(UniverLanguage.getString("MainFrame.byModeLbl"));
        cmdTrailPane.add(byModeLbl);
        byModeLbl.setFont(AuditResource.myFont);        
        bySortLbl = new JLabel(UniverLanguage.getString("MainFrame.sort")+":");
        cmdTrailPane.add(bySortLbl);
        bySortLbl.setFont(AuditResource.myFont);               
        bySortCbx = new JComboBox();
        cmdTrailPane.add(bySortCbx);
        bySortCbx.setPreferredSize(new Dimension(100, 25));
        bySortCbx.setFont(AuditResource.myFont);          
        byModeCbx = new JComboBox(AuditResource.OPT_RESULT_CHECK);
        cmdTrailPane.add(byModeCbx);
        byModeCbx.setPreferredSize(new Dimension(60, 25));
        byModeCbx.setFont(AuditResource.myFont);
        
		byApplicationLbl = new JLabel(UniverLanguage
				.getString("AuditResource.ClientAppname")
				+ ":");
        cmdTrailPane.add(byApplicationLbl);
        byApplicationLbl.setFont(AuditResource.myFont);        
      
        byApplicationCbx = new JComboBox();
        cmdTrailPane.add(byApplicationCbx);
        byApplicationCbx.setPreferredSize(new Dimension(100, 25));
        byApplicationCbx.setFont(AuditResource.myFont);          
        
        
        resetBtn = new JButton(UniverLanguage.getString("MainFrame.resetBtn"));
        cmdTrailPane.add(resetBtn);
        resetBtn.setFont(AuditResource.myFont);
        qtrailBtn = new JButton(UniverLanguage.getString("MainFrame.qtrailBtn"));
        cmdTrailPane.add(qtrailBtn);
        qtrailBtn.setFont(AuditResource.myFont);
        
        limitLbl=new JLabel("Limit:");
        cmdTrailPane.add(limitLbl);
        limitLbl.setFont(AuditResource.myFont);
        spinner=new JSpinner();
        // The limit spinner starts at 10 and allows values from 1 to 20 in steps of 1.
        spinner.setModel(new SpinnerNumberModel(new Integer(10),new Integer(1),new Integer(20),new Integer(1)));
        cmdTrailPane.add(spinner);
        spinner.setFont(AuditResource.myFont);
        
        userBtn = new JButton(UniverLanguage.getString("MainFrame.userBtn"));
        cmdTrailPane.add(userBtn);
        userBtn.setFont(AuditResource.myFont);
        ipBtn = new JButton(UniverLanguage.getString("MainFrame.ipBtn"));
        cmdTrailPane.add(ipBtn);
        ipBtn.setFont(AuditResource.myFont);
        trailPreviousBtn = new JButton(UniverLanguage.getString("MainFrame.previousBtn"));
        // Previous and next start disabled; changePageBtnState enables them after a query. They
        // carry explicit action commands. qtrailBtn sets none, so its action command is its label
        // text.
        trailPreviousBtn.setActionCommand("trailPrevious");
        trailPreviousBtn.setEnabled(false);
        cmdTrailPane.add(trailPreviousBtn);
        trailPreviousBtn.setFont(AuditResource.myFont);
        trailNextBtn = new JButton(UniverLanguage.getString("MainFrame.nextBtn"));
        trailNextBtn.setActionCommand("trailNext");
        trailNextBtn.setEnabled(false);
        cmdTrailPane.add(trailNextBtn);
        trailNextBtn.setFont(AuditResource.myFont);
        
        // Each date field has its own chooser, owned by this frame.
        dateMin = new DateChooser(this);
        dateMax = new DateChooser(this);
    }
    
    private void createCmdDumpPane(){
    	// The dump query panel has two editable bound fields, a reset button and a query button.
    	// Its labels are local variables, separate from the trail panel's fromLbl and toLbl
    	// fields.
    	cmdDumpPane = new JPanel();
        oscarHelpBroker.setHelpIDString(cmdDumpPane, "dump");
        JLabel fromLbl = new JLabel(UniverLanguage.getString("MainFrame.fromLbl"));
        cmdDumpPane.add(fromLbl);
        fromLbl.setFont(AuditResource.myFont);
        dumpMinDateTxt = new JTextField(7);
        cmdDumpPane.add(dumpMinDateTxt);
        dumpMinDateTxt.setEditable(true);
        JLabel toLbl = new JLabel(UniverLanguage.getString("MainFrame.toLbl"));
        cmdDumpPane.add(toLbl);
        toLbl.setFont(AuditResource.myFont);
        dumpMaxDateTxt = new JTextField(7);
        cmdDumpPane.add(dumpMaxDateTxt);
        dumpMaxDateTxt.setEditable(true);
        resetDumpBtn = new JButton(UniverLanguage.getString("MainFrame.resetBtn"));
        cmdDumpPane.add(resetDumpBtn);
        resetDumpBtn.setFont(AuditResource.myFont);
        queryDumpBtn = new JButton(UniverLanguage.getString("MainFrame.qtrailBtn"));
        cmdDumpPane.add(queryDumpBtn);
        queryDumpBtn.setFont(AuditResource.myFont);
    }
     
    /****************************
     *                          *
     *  Secure Commands         *
     *                          *
     ****************************/
   private void createCmdSecurePane()
   {
	   // Has the same date, SQL type, user and mode controls as the trail panel, with its own
	   // choosers and renderers, plus reset, query and paging. It has no sort, application, limit,
	   // user or address controls.
	   cmdSecurePane = new JPanel();
	   oscarHelpBroker.setHelpIDString(cmdSecurePane, "secure");
	   
	   secureFromLbl = new JLabel( UniverLanguage.getString("MainFrame.secureFromLbl") );
	   cmdSecurePane.add(secureFromLbl);
	   secureFromLbl.setFont( AuditResource.myFont );
	   secureMinDateTxt = new JTextField(7);
	   cmdSecurePane.add( secureMinDateTxt  );
	   secureMinDateTxt.setEditable(false);
	   secureMinDateBtn = new JButton("...");
	   cmdSecurePane.add( secureMinDateBtn );
	   secureMinDateBtn.setPreferredSize( new Dimension( 20, 20) );
	   
	   secureToLbl = new JLabel( UniverLanguage.getString("MainFrame.secureToLbl") );
	   cmdSecurePane.add(secureToLbl);
	   secureToLbl.setFont( AuditResource.myFont );
	   secureMaxDateTxt = new JTextField(7);
	   cmdSecurePane.add( secureMaxDateTxt );
	   secureMaxDateTxt.setEditable(false);
	   secureMaxDateBtn = new JButton("...");
	   cmdSecurePane.add( secureMaxDateBtn );
	   secureMaxDateBtn.setPreferredSize( new Dimension( 20, 20) );
	   
	   secureBySqlTypeLbl = new JLabel("SQL:");
	   cmdSecurePane.add( secureBySqlTypeLbl );
	   secureBySqlTypeLbl.setFont( AuditResource.myFont );
	   secureBySqlTypeCbx = new JComboBox();
	   cmdSecurePane.add( secureBySqlTypeCbx );
	   secureBySqlTypeCbx.setPreferredSize( new Dimension( 100, 25) );
	   secureSqlTypeCellRenderer = new MyListCellRenderer();
	   secureBySqlTypeCbx.setRenderer(secureSqlTypeCellRenderer);
	   
	   secureByUserLbl = new JLabel( UniverLanguage.getString("MainFrame.secureByUserLbl") );
	   cmdSecurePane.add( secureByUserLbl );
	   secureByUserLbl.setFont( AuditResource.myFont );
	   userList.add( "ALL" );
	   
	   DefaultComboBoxModel userModel = new DefaultComboBoxModel( userList.toArray() );
	   secureByUserCbx = new JComboBox( userModel  );
	   cmdSecurePane.add( secureByUserCbx );
	   secureByUserCbx.setPreferredSize( new Dimension( 100, 25) );
	   secureByUserCbx.setFont( AuditResource.myFont );
	   secureUserCellRenderer = new MyListCellRenderer();
	   secureByUserCbx.setRenderer(secureUserCellRenderer);
	   
	   secureByModeLbl = new JLabel( UniverLanguage.getString("MainFrame.secureByModeLbl") );
	   cmdSecurePane.add( secureByModeLbl );
	   secureByModeLbl.setFont( AuditResource.myFont );
	   secureByModeCbx = new JComboBox( AuditResource.OPT_RESULT_CHECK );
	   cmdSecurePane.add( secureByModeCbx );
	   secureByModeCbx.setPreferredSize( new Dimension( 60, 25) );
	   secureByModeCbx.setFont( AuditResource.myFont );
	   
	   secureResetBtn = new JButton( UniverLanguage.getString("MainFrame.secureResetBtn") );
	   cmdSecurePane.add( secureResetBtn );
	   secureResetBtn.setFont( AuditResource.myFont );
	   secureQtrailBtn = new JButton( UniverLanguage.getString("MainFrame.secureQtrailBtn") );
	   cmdSecurePane.add( secureQtrailBtn );
	   secureQtrailBtn.setFont( AuditResource.myFont );
	   
	   securePreviousBtn = new JButton( UniverLanguage.getString("MainFrame.previousBtn") );
       securePreviousBtn.setActionCommand("securePrevious");
       securePreviousBtn.setEnabled(false);
       cmdSecurePane.add( securePreviousBtn );
       securePreviousBtn.setFont( AuditResource.myFont );	   
       
       secureNextBtn = new JButton( UniverLanguage.getString("MainFrame.nextBtn") );
       secureNextBtn.setActionCommand("secureNext");
       secureNextBtn.setEnabled(false);
       cmdSecurePane.add( secureNextBtn );
       secureNextBtn.setFont( AuditResource.myFont );
       
       secureDateMin = new DateChooser(this);
       secureDateMax = new DateChooser(this);
    }

   /****************************
    *                          *
    *  Clique Commands         *
    *                          *
    ****************************/
  private void createCmdCliquePane()
  {
	   // Built like the secure panel, with the addition of cliqueBtn for clique statistics.
	   cmdCliquePane = new JPanel();
       oscarHelpBroker.setHelpIDString(cmdCliquePane, "clique");
	   
	   cliqueFromLbl = new JLabel( UniverLanguage.getString("MainFrame.cliqueFromLbl") );
	   cmdCliquePane.add(cliqueFromLbl);
	   cliqueFromLbl.setFont( AuditResource.myFont );
	   cliqueMinDateTxt = new JTextField(7);
	   cmdCliquePane.add( cliqueMinDateTxt  );
	   cliqueMinDateTxt.setEditable(false);
	   cliqueMinDateBtn = new JButton("...");
	   cmdCliquePane.add( cliqueMinDateBtn );
	   cliqueMinDateBtn.setPreferredSize( new Dimension( 20, 20) );
	   
	   cliqueToLbl = new JLabel( UniverLanguage.getString("MainFrame.cliqueToLbl") );
	   cmdCliquePane.add(cliqueToLbl);
	   cliqueToLbl.setFont( AuditResource.myFont );
	   cliqueMaxDateTxt = new JTextField(7);
	   cmdCliquePane.add( cliqueMaxDateTxt );
	   cliqueMaxDateTxt.setEditable(false);
	   cliqueMaxDateBtn = new JButton("...");
	   cmdCliquePane.add( cliqueMaxDateBtn );
	   cliqueMaxDateBtn.setPreferredSize( new Dimension( 20, 20) );
	   
	   cliqueBySqlTypeLbl = new JLabel("SQL:");
	   cmdCliquePane.add( cliqueBySqlTypeLbl );
	   cliqueBySqlTypeLbl.setFont( AuditResource.myFont ); 
	   cliqueBySqlTypeCbx = new JComboBox();
	   cmdCliquePane.add( cliqueBySqlTypeCbx );
	   cliqueBySqlTypeCbx.setPreferredSize( new Dimension( 100, 25) );
	   cliqueSqlTypeCellRenderer = new MyListCellRenderer();
	   cliqueBySqlTypeCbx.setRenderer(cliqueSqlTypeCellRenderer);
	   
	   cliqueByUserLbl = new JLabel( UniverLanguage.getString("MainFrame.cliqueByUserLbl") );
	   cmdCliquePane.add( cliqueByUserLbl );
	   cliqueByUserLbl.setFont( AuditResource.myFont );
	   userList.add("ALL");
	   
	   DefaultComboBoxModel userModel = new DefaultComboBoxModel( userList.toArray() );
	   cliqueByUserCbx = new JComboBox( userModel );
	   cmdCliquePane.add( cliqueByUserCbx );
	   cliqueByUserCbx.setPreferredSize( new Dimension( 100, 25) );
	   cliqueByUserCbx.setFont( AuditResource.myFont );
	   cliqueUserCellRenderer = new MyListCellRenderer();
	   cliqueByUserCbx.setRenderer(cliqueUserCellRenderer);
	   
	   cliqueByModeLbl = new JLabel( UniverLanguage.getString("MainFrame.cliqueByModeLbl") );
	   cmdCliquePane.add( cliqueByModeLbl );
	   cliqueByModeLbl.setFont( AuditResource.myFont );
	   cliqueByModeCbx = new JComboBox( AuditResource.OPT_RESULT_CHECK );
	   cmdCliquePane.add( cliqueByModeCbx );
	   cliqueByModeCbx.setPreferredSize( new Dimension( 60, 25) );
	   cliqueByModeCbx.setFont( AuditResource.myFont );
	   
	   cliqueResetBtn = new JButton( UniverLanguage.getString("MainFrame.cliqueResetBtn") );
	   cmdCliquePane.add( cliqueResetBtn );
	   cliqueResetBtn.setFont( AuditResource.myFont );
	   cliqueQtrailBtn = new JButton( UniverLanguage.getString("MainFrame.cliqueQtrail") );
	   cmdCliquePane.add( cliqueQtrailBtn );
	   cliqueQtrailBtn.setFont( AuditResource.myFont );
	   
	   cliqueBtn = new JButton( UniverLanguage.getString("MainFrame.cliqueStatistics") );
	   cmdCliquePane.add( cliqueBtn );
	   cliqueBtn.setFont( AuditResource.myFont );
	   
       cliquePreviousBtn = new JButton( UniverLanguage.getString("MainFrame.previousBtn") );
       cliquePreviousBtn.setActionCommand("cliquePrevious");
       cliquePreviousBtn.setEnabled(false);
       cmdCliquePane.add( cliquePreviousBtn );
       cliquePreviousBtn.setFont( AuditResource.myFont );
	   
       cliqueNextBtn = new JButton( UniverLanguage.getString("MainFrame.nextBtn") );
       cliqueNextBtn.setActionCommand("cliqueNext");
       cliqueNextBtn.setEnabled(false);
       cmdCliquePane.add( cliqueNextBtn );
       cliqueNextBtn.setFont( AuditResource.myFont );
       
       cliqueDateMin = new DateChooser(this);
       cliqueDateMax = new DateChooser(this);
    }

	/**
	 * Opens a DateChooser next to the pressed button, then copies the chosen date into the text
	 * field as yyyy-MM-dd. A null date from the chooser leaves the field unchanged.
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
			// The chooser is placed relative to the press point, 185 pixels left and 180 pixels
			// up. A press at (10, 12) inside the button places it at (-175, -168) in button
			// coordinates, above and to the left of the button.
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
		// The close box goes through on_close, because the default close operation was set to do
		// nothing.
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
		// The 24-hour report opens on auditConn's JDBC connection. An SQLException is shown as an
		// error dialog.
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
		// MainFrameButtonActionAdapter gets this frame and a group code. Code 1 covers the trail
		// query, previous and next buttons, 2 the secure ones and 3 the clique ones. userBtn,
		// ipBtn and cliqueBtn get 4, 5 and 6.
		trailPreviousBtn.addActionListener(new MainFrameButtonActionAdapter(
				frame, 1));
		trailNextBtn.addActionListener(new MainFrameButtonActionAdapter(frame,
				1));
		// The dump query and reset handlers act only when a node is selected and tab 0 is showing.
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
			// Audit-all and clear-all change only the rows of the configuration table; the server
			// changes only when update is pressed.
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
		// Asks for confirmation before wiping the server's audit configuration. The menu item
		// below shows the same dialog.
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
				// No and closing the dialog both return, so only a Yes answer reaches on_clean_conf.
				if (n == JOptionPane.NO_OPTION || n == JOptionPane.CLOSED_OPTION) {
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
				if (n == JOptionPane.NO_OPTION || n == JOptionPane.CLOSED_OPTION) {
					return;
				}
				on_clean_conf();
			}
		});

		timingCleanTrailBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// TimingDialog receives auditConn, which is still null if no login has happened.
				TimingDialog dialog = new TimingDialog(MainFrame.this,auditConn);
				Dimension dlgSize = dialog.getSize();
				Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
				// The size is clamped to the screen before centering. A 900 by 700 dialog on an
				// 800 by 600 screen is treated as 800 by 600 and placed at (0, 0); a 400 by 300
				// dialog is placed at (200, 150).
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
			public void actionPerformed(ActionEvent evt) {
				// Keeps the box's tooltip equal to the current choice, so a long entry can be
				// read. The same pattern repeats for the other filter boxes below.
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
		// Clears the trail filter controls. Then, if a node is selected and tab 1 is showing, it
		// also clears the filters stored on the node, so repaintRightPane and on_tabbed do not
		// bring them back.
		resetBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				minDateTxt.setText("");
				maxDateTxt.setText("");
				// This call is guarded because a disabled box may be empty, as it is for state and
				// life-cycle nodes, and setSelectedIndex(0) on an empty box throws
				// IllegalArgumentException.
				if (bySqlTypeCbx.isEnabled())
					bySqlTypeCbx.setSelectedIndex(0);
				if (byUserCbx.isEnabled())
					byUserCbx.setSelectedIndex(0);
				byModeCbx.setSelectedIndex(0);
				cmdTrailPane.repaint();

				TreePath path = tree.getSelectionPath();
				// Tab 1 is the trail tab only in the four-tab layout. State, life-cycle and
				// migrate nodes show their trail at tab 0, so this part does not run for them.
				if (path == null
						|| tabbedPane.getSelectedIndex() != 1) {
					return;
				}
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path
						.getLastPathComponent();
				// In the four-tab layout the selected node's user object is expected to be an
				// AuditNode; any other object would make this cast throw.
				AuditNode curNode = (AuditNode) selectedNode.getUserObject();
				curNode.setMaxDay(0);
				curNode.setMinDay(0);
				curNode.setMaxMonth(0);
				curNode.setMinMonth(0);
				curNode.setMaxYear(0);
				curNode.setMinYear(0);
				curNode.setBySqlType(null);
				// User, MAC and log nodes disable the user box, so their stored user filter is
				// kept.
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
		// The same reset for the secure view, checked against tab 2. Here the SQL type box is
		// reset without an enabled check.
		secureResetBtn.addActionListener(new ActionListener() { // reset
					public void actionPerformed(ActionEvent evt) {
						secureMinDateTxt.setText("");
						secureMaxDateTxt.setText("");
						secureBySqlTypeCbx.setSelectedIndex(0);
						if (secureByUserCbx.isEnabled())
							secureByUserCbx.setSelectedIndex(0);
						secureByModeCbx.setSelectedIndex(0);
						cmdSecurePane.repaint();

						TreePath path = tree.getSelectionPath();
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
		// The same reset for the clique view, checked against tab 3.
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
		// The 24-hour security report runs only after a successful login; any SQLException from it
		// is shown as an error dialog.
		if (online && isBStandard) {
			try {
				on_24HSecurity();
			} catch (SQLException e) {
				showErrDialog(e.getMessage());
			}
		}
		if (!online) { // connect failure
			return;
		}
		// The title, toolbar and menu states, the tree and the tabs are rebuilt only after a
		// successful login.
		setFrameTitle();

		setBarStatus();
		// setBarStatus enabled the 24-hour item whenever online; this line narrows it to servers
		// where isBStandard is true.
		_24HSecurityItem.setEnabled(isBStandard);
		// set state
		onAudit = mainConn.queryAuditState() == 1;
		// On a secure server, update disabled the start and stop controls during login, and they
		// stay that way.
		if(!isSecure){
			startAuditBtn.setEnabled(!onAudit);
			startItem.setEnabled(!onAudit);
			dropAuditBtn.setEnabled(onAudit);
			stopItem.setEnabled(onAudit);
		}
		// The secure state is read through mainConn. A result of 1 enables end and disables begin;
		// any other result does the reverse.
		onSecure = mainConn.querySecureState() == 1;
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

		// The viewport is emptied and the tree added again, so the scroll pane shows it with its
		// new root.
		treeScrollPane.getViewport().removeAll();
		treeScrollPane.getViewport().add(tree, null);

		// The first tab shows the description page. It stays until a node selection rebuilds the
		// tabs.
		tabbedPane.addTab(
				UniverLanguage.getString("MainFrame.tabbedPane"), null, descPane, null);

		rightPane.add(tabbedPane, BorderLayout.CENTER);
		rightPane.revalidate();

		// add tab listener
		myTabListener = new MyTabChangeListener();
		// The tab listener is attached only after the tabs and tables exist, because on_tabbed
		// reads them.
		tabbedPane.addChangeListener(myTabListener);

		// New user boxes replace the ones built at startup. Each is filled with 'ALL' followed by
		// the server's user names; a new box is enabled and selects 'ALL', the first element
		// added.
		byUserCbx = new JComboBox();
		this.repaintByUserCbx(null);

		secureByUserCbx = new JComboBox();
		this.repaintSecureByUserCbx(null);

		cliqueByUserCbx = new JComboBox();
		this.repaintCliqueByUserCbx(null);
	}

	/**
	 * Observes both connections. A HashMap notification carries the flags meant for
	 * MainFrame.update and is ignored here. Any other notification is treated as a lost link: the
	 * connection is marked dead, the message is shown, and the right side is cleared.
	 */
	private class DisconnectionObserver implements Observer{

		@Override
		public void update(Observable o, Object arg) {

				if (arg instanceof HashMap) {
					return;
				}
				
				if (o instanceof DBAConnection) {
					DBAConnection con = (DBAConnection) o;
					con.setConnectionDead();
				}
				// arg must not be null here, because its text becomes the dialog message.
				UniverOptionPane.showErrDialog(frame, arg.toString());
				rightPane.removeAll();
				// Needs tabbedPane and descPane from on_connect. rightPane, emptied just above,
				// receives the description page only when a connection reports that it is not
				// alive.
				repaintRightPaneAsMainPage();
				
		}
		
	}
	
	private void showConnectDialog() {
		myDlg = new LoginDialog(this);
		// LoginDialog keeps its settings in static fields, so the properties, role and target
		// label are reset before every display.
		LoginDialog.setP(new Properties()); 
		LoginDialog.setRole("AUDIT");
		if(MILITARY_USE) 
			LoginDialog.setWhich("AuditManager");
		else
			LoginDialog.setWhich(UniverLanguage.getString("MainFrame.setWhich"));
		myDlg.display(null);
		// Nothing below runs when the dialog reports failure; online stays false and on_connect
		// returns early.
		if (myDlg.isSuccess()) {
			// The successful register is saved and the in-memory list reloaded, so a later saveAll
			// writes the updated list.
			fileProcess.addConnectionInfo(systemInfo.getHostPath(), myDlg
					.getLc().getLr());
			connRegVector = fileProcess.getConnectionRegister(systemInfo
					.getHostPath());
			mainConn = new DBAConnection(myDlg.getLc());
			mainConn.addObserver(new DisconnectionObserver());
			LoginConnection dlc = myDlg.getLc();
			// auditConn gets its own LoginConnection, copied from the dialog's register,
			// properties and target label, and connects it here. on_disconnect releases both
			// connections.
			LoginConnection auditLoginCon = new LoginConnection(dlc.getLr());
			auditLoginCon.setP(dlc.getP());
			auditLoginCon.setWhich(dlc.getWhich());
			auditLoginCon.connect();
			auditConn = new DBAConnection(auditLoginCon);
			auditConn.addObserver(new DisconnectionObserver());
			online = true;
			// isBStandard is read from auditConn right after online is set.
			isBStandard = auditConn.isBStandard();
			// The HostNode is created once and refilled on later logins, so every root that
			// createJTree builds shares this one object.
			if (host == null) {
				host = new HostNode(myDlg.getLc().getLr());
			} else {
				host.fillInfo(myDlg.getLc().getLr());
			}
			// The frame is added as an observer just before notifyIsSecureServer. update therefore
			// receives the flag map and sets isSecure and the feature flags before on_connect
			// builds the tree, tabs and tables that read them.
			mainConn.addObserver(this);
			/*--------判断是否连接到安全库----------*/
			mainConn.notifyIsSecureServer();
		}
	}


	public void setFrameTitle() {
		String t = UniverLanguage.getString("MainFrame.title");
		// Appends host and port when a host name is known; host db1 on port 1234 gives the base
		// title followed by ' - db1:1234'. Without a host name, the base title alone is shown.
		if (host != null && host.getHostName() != null) {
			t += " - "
					+ host.getHostName() + ":" + host.getPort();
		}
		setTitle(t);
	}

	private void createJTree() {
		// The model object stays the same; only its root changes, to the logged-in host. The root
		// has no children yet, because node_selected adds them when the host node is first
		// selected.
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(host);
		tree_model.setRoot(rootNode);
		tree.setModel(tree_model);
		tree.expandRow(0);
	}


	/**
	 * 创建tabbedPane及右边的各个固定面板
	 *
	 */
	private void createTabbedPane() {
		// Tabs scroll rather than wrap onto extra rows. The scroll panes start empty, and
		// repaintRightPane puts the tables into their viewports.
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
		// createDescPane returns null if the page cannot be loaded.
		descPane = createDescPane();
		// migratePane exists only when the flag was set during login; the MigrateNode that needs
		// it is added under the same flag.
		if(isAuditMigrate)
			migratePane = new JScrollPane();

	}

	private JEditorPane createDescPane() {
		JEditorPane epane = null;
		try {
			// Loads the description page from a URL supplied by LoginConnection into a read-only
			// editor pane. On IOException it prints the trace and returns null.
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
		// Builds every table with an empty model. Each table is refilled later by its repaint
		// method, which keeps the model and rebuilds the columns.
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
		// The columns are built by hand below so each one gets its own renderer and editor. Column
		// 0 gets the tip renderer and no editor, column 1 a check box, and column 2 a combo of
		// AuditResource.OPT_RESULT. A null renderer or editor, as on any later column, makes
		// JTable use its default for the column class.
		confTable.setAutoCreateColumnsFromModel(false);
		confTable.setRowHeight(20);
		ConfTableModel model = new ConfTableModel(colTitle, new ArrayList());
		/*---------------传递是否在安全库信息---------*/
		model.setIsSecure(isSecure);
		confTable.setModel(model);
		for (int k = 0; k < model.getColumnCount(); k++) {
			TableCellRenderer renderer = null;
			DefaultCellEditor editor = null;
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
			col = new TableColumn(k, model.getColumn(k).getWidth(), renderer,
					editor);
			confTable.addColumn(col);
		}
		confTable.setRowSelectionAllowed(true);
		confTable.addMouseListener(new MouseAdapter(){
			// On mouse release, stores the row's table ID in confID and enables the secure button
			// only when the row's column 1 is true. It assumes a row is selected, since
			// getSelectedRow returns -1 when none is.
			public void mouseReleased(MouseEvent e){
				ConfTableModel the_model = (ConfTableModel)confTable.getModel();
				int row = confTable.getSelectedRow();
				confID = ((Integer) the_model.getTableID().elementAt(row))
						.intValue();
				if (((Boolean) the_model.getValueAt(row, 1)).booleanValue()) {
					secureBtn.setEnabled(true);
				} else {
					secureBtn.setEnabled(false);
				}
				// This needs a selected tree node. A default audit node disables the analysis button.
				Node n = (Node)dmtnSelect.getUserObject();
				if(n.getNodeType() == AuditConstants.DEFAULT_NODE){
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
		// A placeholder model: one row of nulls with one cell per title, kept until
		// repaintDumpInfoTable supplies data.
		String[][] data = new String[1][colTitle.length];
		PropertyTableData model = new PropertyTableData(colTitle, data);
		dumpInfoTable.setModel(model);
		for (int k = 0; k < model.getColumnCount(); k++) {
			col = new TableColumn(k, model.getColumn(k).getWidth(),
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
		// Built the same way as initConfTable, with a fourth column: column 2 edits with
		// AuditResource.LOG_ACTION and column 3 with AuditResource.OPT_RESULT.
		LogConfTableModel model = new LogConfTableModel(colTitle, new ArrayList());
		/*---------------传递是否在安全库信息---------*/
		model.setIsSecure(isSecure);
		logConfTable.setModel(model);
		for (int k = 0; k < model.getColumnCount(); k++) {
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
			col = new TableColumn(k, model.getColumn(k).getWidth(), renderer,
					editor);
			logConfTable.addColumn(col);
		}
		logConfTable.setRowSelectionAllowed(true);
		logConfTable.addMouseListener(new MouseAdapter(){
			// Works like the configuration table's handler, except that the analysis button is
			// enabled for every row.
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
				analysBtn.setEnabled(true);
			}
		});
	}

	private void initMigrateTable(String[] colTitle) {
		TableColumn col;
		migrateAuditTable = new JTable();
		migrateAuditTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Auto-resize is off, so wide rows scroll sideways instead of being squeezed. The trail,
		// secure and clique tables use the same setting.
		migrateAuditTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		migrateAuditTable.setShowGrid(true);
		migrateAuditTable.setAutoCreateColumnsFromModel(false);
		migrateAuditTable.setRowHeight(20);
		MigrateAuditTableModel model = new MigrateAuditTableModel(colTitle, new ArrayList());
		migrateAuditTable.setModel(model);
		for (int k = 0; k < model.getColumnCount(); k++) {
			col = new TableColumn(k, model.getColumn(k).getWidth(), new ColoredTableCellRenderer(), null);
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
		// Holds one empty row until the first repaint.
		String[][] data = new String[1][colTitle.length];
		PropertyTableData model = new PropertyTableData(colTitle, data);
		trailTable.setModel(model);
		for (int k = 0; k < model.getColumnCount(); k++) {
			col = new TableColumn(k, model.getColumn(k).getWidth(), new ColoredTableCellRenderer(), null);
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
		String[][] data = new String[1][colTitle.length];
		PropertyTableData model = new PropertyTableData(colTitle, data);
		secureTable.setModel(model);
		for (int k = 0; k < model.getColumnCount(); k++) {
			col = new TableColumn(k, model.getColumn(k).getWidth(), new ColoredTableCellRenderer(), null);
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
		String[][] data = new String[1][colTitle.length];
		PropertyTableData model = new PropertyTableData(colTitle, data);
		cliqueTable.setModel(model);
		for (int k = 0; k < model.getColumnCount(); k++) {
			col = new TableColumn(k, model.getColumn(k).getWidth(), new ColoredTableCellRenderer(), null);
			cliqueTable.addColumn(col);
		}
	}

	private void on_disconnect() {
		// Releases both logins, clears the host and the user list, then sets online to false
		// before setBarStatus so connect becomes the only enabled connection control. isSecure and
		// the feature flags keep their values until the next login's update call.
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
		setBarStatus();
		onAudit = false;
		// On a secure server, update had already disabled these controls.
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

	private void clearJTree() {
		// Puts back a placeholder root in a new model, so tree_model no longer refers to the
		// logged-in host.
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(new HostNode(
				UniverLanguage.getString("MainFrame.HostNode")));
		tree_model = new DefaultTreeModel(rootNode);
		tree.setModel(tree_model);
	}

	private void clearRightPane() {
		// Each part is checked for null because on_close calls on_disconnect even when no login
		// ever created the tabs and panes.
		if (confPane != null)
			confPane.removeAll();
		if (trailPane != null)
			trailPane.removeAll();
		if (securePane != null)
			securePane.removeAll();
		if (cliquePane != null)
			cliquePane.removeAll();
		if(tabbedPane != null){
			// Removing every tab can fire a change event. on_tabbed returns at index -1, and the
			// listener is removed right after.
			tabbedPane.removeAll();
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
	 * Disconnects, saves the connection register and closes help. The JVM exits with status 0 in
	 * the finally block, even if one of those steps throws.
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

	private void saveAll() {
		try {
			fileProcess.saveConnectionRegister(systemInfo.getHostPath(),
					connRegVector);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void on_refresh() {
		// Needs a selected node, which it checks against the server through node_refreshed.
		node_refreshed(dmtnSelect);
	}

	/**
	 * Re-reads part of the tree from the server. A leaf of an object list is checked against its
	 * parent's refreshed list and removed if it is gone. A tip node drops all its children and
	 * rebuilds them. Other node types, such as the host and the fixed audit nodes, are left
	 * unchanged.
	 */
	private void node_refreshed(DefaultMutableTreeNode uNode) {
		if (!online)
			return;
		Node n = (Node) uNode.getUserObject();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel()
				.getRoot();
		switch (n.getNodeType()) {
		case AuditConstants.TABLE_NODE:
		case AuditConstants.VIEW_NODE:
		case AuditConstants.SEQUENCE_NODE:
		case AuditConstants.USER_NODE:
		case AuditConstants.DB_NODE:
		case AuditConstants.MAC_NODE:
		case AuditConstants.LOG_NODE:{
			// The leaf's parent must hold a TipNode. Its list is refreshed through mainConn before
			// membership is checked by display name.
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) uNode
					.getParent();
			TipNode tn = (TipNode) parentNode.getUserObject();
			// 判断uNode所指的对象是否还在parent的sublist中，不在则从树中删除
			tn.refreshSubList(mainConn);
			
			ArrayList subList = tn.getSubList();
			if (subList != null) {
				if (!TipNode.isSubNodeValid(n.getDisplayName(),
						subList)) {
					// A leaf that is no longer listed is removed, and the parent's subtree
					// reloaded so the view drops it.
					parentNode.remove(uNode);
					reloadTree(parentNode);
					return;
				}
			}
			break;
		}
		case AuditConstants.OBJECT_TIP_NODE:
		case AuditConstants.TABLE_TIP_NODE:
		case AuditConstants.VIEW_TIP_NODE:
		case AuditConstants.SEQUENCE_TIP_NODE:
		case AuditConstants.USER_TIP_NODE:
		case AuditConstants.MAC_TIP_NODE:
		case AuditConstants.LOG_TIP_NODE:{
			// The children are removed and the model reloaded before the list is fetched again, so
			// rebuilt children never pile up next to the old ones.
			uNode.removeAllChildren();
			reloadTree(uNode);
			TipNode tn = (TipNode) n;
			tn.refreshSubList(mainConn);
			ArrayList subList = tn.getSubList();
			if (subList != null) {
				for (int i = 0; i < subList.size(); i++) {
					uNode.add(new DefaultMutableTreeNode((Node) subList.get(i)));
				}
				// repaintTree expands and selects the refreshed tip node.
				repaintTree(uNode);
			}
		}
		}
	}

	public void reloadTree(DefaultMutableTreeNode uNode) {
			// Reads the model from the tree, because clearJTree may have installed a new one.
			// reload fires a structure change only for the subtree below uNode.
			tree_model = (DefaultTreeModel) tree.getModel();
			tree_model.reload(uNode);
		
	}

	private void on_queryDump() {
		// Needs a selection and tab 0, the only tab a dump node shows.
		if (tree.getSelectionPath() == null || tabbedPane.getSelectedIndex() != 0) {
			return;
		}
		Node n = (Node) dmtnSelect.getUserObject();
		if (n instanceof AuditNode) {
			if (n instanceof DumpTipNode) {
				DumpTipNode dn = (DumpTipNode) n;
				try {
					// Both fields must parse as integers for the bounded query. An empty field
					// throws NumberFormatException, so '5' with an empty second field falls back
					// to the unbounded query.
					dn.refreshConfList(
							auditConn,
							Integer.valueOf(dumpMinDateTxt.getText()).intValue(),
							Integer.valueOf(dumpMaxDateTxt.getText()).intValue());
				}
				// 时间输入非法时不带时间条件查询
				catch(Exception e){
					dn.refreshConfList(auditConn);
				}
				ArrayList confList = dn.getConfList();
				if (confList != null) {
					// Dump rows here use DUMP_CONF_TITLE, while node_selected uses the node's own
					// configuration titles.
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
		dumpMinDateTxt.setText("");
		dumpMaxDateTxt.setText("");
		Node n = (Node) dmtnSelect.getUserObject();
		if (n instanceof AuditNode) {
			if (n instanceof DumpTipNode) {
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
		// The configuration reloads only on tab 0, with a node selected. Log nodes fill
		// logConfTable with their own titles, and other audit nodes fill confTable. Host and tip
		// nodes are skipped.
		if (tree.getSelectionPath() == null || tabbedPane.getSelectedIndex() != 0) {
			return;
		}
		
		Node n = (Node) dmtnSelect.getUserObject();
		if (n instanceof AuditNode) {
			if (n instanceof LogNode) {
				LogNode logNode = (LogNode) n;
				logNode.refreshConfList(auditConn);
				ArrayList confList = logNode.getConfList();
				if (confList != null) {
					repaintLogConfTable(logConfTable,
							logNode.getConfTitles(), confList);
				}
					
			} else {
				AuditNode auditNode = (AuditNode) n;
				auditNode.refreshConfList(auditConn);
				ArrayList confList = auditNode.getConfList();
				if (confList != null) {
					repaintConfTable(confTable,
							auditNode.getConfTitles(), confList);
				}
			} 
		}
		
	}

	protected void on_qtrail() {
		// Copies the trail panel's filters onto the selected node, runs one page of the trail
		// query and shows the result. State, life-cycle and migrate nodes run from any tab,
		// because their trail tab is tab 0; other nodes need a selection and tab 1.
		TreePath selectionPath = tree.getSelectionPath();
		if ((dmtnSelect.getUserObject() instanceof StateNode)
				|| (dmtnSelect.getUserObject() instanceof DbLifeNode)
				|| (dmtnSelect.getUserObject() instanceof MigrateNode)
				|| ((null != selectionPath) && (1 == tabbedPane
						.getSelectedIndex()))) {
			Node n = (Node) dmtnSelect.getUserObject();			
			if (n instanceof AuditNode) {
				AuditNode an = (AuditNode) n;	
				
				// An empty field stores 0 for year, month and day, meaning no bound. Date.getYear
				// counts from 1900 and getMonth from 0, which is why 1900 and 1 are added; text
				// naming the third month stores month 3.
				if (minDateTxt.getText().compareTo("") != 0) {
					Date minDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						minDate = sdf.parse(minDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setMinYear(minDate.getYear()+1900);
					an.setMinMonth(minDate.getMonth()+1);
					an.setMinDay(minDate.getDate());
				} else {
					an.setMinDay(0);
					an.setMinMonth(0);
					an.setMinYear(0);
				}
				
				if (maxDateTxt.getText().compareTo("") != 0) {
					Date maxDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						maxDate = sdf.parse(maxDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setMaxYear(maxDate.getYear()+1900);
					an.setMaxMonth(maxDate.getMonth()+1);
					an.setMaxDay(maxDate.getDate());
				} else {
					an.setMaxDay(0);
					an.setMaxMonth(0);
					an.setMaxYear(0);
				}	
				//判断最小时间是否大于最大时间
				if(an.getMaxYear()!=0&&(an.getMinYear()>an.getMaxYear()||an.getMinYear()==an.getMaxYear()&&an.getMinMonth()>an.getMaxMonth()
						||an.getMinYear()==an.getMaxYear()&&an.getMinMonth()==an.getMaxMonth()&&an.getMinDay()>an.getMaxDay()))
				{
					// Reached when the minimum is later than the maximum, comparing year, then
					// month, then day. Minimum month 5, day 2 against maximum month 4, day 30 in
					// the same year fails on the month. No query runs, and the node keeps the
					// rejected bounds.
					showErrDialog(UniverLanguage.getString("MainFrame.showErrDialog"));
					return ;}
				
				// A null or 'ALL' SQL type, in any letter case, stores no filter.
				String qSqlType = (String) bySqlTypeCbx
						.getSelectedItem();
				// 判断qSqlType是否有效值
				if (null != qSqlType && qSqlType.compareToIgnoreCase("ALL") != 0)
					an.setBySqlType(qSqlType);
				else
					an.setBySqlType( null);

				// The user box must have a selection. After repaintByUserCbx it always holds at
				// least 'ALL'.
				String qUser = (String) byUserCbx.getSelectedItem();
				// 判断qUser是否有效值
				if (qUser.compareToIgnoreCase("ALL") == 0)
					an.setByUser( null);
				else
					an.setByUser( qUser);
				/*获取应用程序条件*/
				if(null!=byApplicationCbx.getSelectedItem()){
					
				String qApplicationUser = (String) byApplicationCbx.getSelectedItem();
				// 判断qApplicationUser是否有效值
				if (qApplicationUser.compareToIgnoreCase("ALL") == 0)
					an.setByApplication( null);
				else
					an.setByApplication( qApplicationUser);
				}
				/*获取升序降序*/
				if(bySortCbx.getSelectedItem()!=null){
					// The sort is set only when a title is selected; otherwise the node keeps its
					// earlier sort choice.
					an.setBySort((String) bySortCbx.getSelectedItem());
				}
				/* 把程序名加入列表 */
				HashSet<String> applicationSet =  auditConn.getApplicationSet();
				// Names from auditConn's application set are appended to the application box
				// unless an equal entry is already present, and the inner loop stops at the first
				// match. The set is read before this query's refresh further down.
				if(null!=applicationSet&&applicationSet.size()>0){
					DefaultComboBoxModel applicationModel = (DefaultComboBoxModel) byApplicationCbx.getModel();					
					for(Object element:applicationSet){			
						boolean isExist = false;
						for(int z=0;z<applicationModel.getSize()&&isExist==false;z++){
							if(applicationModel.getElementAt(z).equals(element)){
								//元素已经存在  不需要添加											
								isExist = true;								
							}
						}
						if(isExist==false){
							applicationModel.addElement(element);
						}
					}
				}
				
				int qMode = byModeCbx.getSelectedIndex();
				an.setByMode( qMode);
				
				// Page 1 starts at row 0, and page 2 starts at row 33.
				int currentPage = this.getTrailCurrentPage();
				int pageStart = (currentPage-1)*PAGESIZE;
				an.refreshTrailList(auditConn,PAGESIZE,pageStart);
				ArrayList<String[]> data = an.getTrailList();
				if(null!=data){
					int nodeType = an.getNodeType();
					int tableIndex = 0;
					// tableIndex picks the row of AuditResource.TRAIL_TABLE_WIDTH for this node
					// type. Types not listed, such as log nodes, use row 5.
					if(nodeType==AuditConstants.PRIV_NODE){
							tableIndex = 0;
						}else if(nodeType==AuditConstants.STMT_NODE||nodeType==AuditConstants.STATE_NODE||nodeType==AuditConstants.DBLIFE_NODE||nodeType==AuditConstants.MIGRATE_NODE){
							tableIndex = 1;
						}else if(nodeType==AuditConstants.USER_NODE){
							tableIndex = 2;
						}else if(nodeType==AuditConstants.TABLE_NODE||nodeType==AuditConstants.VIEW_NODE||nodeType==AuditConstants.SEQUENCE_NODE){
							tableIndex = 3;
						}else if(nodeType==AuditConstants.MAC_NODE){
							tableIndex = 4;
						}else{
							tableIndex = 5;
						}
					
					// Migrate node results go to the migrate table with its own layout instead of the
					// trail table.
					if(nodeType==AuditConstants.MIGRATE_NODE){
						repaintMigrateAuditTable(migrateAuditTable,an.getTrailTitles(), data);
					}else{
						repaintTrailTable(trailTable,an.getTrailTitles(), data,
								AuditResource.TRAIL_TABLE_WIDTH[tableIndex],1);
					}
					
					// A full page of 33 rows counts as having a next page, even when no rows
					// follow it. A short or empty page disables next.
					boolean hasNext = true;// 是否有下一页
					/* 数据不为空并且够一页时才可以"next" */
					if (null == data || data.size() < PAGESIZE || data.size() == 0)
						hasNext = false;
					/* 设置按钮状态 */
							changePageBtnState(currentPage, hasNext, trailPreviousBtn,
									trailNextBtn);//上下页按钮状态判断	
				}
			}
		}
		return;
	}
	
	/**
	 * Previous is enabled from page 2 onward, and next is enabled unless hasNext is false. Page 1
	 * with a full page gives previous off and next on; page 3 with 12 rows gives previous on and
	 * next off.
	 */
	private void changePageBtnState(int currentPage, boolean hasNext,
			JButton pageBtn, JButton pageNextBtn) {
		if (currentPage <= 1) {
			pageBtn.setEnabled(false);//previous
			pageNextBtn.setEnabled(true);//next
		} else {
			pageBtn.setEnabled(true);//previous
			pageNextBtn.setEnabled(true);//next
		}
		/* 没有下一页时禁用"next" */
		if (!hasNext) {
			pageNextBtn.setEnabled(false);
		}
	}
	 
	/**
	 * Called at the start of every node selection, so a new node starts on page 1 with paging
	 * disabled until its first query.
	 */
	private void resetPageAndButton() {
		// 分别表显示第几页
		this.setTrailCurrentPage(1);
		this.setSecureCurrentPage(1);
		this.setCliqueCurrentPage(1);
		trailPreviousBtn.setEnabled(false);
		trailNextBtn.setEnabled(false);
		
		securePreviousBtn.setEnabled(false);
		secureNextBtn.setEnabled(false);
		
		cliquePreviousBtn.setEnabled(false);
		cliqueNextBtn.setEnabled(false);
	}

	protected void on_secureQtrail() {
		// Queries the secure view. It needs a selection and tab 2, copies the dates, SQL type,
		// user and mode onto the node's secure fields, then queries one page. Unlike the trail
		// view, the SQL type is read without a null check, so the box must have a selection.
		if ((tree.getSelectionPath() == null) || (2 != tabbedPane.getSelectedIndex())) {
			return;
		} else {
			Node n = (Node) dmtnSelect.getUserObject();			

			if (n instanceof AuditNode) {
				AuditNode an = (AuditNode) n;
			
				if (secureMinDateTxt.getText().compareTo("") != 0) {
					Date minDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						minDate = sdf.parse(secureMinDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setSecureMinYear(minDate.getYear()+1900);
					an.setSecureMinMonth(minDate.getMonth()+1);
					an.setSecureMinDay(minDate.getDate());
				} else {
					an.setSecureMinDay(0);
					an.setSecureMinMonth(0);
					an.setSecureMinYear(0);
				}
				
				if (secureMaxDateTxt.getText().compareTo("") != 0) {
					Date maxDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						maxDate = sdf.parse(secureMaxDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setSecureMaxYear(maxDate.getYear()+1900);
					an.setSecureMaxMonth(maxDate.getMonth()+1);
					an.setSecureMaxDay(maxDate.getDate());
				} else {
					an.setSecureMaxDay(0);
					an.setSecureMaxMonth(0);
					an.setSecureMaxYear(0);
				}	
				//判断最小时间是否大于最大时间
				if(an.getSecureMaxYear()!=0&&(an.getSecureMinYear()>an.getSecureMaxYear()||an.getSecureMinYear()==an.getSecureMaxYear()&&an.getSecureMinMonth()>an.getSecureMaxMonth()
						||an.getSecureMinYear()==an.getSecureMaxYear()&&an.getSecureMinMonth()==an.getSecureMaxMonth()&&an.getSecureMinDay()>an.getSecureMaxDay()))
				{
					showErrDialog(UniverLanguage.getString("MainFrame.showErrDialog"));
					return ;}
				
				String qSqlType = (String) secureBySqlTypeCbx
						.getSelectedItem();
				// 判断qSqlType是否有效值
				if (qSqlType.compareToIgnoreCase("ALL") == 0)
					an.setSecureBySqlType( null);
				else
					an.setSecureBySqlType(qSqlType);

				String qUser = (String) secureByUserCbx.getSelectedItem();
				// 判断qUser是否有效值
				if (qUser.compareToIgnoreCase("ALL") == 0)
					an.setSecureByUser( null);
				else
					an.setSecureByUser( qUser);
				an.setSecureByMode(secureByModeCbx.getSelectedIndex());
			
				int currentPage = this.getSecureCurrentPage();
				int pageStart = (currentPage - 1) * PAGESIZE;
				// Page n starts at row (n-1)*33, as in the trail view.
				an.refreshSecureList(auditConn, PAGESIZE, pageStart);
				
				ArrayList<String[]> data = an.getSecureList();
						
				if (null != data) {
					repaintTrailTable(secureTable, an.getSecureTitles(), data,
							AuditResource.SECURE_TABLE_WIDTH,2);
				}

				// hasNext and the paging buttons are updated even when the query returned null,
				// which disables next.
				boolean hasNext = true;// 是否有下一页
				/* 数据不为空并且够一页时才可以"next" */
				if (null == data || data.size() < PAGESIZE || data.size() == 0)
					hasNext = false;
				/* 设置按钮状态 */
						changePageBtnState(currentPage, hasNext, securePreviousBtn,
								secureNextBtn);//上下页按钮状态判断	
			}
		}
		return;
	}
		
	
	
	//风险用户3
	protected void on_cliqueQtrail() {
		// Queries the clique view: the same steps as the secure view, applied to the clique fields
		// and checked against tab 3.
		if ((tree.getSelectionPath() == null) || (3 != tabbedPane.getSelectedIndex())) {
			return;
		} else {
			Node n = (Node) dmtnSelect.getUserObject();			

			if (n instanceof AuditNode) {
				AuditNode an = (AuditNode) n;
			
				if (cliqueMinDateTxt.getText().compareTo("") != 0) {
					Date minDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						minDate = sdf.parse(cliqueMinDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setCliqueMinYear(minDate.getYear()+1900);
					an.setCliqueMinMonth(minDate.getMonth()+1);
					an.setCliqueMinDay(minDate.getDate());
				} else {
					an.setCliqueMinDay(0);
					an.setCliqueMinMonth(0);
					an.setCliqueMinYear(0);
				}
				
				if (cliqueMaxDateTxt.getText().compareTo("") != 0) {
					Date maxDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						maxDate = sdf.parse(cliqueMaxDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setCliqueMaxYear(maxDate.getYear()+1900);
					an.setCliqueMaxMonth(maxDate.getMonth()+1);
					an.setCliqueMaxDay(maxDate.getDate());
				} else {
					an.setCliqueMaxDay(0);
					an.setCliqueMaxMonth(0);
					an.setCliqueMaxYear(0);
				}	
				//判断最小时间是否大于最大时间
				if(an.getCliqueMaxYear()!=0&&(an.getCliqueMinYear()>an.getCliqueMaxYear()||an.getCliqueMinYear()==an.getCliqueMaxYear()&&an.getCliqueMinMonth()>an.getCliqueMaxMonth()
						||an.getCliqueMinYear()==an.getCliqueMaxYear()&&an.getCliqueMinMonth()==an.getCliqueMaxMonth()&&an.getCliqueMinDay()>an.getCliqueMaxDay()))
				{
					showErrDialog(UniverLanguage.getString("MainFrame.showErrDialog"));
					return ;}
				
				String qSqlType = (String) cliqueBySqlTypeCbx
						.getSelectedItem();
				// 判断qSqlType是否有效值
				if (qSqlType.compareToIgnoreCase("ALL") == 0)
					an.setCliqueBySqlType( null);
				else
					an.setCliqueBySqlType(qSqlType);

				String qUser = (String) cliqueByUserCbx.getSelectedItem();
				// 判断qUser是否有效值
				if (qUser.compareToIgnoreCase("ALL") == 0)
					an.setCliqueByUser( null);
				else
					an.setCliqueByUser( qUser);
				int qMode = cliqueByModeCbx.getSelectedIndex();
				an.setCliqueByMode( qMode);
				int currentPage = this.getCliqueCurrentPage();
				int pageStart = (currentPage - 1) * PAGESIZE;
				an.refreshCliqueList(auditConn, PAGESIZE, pageStart);
				ArrayList<String[]> data = an.getCliqueList();
				if (null != data) {
					repaintTrailTable(cliqueTable, an.getCliqueTitles(), data,
							AuditResource.CLIQUE_TABLE_WIDTH,3);
				}

				boolean hasNext = true;// 是否有下一页
				/* 数据不为空并且够一页时才可以"next" */
				if (null == data || data.size() < PAGESIZE || data.size() == 0)
					hasNext = false;
				/* 设置按钮状态 */
						changePageBtnState(currentPage, hasNext, cliquePreviousBtn,
								cliqueNextBtn);//上下页按钮状态判断	
			}
		}
		return;
	}
		
	//把风险用户审计页面的查询条件设置到选中节点并返回该节点
	@SuppressWarnings("null")
	protected AuditNode on_cliqueStatisticsNode(){
		// Copies the clique filters onto the selected node without querying and returns the node.
		// It returns null with no selection, off tab 3, or for a node that is not an audit node.
		// On a rejected date range the error is shown and the node is still returned, holding the
		// new bounds.
		AuditNode an = null;
		if ((tree.getSelectionPath() == null) || (3 != tabbedPane.getSelectedIndex())) {
		
		} else {
			Node n = (Node) dmtnSelect.getUserObject();			
			if (n instanceof AuditNode) {
				an =  (AuditNode) n;
			
				if (cliqueMinDateTxt.getText().compareTo("") != 0) {
					Date minDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						minDate = sdf.parse(cliqueMinDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setCliqueMinYear(minDate.getYear()+1900);
					an.setCliqueMinMonth(minDate.getMonth()+1);
					an.setCliqueMinDay(minDate.getDate());
				} else {
					an.setCliqueMinDay(0);
					an.setCliqueMinMonth(0);
					an.setCliqueMinYear(0);
				}
				
				if (cliqueMaxDateTxt.getText().compareTo("") != 0) {
					Date maxDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						maxDate = sdf.parse(cliqueMaxDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setCliqueMaxYear(maxDate.getYear()+1900);
					an.setCliqueMaxMonth(maxDate.getMonth()+1);
					an.setCliqueMaxDay(maxDate.getDate());
				} else {
					an.setCliqueMaxDay(0);
					an.setCliqueMaxMonth(0);
					an.setCliqueMaxYear(0);
				}	
				//判断最小时间是否大于最大时间
				if(an.getCliqueMaxYear()!=0&&(an.getCliqueMinYear()>an.getCliqueMaxYear()||an.getCliqueMinYear()==an.getCliqueMaxYear()&&an.getCliqueMinMonth()>an.getCliqueMaxMonth()
						||an.getCliqueMinYear()==an.getCliqueMaxYear()&&an.getCliqueMinMonth()==an.getCliqueMaxMonth()&&an.getCliqueMinDay()>an.getCliqueMaxDay()))
				{
					showErrDialog(UniverLanguage.getString("MainFrame.showErrDialog"));
					return an;}
				
				// Here a disabled box counts as 'ALL'; on_cliqueQtrail reads the box whatever its
				// state.
				String qSqlType = (String) cliqueBySqlTypeCbx
						.getSelectedItem();
				// 判断qSqlType是否有效值
				if (qSqlType.compareToIgnoreCase("ALL") == 0||!cliqueBySqlTypeCbx.isEnabled())
					an.setCliqueBySqlType( null);
				else
					an.setCliqueBySqlType(qSqlType);

				String qUser = (String) cliqueByUserCbx.getSelectedItem();
				// 判断qUser是否有效值
				if (qUser.compareToIgnoreCase("ALL") == 0||!cliqueByUserCbx.isEnabled())
					an.setCliqueByUser( null);
				else
					an.setCliqueByUser( qUser);
				
				// Clears the trail view's user filter as well as setting the clique filters.
				an.setByUser(null);
				int qMode = cliqueByModeCbx.getSelectedIndex();
				an.setCliqueByMode( qMode);
			
			
			}
		}
		return an;
		
	}
	
	
	
	//风险用户审计语句信息，按风险级别查询
		@SuppressWarnings("null")
		public void on_cliqueQtrailByRank(String stmtRank, AuditNode an) {
			// Runs the clique query for one risk rank, given by stmtRank, on the node passed in
			// rather than on dmtnSelect. The instanceof test is false only for null. The query is
			// not paged, and the paging buttons are left as they are.
			if (an instanceof AuditNode) {
			
				if (cliqueMinDateTxt.getText().compareTo("") != 0) {
					Date minDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						minDate = sdf.parse(cliqueMinDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setCliqueMinYear(minDate.getYear()+1900);
					an.setCliqueMinMonth(minDate.getMonth()+1);
					an.setCliqueMinDay(minDate.getDate());
				} else {
					an.setCliqueMinDay(0);
					an.setCliqueMinMonth(0);
					an.setCliqueMinYear(0);
				}
				
				if (cliqueMaxDateTxt.getText().compareTo("") != 0) {
					Date maxDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						maxDate = sdf.parse(cliqueMaxDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setCliqueMaxYear(maxDate.getYear()+1900);
					an.setCliqueMaxMonth(maxDate.getMonth()+1);
					an.setCliqueMaxDay(maxDate.getDate());
				} else {
					an.setCliqueMaxDay(0);
					an.setCliqueMaxMonth(0);
					an.setCliqueMaxYear(0);
				}	
				//判断最小时间是否大于最大时间
				if(an.getCliqueMaxYear()!=0&&(an.getCliqueMinYear()>an.getCliqueMaxYear()||an.getCliqueMinYear()==an.getCliqueMaxYear()&&an.getCliqueMinMonth()>an.getCliqueMaxMonth()
						||an.getCliqueMinYear()==an.getCliqueMaxYear()&&an.getCliqueMinMonth()==an.getCliqueMaxMonth()&&an.getCliqueMinDay()>an.getCliqueMaxDay()))
				{
					showErrDialog(UniverLanguage.getString("MainFrame.showErrDialog"));
					return ;}
				
				String qSqlType = (String) cliqueBySqlTypeCbx
						.getSelectedItem();
				// 判断qSqlType是否有效值
				if (qSqlType.compareToIgnoreCase("ALL") == 0)
					an.setCliqueBySqlType( null);
				else
					an.setCliqueBySqlType(qSqlType);

				String qUser = (String) cliqueByUserCbx.getSelectedItem();
				// 判断qUser是否有效值
				if (qUser.compareToIgnoreCase("ALL") == 0||!cliqueByUserCbx.isEnabled())
					an.setCliqueByUser( null);
				else
					an.setCliqueByUser( qUser);
				an.setByUser(null);
				
				int qMode = cliqueByModeCbx.getSelectedIndex();
				an.setCliqueByMode( qMode);
				
				// Queries by rank instead of by page.
				an.refreshCliqueList(auditConn, stmtRank);
				ArrayList<String[]> data = an.getCliqueList();
				if (null != data) {
					
					repaintTrailTable(cliqueTable, an.getCliqueTitles(), data,
							AuditResource.CLIQUE_TABLE_WIDTH,3);
					
				}
			
			}
			return;
		}

    protected AuditNode on_qtrailBtnChartNode() {
        AuditNode auditNode;
        // State, life-cycle and migrate nodes skip the selection and tab check. Any other node
        // needs a selection and tab 1, or the method returns null.
        if (!(dmtnSelect.getUserObject() instanceof StateNode)
                && !(dmtnSelect.getUserObject() instanceof DbLifeNode)
                && !(dmtnSelect.getUserObject() instanceof MigrateNode)) {
            TreePath selectionPath = tree.getSelectionPath();
            if (selectionPath == null || tabbedPane.getSelectedIndex() != 1)
                return null;
        }
        // Sets the dates, SQL type and mode from the trail panel onto the node without running a
        // query. The user filter is cleared rather than read from the box, and the sort and
        // application filters are left untouched.
        Node node = (Node) dmtnSelect.getUserObject();
        auditNode = null;
        if (node instanceof AuditNode) {
            auditNode = (AuditNode) node;
            if (minDateTxt.getText().compareTo("") != 0) {
                Date minDate = null;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    minDate = sdf.parse(minDateTxt.getText());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                auditNode.setMinYear(minDate.getYear() + 1900);
                auditNode.setMinMonth(minDate.getMonth() + 1);
                auditNode.setMinDay(minDate.getDate());
            } else {
                auditNode.setMinDay(0);
                auditNode.setMinMonth(0);
                auditNode.setMinYear(0);
            }
            if (maxDateTxt.getText().compareTo("") != 0) {
                Date maxDate = null;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    maxDate = sdf.parse(maxDateTxt.getText());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                auditNode.setMaxYear(maxDate.getYear() + 1900);
                auditNode.setMaxMonth(maxDate.getMonth() + 1);
                auditNode.setMaxDay(maxDate.getDate());
            } else {
                auditNode.setMaxDay(0);
                auditNode.setMaxMonth(0);
                auditNode.setMaxYear(0);
            }
            // Dates are compared field by field: year first, then month, then day. An empty max
            // field stores 0/0/0 (no upper bound), so it is not compared.
            if (auditNode.getMaxYear() != 0 && (auditNode.getMinYear() > auditNode.getMaxYear()
                    || auditNode.getMinYear() == auditNode.getMaxYear() && auditNode.getMinMonth() > auditNode.getMaxMonth()
                    || auditNode.getMinYear() == auditNode.getMaxYear()
                    && auditNode.getMinMonth() == auditNode.getMaxMonth()
                    && auditNode.getMinDay() > auditNode.getMaxDay())) {
                showErrDialog(UniverLanguage.getString("MainFrame.showErrDialog"));
                return auditNode;
            }
            String qSqlType = (String) bySqlTypeCbx.getSelectedItem();
            if (qSqlType != null && qSqlType.compareToIgnoreCase("ALL") != 0) {
                auditNode.setBySqlType(qSqlType);
            } else {
                auditNode.setBySqlType(null);
            }
            auditNode.setByUser(null);
            auditNode.setByMode(byModeCbx.getSelectedIndex());
        }
        return auditNode;
    }

    /**
     * Queries trail rows for one user name (byName true) or one client address (byName false).
     * For MAC and logon nodes the address column is client_addr; for all other types it is
     * client_ip.
     */
    public void on_qtrailByNameOrIP(String nameOrIP, boolean byName, AuditNode auditNode) {
        int nodeType = auditNode.getNodeType();    //获取节点类型
        //单引号转义，使值在条件中保持为字符串常量
        String value = nameOrIP == null ? null : nameOrIP.replace("'", "''");
        // The condition starts with a space and quotes the value: byName with a'b gives
        // usr_name='a''b' after the space. A null nameOrIP puts the text null inside the quotes.
        StringBuffer condition = new StringBuffer(" ");
        if (byName)
            condition.append("usr_name='" + value + "'");
        else if (nodeType == AuditConstants.LOG_NODE || nodeType == AuditConstants.MAC_NODE)
            condition.append("client_addr='" + value + "'");
        else
            condition.append("client_ip='" + value + "'");
        // The condition is stored on auditConn and used by refreshTrailListByNameOrIP. The rows go
        // to trailTable without paging.
        auditConn.setQueryByNameOrIP(condition.toString());
        auditNode.refreshTrailListByNameOrIP(auditConn);
        ArrayList trailList = auditNode.getTrailList();
        int[] widths;
        if (trailList != null) {
            int widthIndex;
            // Maps the node type to a row of AuditResource.TRAIL_TABLE_WIDTH. Every type not listed
            // uses row 5, so the array needs at least six rows.
            if (nodeType == AuditConstants.PRIV_NODE)
                widthIndex = 0;
            else if (nodeType == AuditConstants.STMT_NODE || nodeType == AuditConstants.STATE_NODE || nodeType == AuditConstants.DBLIFE_NODE || nodeType == AuditConstants.MIGRATE_NODE)
                widthIndex = 1;
            else if (nodeType == AuditConstants.USER_NODE)
                widthIndex = 2;
            else if (nodeType == AuditConstants.TABLE_NODE || nodeType == AuditConstants.VIEW_NODE || nodeType == AuditConstants.SEQUENCE_NODE)
                widthIndex = 3;
            else if (nodeType == AuditConstants.MAC_NODE)
                widthIndex = 4;
            else
                widthIndex = 5;
            widths = AuditResource.TRAIL_TABLE_WIDTH[widthIndex];
            repaintTrailTable(trailTable, auditNode.getTrailTitles(), trailList, widths, 1);
        }
    }

    private void on_update() {
        // Sends changed configuration rows to the server. It acts only on tab 0, and host and tip
        // nodes do nothing.
        if (tabbedPane.getSelectedIndex() != 0) {
            return;
        } else {
            Node node = (Node) dmtnSelect.getUserObject();
            if (node instanceof AuditNode) {
                if (node instanceof LogNode) {
                    Vector tableData = ((LogConfTableModel) logConfTable.getModel()).getTableData();
                    LogNode logNode = (LogNode) node;
                    ArrayList confList = logNode.getConfList();
                    try {
                        // Row i of the table is compared with entry i of the node's stored list,
                        // so both must have the same order and length. A changed row is turned
                        // into commands against the stored entry and run on auditConn. A copy of
                        // the row then replaces the stored entry, so later comparisons treat the
                        // row as applied.
                        for (int i = 0; i < tableData.size(); i++) {
                            LogConf storedConf = (LogConf) confList.get(i);
                            LogConf rowConf = (LogConf) tableData.get(i);
                            if (rowConf.isConfChanged(storedConf)) {
                                String commands[] = rowConf.constructAuditCommand(storedConf);
                                rowConf.modifyConf(auditConn, commands);
                                confList.set(i, rowConf.copy());
                            }
                        }
                    } catch (Exception e) {
                        // The first failure ends the loop: rows before it stay applied and rows
                        // after it are not sent. With five rows and a failure at row 2, rows 0 and
                        // 1 are applied and rows 3 and 4 are skipped.
                        JOptionPane.showMessageDialog(this, e.getLocalizedMessage(),
                                UniverLanguage.getString("MainFrame.ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
                    } finally {
                        // In every case the list is reloaded from the server and the table
                        // redrawn, so the table shows what the server holds.
                        logNode.refreshConfList(auditConn);
                        ArrayList refreshedList = logNode.getConfList();
                        if (refreshedList != null)
                            repaintLogConfTable(logConfTable, logNode.getConfTitles(), refreshedList);
                    }
                } else {
                    Vector tableData = ((ConfTableModel) confTable.getModel()).getTableData();
                    AuditNode auditNode = (AuditNode) node;
                    ArrayList confList = auditNode.getConfList();
                    try {
                        for (int j = 0; j < tableData.size(); j++) {
                            AuditConf storedConf = (AuditConf) confList.get(j);
                            AuditConf rowConf = (AuditConf) tableData.get(j);
                            if (rowConf.isConfChanged(storedConf)) {
                                String commands[] = rowConf.constructAuditCommand(storedConf);
                                rowConf.modifyConf(auditConn, commands);
                                confList.set(j, rowConf.copy());
                            }
                        }
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this, e.getLocalizedMessage(),
                                UniverLanguage.getString("MainFrame.ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
                    } finally {
                        auditNode.refreshConfList(auditConn);
                        ArrayList refreshedList = auditNode.getConfList();
                        if (refreshedList != null)
                            repaintConfTable(confTable, auditNode.getConfTitles(), refreshedList);
                    }
                }
            }
        }
    }

    private void on_secure() {
        // Opens SecureMain for the selected configuration row on tab 0. The row must be audited,
        // meaning column 1 is true; otherwise, or when no row is selected, the secure button is
        // disabled and nothing opens.
        if (tabbedPane.getSelectedIndex() != 0) {
            return;
        } else {
            Node node = (Node) dmtnSelect.getUserObject();
            String title = null;
            if (node instanceof AuditNode) {
                if (node instanceof LogNode) {
                    int row = logConfTable.getSelectedRow();
                    if (row < 0 || row >= logConfTable.getRowCount()) {
                        secureBtn.setEnabled(false);
                        return;
                    }
                    LogConfTableModel model = (LogConfTableModel) logConfTable.getModel();
                    boolean audited = ((Boolean) model.getValueAt(row, 1)).booleanValue();
                    if (!audited) {
                        secureBtn.setEnabled(false);
                        return;
                    }
                    String stmt = (String) model.getValueAt(row, 0);
                    String nodeName = node.toString();
                    DefaultMutableTreeNode parentTreeNode = (DefaultMutableTreeNode) dmtnSelect.getParent();
                    Node parent = (Node) parentTreeNode.getUserObject();
                    String path = parent.toString();
                    // The title for a log node reads parent -> node -> statement.
                    path = path + " -> " + nodeName + " -> " + stmt;
                    new SecureMain(this, path, auditConn, node.getNodeType(), stmt, confID);
                } else {
                    int row = confTable.getSelectedRow();
                    if (row < 0 || row >= confTable.getRowCount()) {
                        secureBtn.setEnabled(false);
                        return;
                    }
                    ConfTableModel model = (ConfTableModel) confTable.getModel();
                    boolean audited = ((Boolean) model.getValueAt(row, 1)).booleanValue();
                    if (!audited) {
                        secureBtn.setEnabled(false);
                        return;
                    }
                    String stmt = null;
                    String nodeName = null;
                    // Top-level audit nodes use node -> statement, and user and MAC nodes add
                    // their parent in front. Any other node, such as a table, view or sequence,
                    // adds three ancestors, so it needs a parent, grandparent and
                    // great-grandparent with Node user objects.
                    if ((node instanceof PrivNode) || (node instanceof StmtNode) || (node instanceof DefaultNode)
                            || (node instanceof StateNode) || (node instanceof DbLifeNode)
                            || (node instanceof MigrateNode)) {
                        stmt = (String) model.getValueAt(row, 0);
                        nodeName = node.toString();
                        title = nodeName + " -> " + stmt;
                    } else if ((node instanceof UserNode) || (node instanceof MacNode)) {
                        stmt = (String) model.getValueAt(row, 0);
                        nodeName = node.toString();
                        DefaultMutableTreeNode parentTreeNode = (DefaultMutableTreeNode) dmtnSelect.getParent();
                        Node parent = (Node) parentTreeNode.getUserObject();
                        String parentName = parent.toString();
                        title = parentName + " -> " + nodeName + " -> " + stmt;
                    } else {
                        stmt = (String) model.getValueAt(row, 0);
                        nodeName = node.toString();
                        DefaultMutableTreeNode parentTreeNode = (DefaultMutableTreeNode) dmtnSelect.getParent();
                        Node parent = (Node) parentTreeNode.getUserObject();
                        String parentName = parent.toString();
                        DefaultMutableTreeNode grandparentTreeNode = (DefaultMutableTreeNode) parentTreeNode
                                .getParent();
                        Node grandparent = (Node) grandparentTreeNode.getUserObject();
                        String grandparentName = grandparent.toString();
                        DefaultMutableTreeNode greatGrandparentTreeNode = (DefaultMutableTreeNode) grandparentTreeNode
                                .getParent();
                        Node greatGrandparent = (Node) greatGrandparentTreeNode.getUserObject();
                        String greatGrandparentName = greatGrandparent.toString();
                        title = greatGrandparentName + " -> " + grandparentName + " -> " + parentName
                                + " -> " + nodeName + " -> " + stmt;
                    }
                    new SecureMain(this, title, auditConn, node.getNodeType(), stmt, confID);
                }
            }
        }
    }

    private void on_analys() {
        // Opens AnalysMain for the selected row on a copy of the node. The copy's date bounds and
        // modes are zeroed for all three views, and its SQL type and user filters are set from the
        // row and the node. The node in the tree keeps its own filters.
        if (tabbedPane.getSelectedIndex() != 0) {
            return;
        } else {
            Node node = (Node) dmtnSelect.getUserObject();
            String title = null;
            if (node instanceof AuditNode) {
                AuditNode auditNode = (AuditNode) node;
                AuditNode analysisNode = auditNode.copy();
                analysisNode.setMinDay(0);
                analysisNode.setMinMonth(0);
                analysisNode.setMinYear(0);
                analysisNode.setMaxDay(0);
                analysisNode.setMaxMonth(0);
                analysisNode.setMaxYear(0);
                analysisNode.setByMode(0);
                analysisNode.setSecureMinDay(0);
                analysisNode.setSecureMinMonth(0);
                analysisNode.setSecureMinYear(0);
                analysisNode.setSecureMaxDay(0);
                analysisNode.setSecureMaxMonth(0);
                analysisNode.setSecureMaxYear(0);
                analysisNode.setSecureByMode(0);
                analysisNode.setCliqueMinDay(0);
                analysisNode.setCliqueMinMonth(0);
                analysisNode.setCliqueMinYear(0);
                analysisNode.setCliqueMaxDay(0);
                analysisNode.setCliqueMaxMonth(0);
                analysisNode.setCliqueMaxYear(0);
                analysisNode.setCliqueByMode(0);
                // Log, user and MAC nodes use their own name as the user filter, while top-level
                // and object nodes set no user. Default nodes match no branch, so nothing opens
                // for them.
                if (node instanceof LogNode) {
                    int row = logConfTable.getSelectedRow();
                    if (row < 0 || row >= logConfTable.getRowCount()) {
                        analysBtn.setEnabled(false);
                        return;
                    }
                    LogConfTableModel model = (LogConfTableModel) logConfTable.getModel();
                    String stmt = (String) model.getValueAt(row, 0);
                    String nodeName = node.toString();
                    DefaultMutableTreeNode parentTreeNode = (DefaultMutableTreeNode) dmtnSelect.getParent();
                    Node parent = (Node) parentTreeNode.getUserObject();
                    String path = parent.toString();
                    path = path + " -> " + nodeName + " -> " + stmt;
                    analysisNode.setBySqlType(stmt);
                    analysisNode.setByUser(nodeName);
                    analysisNode.setSecureBySqlType(stmt);
                    analysisNode.setSecureByUser(nodeName);
                    analysisNode.setCliqueBySqlType(stmt);
                    analysisNode.setCliqueByUser(nodeName);
                    new AnalysMain(this, path, auditConn, analysisNode, node.getNodeType(), stmt, confID);
                } else {
                    int row = confTable.getSelectedRow();
                    if (row < 0 || row >= confTable.getRowCount()) {
                        analysBtn.setEnabled(false);
                        return;
                    }
                    ConfTableModel model = (ConfTableModel) confTable.getModel();
                    String stmt = null;
                    String nodeName = null;
                    if ((node instanceof PrivNode) || (node instanceof StmtNode) || (node instanceof StateNode)
                            || (node instanceof DbLifeNode) || (node instanceof MigrateNode)) {
                        stmt = (String) model.getValueAt(row, 0);
                        nodeName = node.toString();
                        title = nodeName + " -> " + stmt;
                        analysisNode.setBySqlType(stmt);
                        analysisNode.setByUser(null);
                        analysisNode.setSecureBySqlType(stmt);
                        analysisNode.setSecureByUser(null);
                        analysisNode.setCliqueBySqlType(stmt);
                        analysisNode.setCliqueByUser(null);
                    } else if ((node instanceof UserNode) || (node instanceof MacNode)) {
                        stmt = (String) model.getValueAt(row, 0);
                        nodeName = node.toString();
                        DefaultMutableTreeNode parentTreeNode = (DefaultMutableTreeNode) dmtnSelect.getParent();
                        Node parent = (Node) parentTreeNode.getUserObject();
                        String parentName = parent.toString();
                        title = parentName + " -> " + nodeName + " -> " + stmt;
                        analysisNode.setBySqlType(stmt);
                        analysisNode.setByUser(nodeName);
                        analysisNode.setSecureBySqlType(stmt);
                        analysisNode.setSecureByUser(nodeName);
                        analysisNode.setCliqueBySqlType(stmt);
                        analysisNode.setCliqueByUser(nodeName);
                    } else if ((node instanceof TableNode) || (node instanceof ViewNode) || (node instanceof SequenceNode)) {
                        stmt = (String) model.getValueAt(row, 0);
                        nodeName = node.toString();
                        DefaultMutableTreeNode parentTreeNode = (DefaultMutableTreeNode) dmtnSelect.getParent();
                        Node parent = (Node) parentTreeNode.getUserObject();
                        String parentName = parent.toString();
                        DefaultMutableTreeNode grandparentTreeNode = (DefaultMutableTreeNode) parentTreeNode
                                .getParent();
                        Node grandparent = (Node) grandparentTreeNode.getUserObject();
                        String grandparentName = grandparent.toString();
                        DefaultMutableTreeNode greatGrandparentTreeNode = (DefaultMutableTreeNode) grandparentTreeNode
                                .getParent();
                        Node greatGrandparent = (Node) greatGrandparentTreeNode.getUserObject();
                        String greatGrandparentName = greatGrandparent.toString();
                        title = greatGrandparentName + " -> " + grandparentName + " -> " + parentName
                                + " -> " + nodeName + " -> " + stmt;
                        analysisNode.setBySqlType(stmt);
                        analysisNode.setByUser(null);
                        analysisNode.setSecureBySqlType(stmt);
                        analysisNode.setSecureByUser(null);
                        analysisNode.setCliqueBySqlType(stmt);
                        analysisNode.setCliqueByUser(null);
                    } else {
                        return;
                    }
                    new AnalysMain(this, title, auditConn, analysisNode, node.getNodeType(), stmt, confID);
                }
            } else {
                return;
            }
        }
    }

    private void AuditAll() {
        // Marks every row of the visible configuration table as audited and redraws the table from
        // the same row objects. The server changes only through on_update.
        if (tabbedPane.getSelectedIndex() != 0) {
            return;
        } else {
            Node node = (Node) dmtnSelect.getUserObject();
            if (node instanceof AuditNode)
                if (node instanceof LogNode) {
                    Vector tableData = ((LogConfTableModel) logConfTable.getModel()).getTableData();
                    for (int i = 0; i < tableData.size(); i++) {
                        ((LogConf) tableData.get(i)).audit = true;
                    }

                    LogNode logNode = (LogNode) node;

                    ArrayList rows = LoginConnection.from_Vector_to_ArrayList(tableData);

                    repaintLogConfTable(logConfTable, logNode.getConfTitles(), rows);
                } else {
                    Vector tableData = ((ConfTableModel) confTable.getModel()).getTableData();
                    for (int j = 0; j < tableData.size(); j++) {
                        ((AuditConf) tableData.get(j)).audit = true;
                    }
                    AuditNode auditNode = (AuditNode) node;

                    ArrayList rows = LoginConnection.from_Vector_to_ArrayList(tableData);
                    repaintConfTable(confTable, auditNode.getConfTitles(), rows);
                }
        }
    }

    private void ClearAll() {
        // Clears the audit flag on every row, except that on a secure server a row keeps its flag
        // when UserConf.isForceChecked returns true for it. For log rows the user passed is the
        // row's own user. For other rows it is the UserConf user, 'stmt' for a StmtConf, and an
        // empty string otherwise.
        if (tabbedPane.getSelectedIndex() != 0) {
            return;
        } else {
            Node node = (Node) dmtnSelect.getUserObject();
            if (node instanceof AuditNode)
                if (node instanceof LogNode) {
                    Vector tableData = ((LogConfTableModel) logConfTable.getModel()).getTableData();
                    for (int i = 0; i < tableData.size(); i++) {
                        LogConf conf = (LogConf) tableData.get(i);
                        if (isSecure) {
                            String user = conf.user;
                            if (!UserConf.isForceChecked(conf.stmt, user))
                                conf.audit = false;
                        } else {
                            conf.audit = false;
                        }
                    }

                    LogNode logNode = (LogNode) node;
                    ArrayList rows = LoginConnection.from_Vector_to_ArrayList(tableData);
                    repaintLogConfTable(logConfTable, logNode.getConfTitles(), rows);
                } else {
                    Vector tableData = ((ConfTableModel) confTable.getModel()).getTableData();
                    for (int j = 0; j < tableData.size(); j++) {
                        AuditConf conf = (AuditConf) tableData.get(j);
                        if (isSecure) {
                            String user = "";
                            if (conf instanceof UserConf)
                                user = ((UserConf) conf).user;
                            else if (conf instanceof StmtConf)
                                user = "stmt";
                            if (!UserConf.isForceChecked(conf.stmt, user))
                                conf.audit = false;
                        } else {
                            conf.audit = false;
                        }
                    }

                    AuditNode auditNode = (AuditNode) node;

                    ArrayList rows = LoginConnection.from_Vector_to_ArrayList(tableData);
                    repaintConfTable(confTable, auditNode.getConfTitles(), rows);
                }
        }
    }

    private void on_start() {
        // Reads the audit state through auditConn. A result of -1 ends the handler with no
        // message. A result of 1 means audit is already on, so the buttons are synced and a notice
        // shown. Otherwise audit is switched on, and -2 from changeAuditState signals failure.
        int retval = auditConn.queryAuditState();
        if (retval != -1) {
            onAudit = retval == 1;
            if (onAudit) {
                startAuditBtn.setEnabled(false);
                startItem.setEnabled(false);
                dropAuditBtn.setEnabled(true);
                stopItem.setEnabled(true);
                showErrDialog(UniverLanguage.getString("MainFrame.FunctionIsOpened"));
            } else {
                try {
                    if (auditConn.changeAuditState(true) != -2) {
                        onAudit = true;
                        startAuditBtn.setEnabled(false);
                        startItem.setEnabled(false);
                        dropAuditBtn.setEnabled(true);
                        stopItem.setEnabled(true);
                        showMsgDialog(UniverLanguage.getString("MainFrame.OpenSuccessed"));
                    } else {
                        showErrDialog(UniverLanguage.getString("MainFrame.OpenFailed"));
                    }
                } catch (SQLException sqlexception) {
                    showErrDialog(sqlexception.getMessage());
                }
            }
        }
    }

    private void showErrDialog(String s) {
        JOptionPane.showMessageDialog(this, s, UniverLanguage.getString("MainFrame.ERROR"), JOptionPane.ERROR_MESSAGE);
    }

    private void showMsgDialog(String s) {
        // A plain message shows no icon.
        JOptionPane.showMessageDialog(this, s, UniverLanguage.getString("MainFrame.Success"), JOptionPane.PLAIN_MESSAGE);
    }

    private void on_stop() {
        // The reverse of on_start. -1 does nothing, any other result than 1 means audit is already
        // off, and -2 from changeAuditState signals failure.
        int retval = auditConn.queryAuditState();
        if (retval != -1) {
            onAudit = retval == 1;
            if (!onAudit) {
                startAuditBtn.setEnabled(true);
                startItem.setEnabled(true);
                stopItem.setEnabled(false);
                dropAuditBtn.setEnabled(false);
                showErrDialog(UniverLanguage.getString("MainFrame.FunctionIsClosed"));
            } else {
                try {
                    if (auditConn.changeAuditState(false) != -2) {
                        onAudit = false;
                        startAuditBtn.setEnabled(true);
                        startItem.setEnabled(true);
                        stopItem.setEnabled(false);
                        dropAuditBtn.setEnabled(false);
                        showMsgDialog(UniverLanguage.getString("MainFrame.CloseSuccessed"));
                    } else {
                        showErrDialog(UniverLanguage.getString("MainFrame.CloseFailed"));
                    }
                } catch (SQLException sqlexception) {
                    showErrDialog(sqlexception.getMessage());
                }
            }
        }
    }

    private void on_refreshAudit() {
        // Reads the state through mainConn; any result other than 1, including -1, counts as off.
        onAudit = mainConn.queryAuditState() == 1;

        // Secure servers keep start and stop disabled.
        if (!isSecure) {
            startAuditBtn.setEnabled(!onAudit);
            startItem.setEnabled(!onAudit);
            dropAuditBtn.setEnabled(onAudit);
            stopItem.setEnabled(onAudit);
        }
    }

    /**
     * 刷新三员分立状态对应的按钮和菜单
     **/
    private void on_refreshSecure() {
        // Any result other than 1 counts as off. Unlike the audit refresh, there is no isSecure
        // check here.
        onSecure = mainConn.querySecureState() == 1;
        startSecureBtn.setEnabled(!onSecure);
        beginItem.setEnabled(!onSecure);
        dropSecureBtn.setEnabled(onSecure);
        endItem.setEnabled(onSecure);
    }

    /**
     * 设置三员分立状态
     **/
    private void on_begin() {
        int ret = 0;
        // A result of -1 ends the handler silently, and 1 means secure mode is already on.
        // Otherwise the state is changed through auditConn, where -2 means failure.
        ret = auditConn.querySecureState();
        if (ret == -1) return;
        onSecure = (ret == 1);
        if (onSecure) {
            startSecureBtn.setEnabled(false);
            beginItem.setEnabled(false);
            dropSecureBtn.setEnabled(true);
            endItem.setEnabled(true);
            showErrDialog(UniverLanguage.getString("MainFrame.securityOpened"));
        } else {
            ret = auditConn.changeSecureState(true);
            int err = -2;
            if (ret != err) {
                onSecure = true;
                startSecureBtn.setEnabled(false);
                beginItem.setEnabled(false);
                dropSecureBtn.setEnabled(true);
                endItem.setEnabled(true);
                showMsgDialog(UniverLanguage.getString("MainFrame.SecurityFunctionOpenedSuccessed"));
            } else {
                showErrDialog(UniverLanguage.getString("MainFrame.CannotOpenSecurity"));
            }
        }
    }

    /**
     * 取消三员分立状态
     **/
    private void on_end() {
        int ret = 0;
        // The reverse of on_begin, with the same -1 and -2 rules.
        ret = auditConn.querySecureState();
        if (ret == -1) return;
        onSecure = (ret == 1);
        if (!onSecure) {
            startSecureBtn.setEnabled(true);
            beginItem.setEnabled(true);
            dropSecureBtn.setEnabled(false);
            endItem.setEnabled(false);
            showErrDialog(UniverLanguage.getString("MainFrame.securityClosed"));
        } else {
            ret = auditConn.changeSecureState(false);
            int err = -2;
            if (ret != err) {
                onSecure = false;
                startSecureBtn.setEnabled(true);
                beginItem.setEnabled(true);
                dropSecureBtn.setEnabled(false);
                endItem.setEnabled(false);
                showMsgDialog(UniverLanguage.getString("MainFrame.CloseSecurityClosed"));
            } else {
                showErrDialog(UniverLanguage.getString("MainFrame.CannotCloseSecurity"));
            }
        }
    }

    /**
     * 打开SCC窗口
     **/
    private void on_scc() {
        // Each call opens a new window, and both windows receive auditConn.
        new SccMain(this, auditConn);
    }

    /**
     * 打开SCA窗口
     **/
    private void on_sca() {
        new ScaMain(this, auditConn);
    }


    /**
     * 清理审计配置
     */
    private void on_clean_conf() {
        int ret = 0;
        // Wipes the audit configuration through auditConn; -2 signals failure.
        ret = auditConn.cleanAuditConf();
        int err = -2;
        if (ret != err) {
            // Every configuration list loaded in the tree is refreshed, then on_qconf redraws the
            // current node's table if tab 0 is showing.
            cleanAllConfData();
            on_qconf();
            showMsgDialog(UniverLanguage.getString("MainFrame.ClearConfigurationSuccess"));
        } else {
            showErrDialog(UniverLanguage.getString("MainFrame.ClearConfigurationFailed"));
        }
    }

    /**
     * 清空所有审计配置信息
     */
    private void cleanAllConfData() {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree.getModel().getRoot();
        cleanNodeConfData(rootNode);
    }

    /**
     * 清空以某一结点为根的树中的所有次结点数据
     */
    private void cleanNodeConfData(DefaultMutableTreeNode node) {
        // Walks the tree depth first, below the given node. The node passed in is never refreshed
        // itself, so the root's HostNode is never cast to AuditNode. Every node whose type is in
        // the list must be an AuditNode, or the cast throws. Default and dump nodes are refreshed here
        // but not in the trail, secure and clique walks. This matches node_selected, which shows
        // only configuration for them.
        Enumeration enumeration;
        DefaultMutableTreeNode childNode;
        Node child;
        enumeration = node.children();
        while (enumeration.hasMoreElements()) {
            childNode = (DefaultMutableTreeNode) enumeration.nextElement();
            child = (Node) childNode.getUserObject();
            int type = child.getNodeType();
            if (type == AuditConstants.PRIV_NODE ||
                    type == AuditConstants.STMT_NODE ||
                    type == AuditConstants.USER_NODE ||
                    type == AuditConstants.TABLE_NODE ||
                    type == AuditConstants.VIEW_NODE ||
                    type == AuditConstants.SEQUENCE_NODE ||
                    type == AuditConstants.DEFAULT_NODE ||
                    type == AuditConstants.MAC_NODE ||
                    type == AuditConstants.LOG_NODE ||
                    type == AuditConstants.DUMP_NODE
                    ) {
                ((AuditNode) child).refreshConfList(auditConn);
            }
            // The recursion covers only nodes that already exist. Nodes never opened load their
            // lists fresh the first time they are selected.
            cleanNodeConfData(childNode);
        }
    }

    /**
     * 清理审计记录
     */
    public void on_clean_trail() {
        int ret = 0;
        // Wipes the trail records, where -2 signals failure. Every trail, secure and clique list
        // in the tree is refreshed and the current view queried again. on_qtrail is guarded by a
        // null check on dmtnSelect, while the secure and clique queries check the selection
        // themselves.
        ret = auditConn.cleanAuditTrail();
        int err = -2;
        if (ret != err) {
            cleanAllTrailData();
            if (dmtnSelect != null)
                on_qtrail();
            cleanAllSecureData();
            on_secureQtrail();
            cleanAllCliqueData();
            on_cliqueQtrail();
            showMsgDialog(UniverLanguage.getString("MainFrame.ClearTrackSuccess"));
        } else {
            showErrDialog(UniverLanguage.getString("MainFrame.ClearTrackFailed"));
        }
    }

    /**
     * 清空所有审计记录信息
     */
    private void cleanAllTrailData() {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree.getModel().getRoot();
        cleanNodeTrailData(rootNode);
    }

    /**
     * 清空以某一结点为根的树中的所有次结点数据
     */
    private void cleanNodeTrailData(DefaultMutableTreeNode node) {
        Enumeration enumeration;
        DefaultMutableTreeNode childNode;
        Node child;
        enumeration = node.children();
        while (enumeration.hasMoreElements()) {
            childNode = (DefaultMutableTreeNode) enumeration.nextElement();
            child = (Node) childNode.getUserObject();
            int type = child.getNodeType();
            if (type == AuditConstants.PRIV_NODE ||
                    type == AuditConstants.STMT_NODE ||
                    type == AuditConstants.USER_NODE ||
                    type == AuditConstants.TABLE_NODE ||
                    type == AuditConstants.VIEW_NODE ||
                    type == AuditConstants.SEQUENCE_NODE ||
                    type == AuditConstants.MAC_NODE ||
                    type == AuditConstants.LOG_NODE) {
                ((AuditNode) child).refreshTrailList(auditConn);
            }
            cleanNodeTrailData(childNode);
        }
    }

    /**
     * 清空所有secure记录信息
     */
    private void cleanAllSecureData() {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree.getModel().getRoot();
        cleanNodeSecureData(rootNode);
    }

    /**
     * 清空以某一结点为根的树中的所有次结点数据
     */
    private void cleanNodeSecureData(DefaultMutableTreeNode node) {
        Enumeration enumeration;
        DefaultMutableTreeNode childNode;
        Node child;
        enumeration = node.children();
        while (enumeration.hasMoreElements()) {
            childNode = (DefaultMutableTreeNode) enumeration.nextElement();
            child = (Node) childNode.getUserObject();
            int type = child.getNodeType();
            if (type == AuditConstants.PRIV_NODE ||
                    type == AuditConstants.STMT_NODE ||
                    type == AuditConstants.USER_NODE ||
                    type == AuditConstants.TABLE_NODE ||
                    type == AuditConstants.VIEW_NODE ||
                    type == AuditConstants.SEQUENCE_NODE ||
                    type == AuditConstants.MAC_NODE ||
                    type == AuditConstants.LOG_NODE) {
                ((AuditNode) child).refreshSecureList(auditConn);
            }
            cleanNodeSecureData(childNode);
        }
    }

    /**
     * 清空所有clique记录信息
     */
    private void cleanAllCliqueData() {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree.getModel().getRoot();
        cleanNodeCliqueData(rootNode);
    }

    /**
     * 清空以某一结点为根的树中的所有次结点数据
     */
    private void cleanNodeCliqueData(DefaultMutableTreeNode node) {
        Enumeration enumeration;
        DefaultMutableTreeNode childNode;
        Node child;
        enumeration = node.children();
        while (enumeration.hasMoreElements()) {
            childNode = (DefaultMutableTreeNode) enumeration.nextElement();
            child = (Node) childNode.getUserObject();
            int type = child.getNodeType();
            if (type == AuditConstants.PRIV_NODE ||
                    type == AuditConstants.STMT_NODE ||
                    type == AuditConstants.USER_NODE ||
                    type == AuditConstants.TABLE_NODE ||
                    type == AuditConstants.VIEW_NODE ||
                    type == AuditConstants.SEQUENCE_NODE ||
                    type == AuditConstants.MAC_NODE ||
                    type == AuditConstants.LOG_NODE) {
                ((AuditNode) child).refreshCliqueList(auditConn);
            }
            cleanNodeCliqueData(childNode);
        }
    }

    /**
     * 关于
     */
    private void on_about() {
        // Shows the about dialog with the application icon, a version text and the year tag from
        // LoginConnection.
        OscarContextSetting.getAboutDialog(this,
                new ImageIcon(getClass().getResource("/images/aud_app.gif")),
                LoginConnection.versionTag() + UniverLanguage.getString("MainFrame.title2"),
                AuditResource.VERSION,
                LoginConnection.yearTag()).show();
    }

    /**
     * 处理树结点的选中
     */
    private void node_selected(DefaultMutableTreeNode selectNode, int tabPageIndex) {
        // Fills the tree below the selected node and loads its lists, then rebuilds the right
        // side. Paging restarts at page 1 first. Despite its name, the variable parent holds the
        // selected node itself.
        resetPageAndButton();
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree.getModel().getRoot();
        DefaultMutableTreeNode parentNode = selectNode;
        Node parent = (Node) parentNode.getUserObject();
        int parentType = parent.getNodeType();

        if (parentType == AuditConstants.HOST_NODE) {
            // The host's children are created only on its first selection, while the root still
            // has none. Later selections only redraw the right side.
            if (rootNode.getChildCount() == 0) {
                // The login user name decides what a secure server shows. SYSSECURE, compared
                // without regard to case, gets the full set; SYSAUDIT gets only the user tip and,
                // on a secure server, the log tip. Any other user gets no children.
                String user = myDlg.getLc().getLr().getUsername();
                // With MILITARY_USE, the full set is built regardless of the server and the user.
                if (MILITARY_USE) {
                    createSimpleNode(new PrivNode(UniverLanguage.getString("MainFrame.PrivNode")), parentNode);
                    createSimpleNode(new StmtNode(UniverLanguage.getString("MainFrame.StmtNode")), parentNode);
                    createSimpleNode(new UserTipNode(UniverLanguage.getString("MainFrame.UserTipNode")), parentNode);
                    createSimpleNode(new ObjectTipNode(UniverLanguage.getString("MainFrame.ObjectTipNode"), ((HostNode) rootNode.getUserObject()).getDatabase()), parentNode);
                    createSimpleNode(new DefaultNode(UniverLanguage.getString("MainFrame.DefaultNode")), parentNode);
                    // MAC and log tips appear only on a secure server, and the dump tip only when
                    // auditor dump is also on. Migrate, state and life-cycle nodes follow the
                    // flags set by update.
                    if (LoginConnection.isSecureServer()) {
                        createSimpleNode(new MacTipNode(UniverLanguage.getString("MainFrame.MacTipNode")), parentNode);
                        createSimpleNode(new LogTipNode(UniverLanguage.getString("MainFrame.LogTipNode")), parentNode);
                        if (LoginConnection.isAuditorDump()) {
                            createSimpleNode(new DumpTipNode(UniverLanguage.getString("MainFrame.DumpTipNode")), parentNode);
                        }
                    }
                    if (isAuditMigrate) {
                        createSimpleNode(new MigrateNode(UniverLanguage.getString("MainFrame.migrateAuditTitle")), parentNode);
                    }
                    if (isAuditDbStatus) {
                        createSimpleNode(new StateNode(UniverLanguage.getString("MainFrame.StateNode")), parentNode);
                    }
                    if (isAuditDbLife) {
                        createSimpleNode(new DbLifeNode(UniverLanguage.getString("MainFrame.DblifeNode")), parentNode);
                    }
                } else if (!isSecure || (isSecure && "SYSSECURE".equalsIgnoreCase(user))) {
                    createSimpleNode(new PrivNode(UniverLanguage.getString("MainFrame.PrivNode")), parentNode);
                    createSimpleNode(new StmtNode(UniverLanguage.getString("MainFrame.StmtNode")), parentNode);
                    createSimpleNode(new UserTipNode(UniverLanguage.getString("MainFrame.UserTipNode")), parentNode);
                    createSimpleNode(new ObjectTipNode(UniverLanguage.getString("MainFrame.ObjectTipNode"), ((HostNode) rootNode.getUserObject()).getDatabase()), parentNode);
                    createSimpleNode(new DefaultNode(UniverLanguage.getString("MainFrame.DefaultNode")), parentNode);
                    if (LoginConnection.isSecureServer()) {
                        createSimpleNode(new MacTipNode(UniverLanguage.getString("MainFrame.MacTipNode")), parentNode);
                        createSimpleNode(new LogTipNode(UniverLanguage.getString("MainFrame.LogTipNode")), parentNode);
                        if (LoginConnection.isAuditorDump()) {
                            createSimpleNode(new DumpTipNode(UniverLanguage.getString("MainFrame.DumpTipNode")), parentNode);
                        }
                    }
                    if (isAuditMigrate) {
                        createSimpleNode(new MigrateNode(UniverLanguage.getString("MainFrame.migrateAuditTitle")), parentNode);
                    }
                    if (isAuditDbStatus) {
                        createSimpleNode(new StateNode(UniverLanguage.getString("MainFrame.StateNode")), parentNode);
                    }
                    if (isAuditDbLife) {
                        createSimpleNode(new DbLifeNode(UniverLanguage.getString("MainFrame.DblifeNode")), parentNode);
                    }
                } else if (isSecure && "SYSAUDIT".equalsIgnoreCase(user)) {
                    createSimpleNode(new UserTipNode(UniverLanguage.getString("MainFrame.UserTipNode")), parentNode);
                    if (LoginConnection.isSecureServer()) {
                        createSimpleNode(new LogTipNode(UniverLanguage.getString("MainFrame.LogTipNode")), parentNode);
                    }
                }
                repaintTree(parentNode);
            }
        } else if (parentType == AuditConstants.PRIV_NODE
                || parentType == AuditConstants.STMT_NODE
                || parentType == AuditConstants.STATE_NODE
                || parentType == AuditConstants.DBLIFE_NODE
                || parentType == AuditConstants.MIGRATE_NODE
                || parentType == AuditConstants.USER_NODE
                || parentType == AuditConstants.TABLE_NODE
                || parentType == AuditConstants.VIEW_NODE
                || parentType == AuditConstants.SEQUENCE_NODE
                || parentType == AuditConstants.DEFAULT_NODE
                || parentType == AuditConstants.MAC_NODE
                || parentType == AuditConstants.LOG_NODE
                || parentType == AuditConstants.DUMP_NODE) {
            // State, migrate and life-cycle nodes are AuditNodes that show only a trail table. They load no
            // configuration and have no secure or clique table.
            AuditNode node = (AuditNode) parent;
            // The configuration list is loaded from the server once, while it is empty.
            // getConfList must not return null for any audit node, because size is called before
            // the type checks. setMsgNull clears the shared message first, so checkErr looks only
            // at what this refresh leaves.
            if (node.getConfList().size() == 0
                    && parentType != AuditConstants.STATE_NODE
                    && parentType != AuditConstants.DBLIFE_NODE
                    && parentType != AuditConstants.MIGRATE_NODE) {
                LoginConnection.setMsgNull();
                node.refreshConfList(auditConn);
                LoginConnection.checkErr(this, UniverLanguage.getString("MainFrame.RefreshError"));
            }
            if (parentType != AuditConstants.STATE_NODE
                    && parentType != AuditConstants.DBLIFE_NODE
                    && parentType != AuditConstants.MIGRATE_NODE) {
                ArrayList confList = node.getConfList();
                if (confList != null) {
                    // A log node uses the log configuration table and a dump node the dump
                    // information table. Every other type uses the common configuration table.
                    if (parentType == AuditConstants.LOG_NODE) {
                        repaintLogConfTable(logConfTable, node.getConfTitles(), confList);
                    } else if (parentType == AuditConstants.DUMP_NODE) {
                        repaintDumpInfoTable(dumpInfoTable, node.getConfTitles(), confList, AuditResource.DUMPINFO_TABLE_WIDTH);
                    } else {
                        repaintConfTable(confTable, node.getConfTitles(), confList);
                    }
                }
            }
            // Default and dump nodes have no trail table. The width set is chosen by type; anything
            // else, which here can only be a log node, maps to 5. Both width arrays therefore need
            // at least six entries.
            if (parentType != AuditConstants.DEFAULT_NODE && parentType != AuditConstants.DUMP_NODE) {
                // 按结点类型选择审计记录表的列宽
                int trailIndex;
                if (parentType == AuditConstants.PRIV_NODE) {
                    trailIndex = 0;
                } else if (parentType == AuditConstants.STMT_NODE
                        || parentType == AuditConstants.STATE_NODE
                        || parentType == AuditConstants.DBLIFE_NODE
                        || parentType == AuditConstants.MIGRATE_NODE) {
                    trailIndex = 1;
                } else if (parentType == AuditConstants.USER_NODE) {
                    trailIndex = 2;
                } else if (parentType == AuditConstants.TABLE_NODE || parentType == AuditConstants.VIEW_NODE || parentType == AuditConstants.SEQUENCE_NODE) {
                    trailIndex = 3;
                } else if (parentType == AuditConstants.MAC_NODE) {
                    trailIndex = 4;
                } else {
                    trailIndex = 5;
                }
                ArrayList trailList = node.getTrailList();
                if (trailList != null) {
                    // An empty trail list gets the initial column widths, and a filled one gets
                    // the data widths.
                    if (trailList.size() == 0) {
                        repaintTrailTable(trailTable, node.getTrailTitles(), trailList, AuditResource.TRAIL_TABLE_INIT_WIDTH[trailIndex], 1);
                    } else {
                        repaintTrailTable(trailTable, node.getTrailTitles(), trailList, AuditResource.TRAIL_TABLE_WIDTH[trailIndex], 1);
                    }
                }
            }
            if (parentType != AuditConstants.DEFAULT_NODE && parentType != AuditConstants.DUMP_NODE
                    && parentType != AuditConstants.STATE_NODE
                    && parentType != AuditConstants.DBLIFE_NODE
                    && parentType != AuditConstants.MIGRATE_NODE) {
                // The secure and clique tables are filled from lists the node already holds; no
                // query runs here.
                ArrayList secureList = node.getSecureList();
                if (secureList != null) {
                    repaintTrailTable(secureTable, node.getSecureTitles(), secureList, AuditResource.SECURE_TABLE_WIDTH, 2);
                }
            }
            if (parentType != AuditConstants.DEFAULT_NODE && parentType != AuditConstants.DUMP_NODE
                    && parentType != AuditConstants.STATE_NODE
                    && parentType != AuditConstants.DBLIFE_NODE
                    && parentType != AuditConstants.MIGRATE_NODE) {
                ArrayList cliqueList = node.getCliqueList();
                if (cliqueList != null) {
                    repaintTrailTable(cliqueTable, node.getCliqueTitles(), cliqueList, AuditResource.CLIQUE_TABLE_WIDTH, 3);
                }
            }
        } else if (parentType == AuditConstants.USER_TIP_NODE || parentType == AuditConstants.OBJECT_TIP_NODE || parentType == AuditConstants.TABLE_TIP_NODE || parentType == AuditConstants.VIEW_TIP_NODE
                || parentType == AuditConstants.SEQUENCE_TIP_NODE || parentType == AuditConstants.MAC_TIP_NODE || parentType == AuditConstants.LOG_TIP_NODE) {
            // A tip node loads its children once, through mainConn, and keeps them until
            // node_refreshed rebuilds them.
            if (parentNode.getChildCount() == 0) {
                TipNode node = (TipNode) parent;
                node.refreshSubList(mainConn);
                ArrayList leaves = node.getSubList();
                if (leaves != null) {
                    for (int i = 0; i < leaves.size(); i++) {
                        parentNode.add(new DefaultMutableTreeNode((Node) leaves.get(i)));
                    }
                    repaintTree(parentNode);
                }
            }
        } else if (parentType == AuditConstants.DB_NODE) {
            // A database node gets its table, view and sequence tips once. Each tip receives the
            // database and, as owner, the node's display name.
            if (parentNode.getChildCount() == 0) {
                DatabaseNode node = (DatabaseNode) parent;
                String objectOwner = node.getDisplayName();
                createSimpleNode(new TableTipNode(UniverLanguage.getString("MainFrame.TableTipNode"), node.getDatabase(), objectOwner), parentNode);
                createSimpleNode(new ViewTipNode(UniverLanguage.getString("MainFrame.ViewTipNode"), node.getDatabase(), objectOwner), parentNode);
                createSimpleNode(new SequenceTipNode(UniverLanguage.getString("MainFrame.SequenceTipNode"), node.getDatabase(), objectOwner), parentNode);
                repaintTree(parentNode);
            }
        }
        // Runs for every node type, including the host and tip nodes.
        repaintRightPane(parent, tabPageIndex);
    }

    private void createSimpleNode(Object content, DefaultMutableTreeNode parent) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(content);
        parent.add(node);
    }

    /**
     * 重画树
     **/
    public void repaintTree(DefaultMutableTreeNode node) {
        // Expands and selects the node. setSelectionPath fires no selection event when the path is
        // already the one selected.
        TreeNode[] nodes = ((DefaultTreeModel) tree.getModel()).getPathToRoot(node);
        TreePath treePath = new TreePath(nodes);
        tree.expandPath(treePath);
        tree.setSelectionPath(treePath);
        tree.repaint();
    }

    /**
     * 重画配置列表
     **/
    private void repaintConfTable(JTable table, String[] titles, ArrayList confData) {
        // Keeps the table's model and rebuilds its columns. The column count is read first because
        // each removal of index 0 shifts the rest; with four columns, the loop removes index 0
        // four times.
        ConfTableModel model = (ConfTableModel) table.getModel();
        TableColumnModel columnModel = table.getColumnModel();
        int columnCount = columnModel.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            columnModel.removeColumn(columnModel.getColumn(0));
        }
        // modifyData swaps in the new titles and rows. The columns are then added with the same
        // renderers and editors as in initConfTable, with each combo editor set to
        // AuditResource.myFont.
        model.modifyData(titles, confData);
        for (int i = 0; i < model.getColumnCount(); i++) {
            TableCellRenderer renderer = null;
            if (i == 0) {
                renderer = new ConfTipTableCellRenderer();
            } else if (i == 1) {
                renderer = new CheckCellRenderer();
            } else if (i == 2) {
                renderer = new DefaultTableCellRenderer();
            }
            DefaultCellEditor editor = null;
            if (i != 0) {
                if (i == 1) {
                    editor = new DefaultCellEditor(new JCheckBox());
                } else if (i == 2) {
                    JComboBox combo = new JComboBox(AuditResource.OPT_RESULT);
                    combo.setFont(AuditResource.myFont);
                    editor = new DefaultCellEditor(combo);
                }
            }
            TableColumn column = new TableColumn(i, model.getColumn(i).getWidth(), renderer, editor);
            confTable.addColumn(column);
        }
        // Selecting all rows and firing a table change refreshes the view. The secure and analysis
        // buttons stay disabled until a row is clicked.
        table.selectAll();
        table.tableChanged(new TableModelEvent(model));
        table.repaint();
        secureBtn.setEnabled(false);
        analysBtn.setEnabled(false);
    }

    /**
     * 重画Log配置列表
     **/
    private void repaintLogConfTable(JTable table, String[] titles, ArrayList confData) {
        // The same rebuild for the log table, with the log action combo in column 2 and the result
        // combo in column 3.
        LogConfTableModel model = (LogConfTableModel) table.getModel();
        TableColumnModel columnModel = table.getColumnModel();
        int columnCount = columnModel.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            columnModel.removeColumn(columnModel.getColumn(0));
        }
        model.modifyData(titles, confData);
        for (int i = 0; i < model.getColumnCount(); i++) {
            TableCellRenderer renderer = null;
            if (i == 0) {
                renderer = new LogConfTipTableCellRenderer();
            } else if (i == 1) {
                renderer = new LogCheckCellRenderer();
            } else if (i == 2 || i == 3) {
                renderer = new DefaultTableCellRenderer();
            }
            DefaultCellEditor editor = null;
            if (i != 0) {
                if (i == 1) {
                    editor = new DefaultCellEditor(new JCheckBox());
                } else if (i == 2) {
                    JComboBox combo = new JComboBox(AuditResource.LOG_ACTION);
                    combo.setFont(AuditResource.myFont);
                    editor = new DefaultCellEditor(combo);
                } else if (i == 3) {
                    JComboBox combo = new JComboBox(AuditResource.OPT_RESULT);
                    combo.setFont(AuditResource.myFont);
                    editor = new DefaultCellEditor(combo);
                }
            }
            TableColumn column = new TableColumn(i, model.getColumn(i).getWidth(), renderer, editor);
            logConfTable.addColumn(column);
        }
        table.selectAll();
        table.tableChanged(new TableModelEvent(model));
        table.repaint();
        secureBtn.setEnabled(false);
        analysBtn.setEnabled(false);
    }

    private void repaintDumpInfoTable(JTable table, String[] titles, ArrayList confData, int[] widths) {
        // Rebuilds the dump table from DumpNode rows with the given widths. Cells get the colored
        // renderer and no editor.
        PropertyTableData model = (PropertyTableData) table.getModel();
        TableColumnModel columnModel = table.getColumnModel();
        int columnCount = columnModel.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            columnModel.removeColumn(columnModel.getColumn(0));
        }
        model.modifyData(titles, createDumpData(confData, titles), widths);
        for (int i = 0; i < model.getColumnCount(); i++) {
            table.addColumn(new TableColumn(i, model.getColumn(i).getWidth(), new ColoredTableCellRenderer(), null));
        }
        table.selectAll();
        table.tableChanged(new TableModelEvent(model));
        table.repaint();
    }
    
    private void repaintTrailTable(JTable table, String[] titles,
			ArrayList list, int[] widths, int type) {
		// Rebuilds a trail, secure or clique table. type selects the row class that
		// createTrailData expects: 1 for AuditTrail, 2 for AuditSecure, 3 for AuditClique.
		PropertyTableData ptData = (PropertyTableData) table.getModel();
		TableColumnModel tcm = table.getColumnModel();
		int count = tcm.getColumnCount();
		// always remove the first remaining column until none are left
		for (int i = 0; i < count;) {
			tcm.removeColumn(tcm.getColumn(i));
			count = count - 1;
		}
		ptData.modifyData(titles, createTrailData(list, titles, type), widths);
		for (int i = 0; i < ptData.getColumnCount(); i++) {
			TableColumn tc = new TableColumn(i, ptData.getColumn(i).getWidth(),
					new ColoredTableCellRenderer(), null);
			// With isBStandard set, a column titled SQL, in any letter case, stays in the model
			// but is not added to the view. Titles TIME, USER and SQL therefore show only TIME and
			// USER.
			if (isBStandard) {
				if (!ptData.getColumn(i).getTitle().equalsIgnoreCase("SQL"))
					table.addColumn(tc);
			} else
				table.addColumn(tc);

		}
		table.selectAll();
		table.tableChanged(new TableModelEvent(ptData));
		table.repaint();
	}

	private String[][] createTrailData(ArrayList list, String[] titles,
			int type) {
		// A null or empty list gives null data, which modifyData receives as is.
		if (null == list) {
			return null;
		}
		int size = list.size();
		if (size <= 0) {
			return null;
		}
		// Each row's cells are copied into a row sized by titles, so toStringList must return no
		// more cells than there are titles; fewer cells leave trailing nulls. A type other than 1,
		// 2 or 3 leaves cellData null.
		String[][] data = new String[size][titles.length];
		for (int i = 0; i < size; i++) {
			String[] cellData = null;
			if (type == 1) {
				cellData = ((AuditTrail) list.get(i)).toStringList();
			} else if (type == 2) {
				cellData = ((AuditSecure) list.get(i)).toStringList();
			} else if (type == 3) {
				cellData = ((AuditClique) list.get(i)).toStringList();
			}
			for (int j = 0; j < cellData.length; j++) {
				data[i][j] = cellData[j];
			}
		}
		return data;
	}
	
    private String[][] createDumpData(ArrayList list, String[] titles) {
        if (null == list) {
            return null;
        }
        int size = list.size();
        if (size <= 0) {
            return null;
        }
        // Each DumpNode gives four columns: the dump time as text, the file name, the file path
        // and the dump count. titles needs at least four entries, and a null element leaves its
        // row empty.
        String[][] data = new String[size][titles.length];
        for (int i = 0; i < size; i++) {
            DumpNode dmpNode = (DumpNode) list.get(i);
            if (null != dmpNode) {
                data[i][0] = dmpNode.getDumpTime().stringValue();
                data[i][1] = dmpNode.getFileName();
                data[i][2] = dmpNode.getFilePath();
                data[i][3] = String.valueOf(dmpNode.getDumpNum());
            }
        }
        return data;
    }



    private boolean repaintRightPaneAsMainPage(){
    	
        // Always removes the tab listener and every tab. If either connection reports that it is
        // not alive, it shows descPane and returns true. Otherwise it returns false and leaves the
        // rebuild, and re-attaching the listener, to repaintRightPane.
        tabbedPane.removeChangeListener(myTabListener);
    	tabbedPane.removeAll();
        if (!auditConn.isConnectionAlive() || !mainConn.isConnectionAlive()) {
            rightPane.add(descPane);
            rightPane.repaint();
            return true;
        }
        return false;
    }



    private void repaintRightPane(Node selectedNode, int selectedSelIndex) {
        // With a dead connection the method ends here and the listener stays detached.
        if(repaintRightPaneAsMainPage()){
            return;
        }
        // A lost connection left the description page in place of the tabs; they come back
        // with the first tab, as after a login.
        if (tabbedPane.getParent() != rightPane) {
            rightPane.removeAll();
            rightPane.add(tabbedPane, BorderLayout.CENTER);
            selectedSelIndex = 0;
        }

        // Each node type has its own layout. Every branch adds its tabs, fills their viewports and
        // replaces the command panel at rightPane child 1.
        int nodeType = selectedNode.getNodeType();
        switch (nodeType) {
        case AuditConstants.HOST_NODE:
        case AuditConstants.USER_TIP_NODE:
        case AuditConstants.OBJECT_TIP_NODE:
        case AuditConstants.DB_NODE:
        case AuditConstants.TABLE_TIP_NODE:
        case AuditConstants.VIEW_TIP_NODE:
        case AuditConstants.SEQUENCE_TIP_NODE:
        case AuditConstants.MAC_TIP_NODE:
        case AuditConstants.LOG_TIP_NODE:
            // Host, tip and database nodes show only the description page, with no command panel.
            tabbedPane.addTab(UniverLanguage.getString("MainFrame.title"),
                    null, descPane, null);
            if(rightPane.getComponentCount()==2)
            	rightPane.remove(1);
            break;
        case AuditConstants.MIGRATE_NODE:
        	// Migrate nodes get one trail tab holding migrateAuditTable and a short trail panel:
        	// dates, mode, sort, reset, query and paging, with the SQL type box disabled.
        	tabbedPane.addTab(UniverLanguage
                    .getString("MainFrame.auditTrail"), null,
                    migratePane, null);
        	migratePane.getViewport().removeAll();
        	migratePane.getViewport().add(migrateAuditTable);
            if(rightPane.getComponentCount()==2)
            	rightPane.remove(1);
            AuditNode node1 = (AuditNode) selectedNode;
            // A stored year of 0 means no bound and shows as an empty field. Otherwise the year,
            // month and day are joined with dashes.
            if (node1.getMaxYear() == 0) {
                maxDateTxt.setText("");
            } else {
                maxDateTxt.setText(node1.getMaxYear() + "-"
                        + node1.getMaxMonth() + "-" + node1.getMaxDay());
            }
            if (node1.getMinYear() == 0) {
                minDateTxt.setText("");
            } else {
                minDateTxt.setText(node1.getMinYear() + "-"
                        + node1.getMinMonth() + "-" + node1.getMinDay());
            }

            repaintByUserCbx(node1);
            byModeCbx.setSelectedIndex(node1.getByMode());

            cmdTrailPane.removeAll();
            cmdTrailPane.add(fromLbl);
            cmdTrailPane.add(minDateTxt);
            cmdTrailPane.add(minDateBtn);
            cmdTrailPane.add(toLbl);
            cmdTrailPane.add(maxDateTxt);
            cmdTrailPane.add(maxDateBtn);
            cmdTrailPane.add(byModeLbl);
            cmdTrailPane.add(byModeCbx);

            cmdTrailPane.add(bySortLbl);
            cmdTrailPane.add(bySortCbx);
            repaintSortTypeCbx(node1);

            cmdTrailPane.add(resetBtn);
            cmdTrailPane.add(qtrailBtn);
            cmdTrailPane.add(trailPreviousBtn);
            cmdTrailPane.add(trailNextBtn);
            bySqlTypeCbx.setEnabled(false);
            rightPane.add(cmdTrailPane, BorderLayout.SOUTH);
            break; 
        case AuditConstants.DEFAULT_NODE:
            // Default nodes show only the configuration tab, with confTable and the configuration
            // command panel.
            tabbedPane.addTab(UniverLanguage.getString("MainFrame.Configuration"),
                    null, confPane, null);
            confPane.getViewport().removeAll();
            confPane.getViewport().add(confTable);
            if(rightPane.getComponentCount()==2)
            	rightPane.remove(1);
            rightPane.add(cmdConfPane, BorderLayout.SOUTH);
            break;
        case AuditConstants.DUMP_NODE:
            tabbedPane.addTab(UniverLanguage.getString("MainFrame.DumpInfo"),
                    null, dumpInfoPane, null);
            dumpInfoPane.getViewport().removeAll();
            dumpInfoPane.getViewport().add(dumpInfoTable);
            if(rightPane.getComponentCount()==2)
            	rightPane.remove(1);
            rightPane.add(cmdDumpPane, BorderLayout.SOUTH);
            break;
        case AuditConstants.STATE_NODE:
        case AuditConstants.DBLIFE_NODE:
            // State and life-cycle nodes get one trail tab holding trailTable, with the same short
            // trail panel as migrate nodes.
            tabbedPane.addTab(UniverLanguage
                    .getString("MainFrame.auditTrail"), null,
                    trailPane, null);
            trailPane.getViewport().removeAll();
            trailPane.getViewport().add(trailTable);
            if(rightPane.getComponentCount()==2)
            	rightPane.remove(1);
            AuditNode node = (AuditNode) selectedNode;
            if (node.getMaxYear() == 0) {
                maxDateTxt.setText("");
            } else {
                maxDateTxt.setText(node.getMaxYear() + "-"
                        + node.getMaxMonth() + "-" + node.getMaxDay());
            }
            if (node.getMinYear() == 0) {
                minDateTxt.setText("");
            } else {
                minDateTxt.setText(node.getMinYear() + "-"
                        + node.getMinMonth() + "-" + node.getMinDay());
            }

            repaintByUserCbx(node);
            byModeCbx.setSelectedIndex(node.getByMode());

            cmdTrailPane.removeAll();
            cmdTrailPane.add(fromLbl);
            cmdTrailPane.add(minDateTxt);
            cmdTrailPane.add(minDateBtn);
            cmdTrailPane.add(toLbl);
            cmdTrailPane.add(maxDateTxt);
            cmdTrailPane.add(maxDateBtn);
            cmdTrailPane.add(byModeLbl);
            cmdTrailPane.add(byModeCbx);

            cmdTrailPane.add(bySortLbl);
            cmdTrailPane.add(bySortCbx);
            repaintSortTypeCbx(node);

            cmdTrailPane.add(resetBtn);
            cmdTrailPane.add(qtrailBtn);
            cmdTrailPane.add(trailPreviousBtn);
            cmdTrailPane.add(trailNextBtn);
            bySqlTypeCbx.setEnabled(false);
            rightPane.add(cmdTrailPane, BorderLayout.SOUTH);
            break;
        default: // tabs for auditConf, auditTrail, securityTrack, Thresholdtrack
            // The remaining audit nodes get four tabs, configuration, trail, secure and clique, at
            // indexes 0 to 3.
            tabbedPane.addTab(UniverLanguage
                    .getString("MainFrame.auditConf"), null,
                    confPane, null);
            tabbedPane.addTab(UniverLanguage
                    .getString("MainFrame.auditTrail"), null,
                    trailPane, null);
            tabbedPane.addTab(UniverLanguage
                    .getString("MainFrame.securityTrack"), null,
                    securePane, null);
            tabbedPane.addTab(UniverLanguage
                    .getString("MainFrame.Thresholdtrack"), null,
                    cliquePane, null);
            confPane.getViewport().removeAll();
            // A log node shows logConfTable in the configuration tab instead of confTable.
            if (nodeType == AuditConstants.LOG_NODE) {
                confPane.getViewport().add(logConfTable);
            } else if (nodeType == AuditConstants.DUMP_NODE) {
                dumpInfoPane.getViewport().add(dumpInfoTable);
            } else {
                confPane.getViewport().add(confTable);
            }
            trailPane.getViewport().removeAll();
            trailPane.getViewport().add(trailTable);
            securePane.getViewport().removeAll();
            securePane.getViewport().add(secureTable);
            cliquePane.getViewport().removeAll();
            cliquePane.getViewport().add(cliqueTable);
            // The tab index from before the rebuild is restored while the listener is detached.
            // on_tabbed therefore does not run, and the matching command panel is chosen below
            // instead.
            tabbedPane.setSelectedIndex(selectedSelIndex);
            if(rightPane.getComponentCount()==2)
            	rightPane.remove(1);
            if (selectedSelIndex == 0) {
                rightPane.add(cmdConfPane, BorderLayout.SOUTH);
            } else if (selectedSelIndex == 1){
                // Tab 1 restores the trail panel's dates and boxes from the node. The panel keeps
                // whatever components were last placed in it.
                AuditNode node2 = (AuditNode) selectedNode;
                if (node2.getMaxYear() == 0) {
                    maxDateTxt.setText("");
                } else {
                    maxDateTxt.setText(node2.getMaxYear() + "-"
                            + node2.getMaxMonth() + "-" + node2.getMaxDay());
                }
                if (node2.getMinYear() == 0) {
                    minDateTxt.setText("");
                } else {
                    minDateTxt.setText(node2.getMinYear() + "-"
                            + node2.getMinMonth() + "-" + node2.getMinDay());
                }
                repaintSQLTypeCbx(node2);
                repaintByUserCbx(node2);
                byModeCbx.setSelectedIndex(node2.getByMode());
                rightPane.add(cmdTrailPane, BorderLayout.SOUTH);
            } else if (selectedSelIndex == 2){
                AuditNode node2 = (AuditNode) selectedNode;
                if (node2.getSecureMaxYear() == 0) {
                    secureMaxDateTxt.setText("");
                } else {
                    secureMaxDateTxt.setText(node2.getSecureMaxYear() + "-"
                            + node2.getSecureMaxMonth() + "-"
                            + node2.getSecureMaxDay());
                }
                if (node2.getSecureMinYear() == 0) {
                    secureMinDateTxt.setText("");
                } else {
                    secureMinDateTxt.setText(node2.getSecureMinYear() + "-"
                            + node2.getSecureMinMonth() + "-"
                            + node2.getSecureMinDay());
                }
                repaintSecureSQLTypeCbx(node2);
                repaintSecureByUserCbx(node2);
                secureByModeCbx.setSelectedIndex(node2.getSecureByMode());
                rightPane.add(cmdSecurePane, BorderLayout.SOUTH);
            } else {
                AuditNode node2 = (AuditNode) selectedNode;
                if (node2.getCliqueMaxYear() == 0) {
                    cliqueMaxDateTxt.setText("");
                } else {
                    cliqueMaxDateTxt.setText(node2.getCliqueMaxYear() + "-"
                            + node2.getCliqueMaxMonth() + "-"
                            + node2.getCliqueMaxDay());
                }
                if (node2.getCliqueMinYear() == 0) {
                    cliqueMinDateTxt.setText("");
                } else {
                    cliqueMinDateTxt.setText(node2.getCliqueMinYear() + "-"
                            + node2.getCliqueMinMonth() + "-"
                            + node2.getCliqueMinDay());
                }
                repaintCliqueSQLTypeCbx(node2);
                repaintCliqueByUserCbx(node2);
                cliqueByModeCbx.setSelectedIndex(node2.getCliqueByMode());
                rightPane.add(cmdCliquePane, BorderLayout.SOUTH);
            }
        }
        tabbedPane.addChangeListener(myTabListener);
        rightPane.repaint();
    }

    /**
     * This method sets sql_type items
     * 
     * @param node
     */
    private void repaintSQLTypeCbx(AuditNode node) {

        // With a null node only the styling and tooltip are refreshed, so the box must already
        // have a selection.
        if (null != node) {
            DefaultComboBoxModel comboBoxModel = (DefaultComboBoxModel) bySqlTypeCbx
                    .getModel();
            comboBoxModel.removeAllElements();
            // State and life-cycle nodes leave the box empty and disabled. The method returns
            // before the tooltip line, which would fail on an empty box.
            if (node instanceof StateNode || node instanceof DbLifeNode) {
                bySqlTypeCbx.setEnabled(false);
                return;
            }
            bySqlTypeCbx.setEnabled(true);
            String[] sqlTypeArray = node.getSQLType();
            for (int i = 0; i < sqlTypeArray.length; i++) {
                comboBoxModel.addElement(sqlTypeArray[i]);
            }
            String temp = node.getBySqlType();
            // With no stored filter, 'ALL' is selected. setSelectedItem changes nothing for an
            // entry not in the list, which leaves the first element selected, since addElement
            // selected it.
            if (temp == null) {
                bySqlTypeCbx.setSelectedItem("ALL");
            } else {
                bySqlTypeCbx.setSelectedItem(temp);
            }
        }
        bySqlTypeCbx.setFont(AuditResource.myFont);
        bySqlTypeCbx.setRenderer(sqlTypeCellRenderer);
        bySqlTypeCbx.setPreferredSize(new Dimension(100, 25));
        bySqlTypeCbx
                .setToolTipText(bySqlTypeCbx.getSelectedItem().toString());
    }

    /**
     * This method sets application type items
     * 
     * @param node
     */
    private void repaintApplicationTypeCbx(AuditNode node) {

        if (null != node) {
            DefaultComboBoxModel comboBoxModel = (DefaultComboBoxModel) byApplicationCbx
                    .getModel();
            comboBoxModel.removeAllElements();
            // After refilling, the first application name stays selected. addElement selects the
            // first element put into an empty model, and setSelectedItem leaves the selection
            // alone for an object not in the list. getApplicationType must return at least one
            // name, or the tooltip line throws.
            String[] applicationTypeArray = node.getApplicationType();
            for (int i = 0; i < applicationTypeArray.length; i++) {
                comboBoxModel.addElement(applicationTypeArray[i]);
            }
            byApplicationCbx.setSelectedItem(applicationTypeArray);
        }
        byApplicationCbx.setFont(AuditResource.myFont);
        byApplicationCbx.setPreferredSize(new Dimension(100, 25));
        byApplicationCbx.setToolTipText(byApplicationCbx.getSelectedItem()
                .toString());
    }

    private void repaintSortTypeCbx(AuditNode node) {
        if (null != node) {
            DefaultComboBoxModel comboBoxModel = (DefaultComboBoxModel) bySortCbx
                    .getModel();
            comboBoxModel.removeAllElements();
            // The same pattern applied to the node's trail titles; the first title ends up
            // selected.
            String[] titles = node.getTrailTitles();
            for (int i = 0; i < titles.length; i++) {
                comboBoxModel.addElement(titles[i]);
            }
            bySortCbx.setSelectedItem(titles);
        }
        bySortCbx.setFont(AuditResource.myFont);
        bySortCbx.setPreferredSize(new Dimension(100, 25));
        bySortCbx.setToolTipText(bySortCbx.getSelectedItem().toString());
    }

    /**
     * This method sets user_name items
     * 
     * @param node
     */
    private void repaintByUserCbx(AuditNode node) {

        // Refills the box with 'ALL' and a fresh user list from mainConn on every call, so each
        // repaint costs one server query. The box is then enabled or disabled by node type and set
        // to the stored user, or to 'ALL'.
        DefaultComboBoxModel comboBoxModel = (DefaultComboBoxModel) byUserCbx
                    .getModel();
            comboBoxModel.removeAllElements();
            comboBoxModel.addElement("ALL");
            
             userList = mainConn.queryUserNames();
            if (null != userList) {
                for (int i = 0; i < userList.size(); i++) {
                    comboBoxModel.addElement((String) userList.get(i));
                }
            }
            String temp = null;
            if (null != node) {
                int nodeType = node.getNodeType();
                // User, MAC and log nodes disable the user filter but still restore the stored
                // user.
                if (nodeType == AuditConstants.USER_NODE || nodeType == AuditConstants.MAC_NODE
                        || nodeType == AuditConstants.LOG_NODE) {
                    byUserCbx.setEnabled(false);
                } else {
                    byUserCbx.setEnabled(true);
                }
                temp = node.getByUser();
                if (temp == null) {
                    byUserCbx.setSelectedItem("ALL");
                } else {
                    byUserCbx.setSelectedItem(temp);
                }
            }
        
        byUserCbx.setFont(AuditResource.myFont);
        byUserCbx.setRenderer(userCellRenderer);
        byUserCbx.setPreferredSize(new Dimension(100, 25));
        byUserCbx.setToolTipText(byUserCbx.getSelectedItem().toString());
    }

   
    /**
     * The secure form of repaintSQLTypeCbx, without the state and life-cycle check. The stored
     * filter it restores is the node's secure SQL type.
     */
    private void repaintSecureSQLTypeCbx(AuditNode node) {

        if (null != node) {
            DefaultComboBoxModel comboBoxModel = (DefaultComboBoxModel) secureBySqlTypeCbx
                    .getModel();
            comboBoxModel.removeAllElements();
            String[] sqlTypeArray = node.getSQLType();
            for (int i = 0; i < sqlTypeArray.length; i++) {
                comboBoxModel.addElement(sqlTypeArray[i]);
            }
            String temp = node.getSecureBySqlType();
            if (temp == null) {
                secureBySqlTypeCbx.setSelectedItem("ALL");
            } else {
                secureBySqlTypeCbx.setSelectedItem(temp);
            }
        }
        secureBySqlTypeCbx.setFont(AuditResource.myFont);
        secureBySqlTypeCbx.setRenderer(secureSqlTypeCellRenderer);
        secureBySqlTypeCbx.setPreferredSize(new Dimension(100, 25));
        secureBySqlTypeCbx.setToolTipText(secureBySqlTypeCbx.getSelectedItem()
                .toString());
    }

    
    /**
     * The secure form of repaintByUserCbx, which restores the node's secure user filter.
     */
    private void repaintSecureByUserCbx(AuditNode node) {

        DefaultComboBoxModel comboBoxModel = (DefaultComboBoxModel) secureByUserCbx
                    .getModel();
            comboBoxModel.removeAllElements();
            comboBoxModel.addElement("ALL");
            
             userList = mainConn.queryUserNames();
            if (null != userList) {
                for (int i = 0; i < userList.size(); i++) {
                    comboBoxModel.addElement((String) userList.get(i));
                }
            }
            String temp = null;
            if (null != node) {
                int nodeType = node.getNodeType();
                if (nodeType == AuditConstants.USER_NODE || nodeType == AuditConstants.MAC_NODE
                        || nodeType == AuditConstants.LOG_NODE) {
                    secureByUserCbx.setEnabled(false);
                } else {
                    secureByUserCbx.setEnabled(true);
                }
                temp = node.getSecureByUser();
                if (temp == null) {
                    secureByUserCbx.setSelectedItem("ALL");
                } else {
                    secureByUserCbx.setSelectedItem(temp);
                }
            }
        
        secureByUserCbx.setFont(AuditResource.myFont);
        secureByUserCbx.setRenderer(secureUserCellRenderer);
        secureByUserCbx.setPreferredSize(new Dimension(100, 25));
        secureByUserCbx.setToolTipText(secureByUserCbx.getSelectedItem().toString());
    }

    /**
     * The clique form of repaintSQLTypeCbx, which restores the node's clique SQL type.
     */
    private void repaintCliqueSQLTypeCbx(AuditNode node) {

        if (null != node) {
            DefaultComboBoxModel comboBoxModel = (DefaultComboBoxModel) cliqueBySqlTypeCbx
                    .getModel();
            comboBoxModel.removeAllElements();
            String[] sqlTypeArray = node.getSQLType();
            for (int i = 0; i < sqlTypeArray.length; i++) {
                comboBoxModel.addElement(sqlTypeArray[i]);
            }
            String temp = node.getCliqueBySqlType();
            if (temp == null) {
                cliqueBySqlTypeCbx.setSelectedItem("ALL");
            } else {
                cliqueBySqlTypeCbx.setSelectedItem(temp);
            }
        }
        cliqueBySqlTypeCbx.setFont(AuditResource.myFont);
        cliqueBySqlTypeCbx.setRenderer(cliqueSqlTypeCellRenderer);
        cliqueBySqlTypeCbx.setPreferredSize(new Dimension(100, 25));
        cliqueBySqlTypeCbx.setToolTipText(cliqueBySqlTypeCbx
                .getSelectedItem().toString());
    }

    /**
     * Private method to repaint the Data into the Combo box
     * @param auditNode the selected node, may be null
     */
    private void repaintCliqueByUserCbx(AuditNode auditNode) {
        // The clique form of repaintByUserCbx; it also queries mainConn on every call.
        DefaultComboBoxModel dcbm = (DefaultComboBoxModel) cliqueByUserCbx.getModel();
        dcbm.removeAllElements();
        dcbm.addElement("ALL");

        userList = mainConn.queryUserNames();
        if (userList != null) {
            for (int i = 0; i < userList.size(); i++) {
                String user = (String) userList.get(i);
                dcbm.addElement(user);
            }
        }

        if (auditNode != null) {
            int nodeType = auditNode.getNodeType();
            // User, MAC and log nodes take no user filter, so the box is disabled but still
            // filled.
            if (nodeType == AuditConstants.USER_NODE
                    || nodeType == AuditConstants.MAC_NODE
                    || nodeType == AuditConstants.LOG_NODE) {
                cliqueByUserCbx.setEnabled(false);
            } else {
                cliqueByUserCbx.setEnabled(true);
            }
            String byUser = auditNode.getCliqueByUser();
            if (byUser == null) {
                cliqueByUserCbx.setSelectedItem("ALL");
            } else {
                cliqueByUserCbx.setSelectedItem(byUser);
            }
        }

        cliqueByUserCbx.setFont(AuditResource.myFont);
        cliqueByUserCbx.setRenderer(cliqueUserCellRenderer);
        cliqueByUserCbx.setPreferredSize(new Dimension(100, 25));
        cliqueByUserCbx.setToolTipText(cliqueByUserCbx.getSelectedItem().toString());
    }

    /**
     * Private method to repaint the Data into the table
     * @param table the table whose model is refilled
     * @param titles the column titles
     * @param list the rows
     */
    private void repaintMigrateAuditTable(JTable table, String[] titles, ArrayList list) {
        // Rebuilds migrateAuditTable's columns around new titles and rows. Each column gets a
        // default renderer and an AuditResource.OPT_RESULT combo editor; the model decides whether
        // a cell can be edited.
        MigrateAuditTableModel trailTableModel = (MigrateAuditTableModel) table.getModel();
        TableColumnModel trailColumnModel = table.getColumnModel();
        int oldColumns = trailColumnModel.getColumnCount();

        TableColumn column;
        for (int i = 0; i < oldColumns; i++) {
            column = trailColumnModel.getColumn(0);
            trailColumnModel.removeColumn(column);
        }
        trailTableModel.modifyData(titles, list);

        for (int i = 0; i < trailTableModel.getColumnCount(); i++) {
            DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();

            JComboBox jcb = new JComboBox(AuditResource.OPT_RESULT);
            jcb.setFont(AuditResource.myFont);
            DefaultCellEditor dce = new DefaultCellEditor(jcb);

            column = new TableColumn(i, trailTableModel.getColumn(i).getWidth(), dtcr, dce);
            migrateAuditTable.addColumn(column);
        }

        table.selectAll();
        table.tableChanged(new TableModelEvent(trailTableModel));
        table.repaint();
        secureBtn.setEnabled(false);
        analysBtn.setEnabled(false);
    }

    /**
     * Private method to refresh the right pane for the selected tab
     */
    private void on_tabbed() {
        // Reacts to a tab change for audit node types only. It redraws that tab's table from the
        // lists the node already holds and swaps in the matching command panel; no query runs. An
        // index of -1, left after all tabs are removed, is ignored.
        int tabbedIndex = tabbedPane.getSelectedIndex();
        if (tabbedIndex < 0) {
            return;
        }
        // dmtnSelect must already be set when a tab changes.
        Node node = (Node) dmtnSelect.getUserObject();
        int nodeType = node.getNodeType();
        if ((nodeType == AuditConstants.PRIV_NODE
                || nodeType == AuditConstants.STMT_NODE
                || nodeType == AuditConstants.USER_NODE
                || nodeType == AuditConstants.TABLE_NODE
                || nodeType == AuditConstants.VIEW_NODE
                || nodeType == AuditConstants.SEQUENCE_NODE
                || nodeType == AuditConstants.MAC_NODE
                || nodeType == AuditConstants.LOG_NODE
                || nodeType == AuditConstants.STATE_NODE
                || nodeType == AuditConstants.DBLIFE_NODE
                || nodeType == AuditConstants.MIGRATE_NODE)) {
            AuditNode auditNode = (AuditNode) node;
            if (tabbedIndex == 1) {
                if (nodeType != AuditConstants.DEFAULT_NODE) {
                    // index into the trail column width tables
                    int type;
                    // type is the row of TRAIL_TABLE_WIDTH and TRAIL_TABLE_INIT_WIDTH for this
                    // node type; a log node gives 5.
                    if (nodeType == AuditConstants.PRIV_NODE) {
                        type = 0;
                    } else {
                        if (nodeType == AuditConstants.STMT_NODE 
	                            || nodeType == AuditConstants.STATE_NODE
	                            || nodeType == AuditConstants.DBLIFE_NODE
	                            || nodeType == AuditConstants.MIGRATE_NODE) {
                            type = 1;
                        } else if (nodeType == AuditConstants.USER_NODE) {
                            type = 2;
                        } else if (nodeType == AuditConstants.TABLE_NODE
                                || nodeType == AuditConstants.VIEW_NODE
                                || nodeType == AuditConstants.SEQUENCE_NODE) {
                            type = 3;
                        } else if (nodeType == AuditConstants.MAC_NODE) {
                            type = 4;
                        } else {
                            type = 5;
                        }
                    }
                    ArrayList list = auditNode.getTrailList();
                    if (list != null) {
                        if (list.size() == 0) {
                            repaintTrailTable(trailTable, auditNode.getTrailTitles(), list,
                                    AuditResource.TRAIL_TABLE_INIT_WIDTH[type], 1);
                        } else {
                            repaintTrailTable(trailTable, auditNode.getTrailTitles(), list,
                                    AuditResource.TRAIL_TABLE_WIDTH[type], 1);
                        }
                    }
                }
                // The trail panel is rebuilt with the full set of controls in a fixed order:
                // dates, SQL type, user, mode, application, sort, reset, query, limit, the user
                // and address buttons, and paging.
                cmdTrailPane.removeAll();
                if (auditNode.getMaxYear() == 0) {
                    maxDateTxt.setText("");
                } else {
                    maxDateTxt.setText(auditNode.getMaxYear() + "-" + auditNode.getMaxMonth() + "-" + auditNode.getMaxDay());
                }
                if (auditNode.getMinYear() == 0) {
                    minDateTxt.setText("");
                } else {
                    minDateTxt.setText(auditNode.getMinYear() + "-" + auditNode.getMinMonth() + "-" + auditNode.getMinDay());
                }
                repaintSQLTypeCbx(auditNode);
                repaintByUserCbx(auditNode);
                repaintApplicationTypeCbx(auditNode);
                repaintSortTypeCbx(auditNode);
                byModeCbx.setSelectedIndex(auditNode.getByMode());

                cmdTrailPane.add(fromLbl);
                cmdTrailPane.add(minDateTxt);
                cmdTrailPane.add(minDateBtn);
                cmdTrailPane.add(toLbl);
                cmdTrailPane.add(maxDateTxt);
                cmdTrailPane.add(maxDateBtn);

                cmdTrailPane.add(bySqlTypeLbl);
                cmdTrailPane.add(bySqlTypeCbx);

                cmdTrailPane.add(byUserLbl);
                cmdTrailPane.add(byUserCbx);

                cmdTrailPane.add(byModeLbl);
                cmdTrailPane.add(byModeCbx);
                
                cmdTrailPane.add(byApplicationLbl);
                cmdTrailPane.add(byApplicationCbx);
                // :sort:
                cmdTrailPane.add(bySortLbl);
                cmdTrailPane.add(bySortCbx);
                
                cmdTrailPane.add(resetBtn);
                cmdTrailPane.add(qtrailBtn);
                //:limit:
                cmdTrailPane.add(limitLbl);
                cmdTrailPane.add(spinner);                
                cmdTrailPane.add(userBtn);
                cmdTrailPane.add(ipBtn);
                cmdTrailPane.add(trailPreviousBtn);
                cmdTrailPane.add(trailNextBtn);
                // Removes the current command panel at child index 1; rightPane must hold one
                // there, as every four-tab layout does.
                rightPane.remove(1);
                rightPane.add(cmdTrailPane, BorderLayout.SOUTH);
            } else if (tabbedIndex == 2) {
                if (nodeType != AuditConstants.DEFAULT_NODE) {
                    ArrayList list = auditNode.getSecureList();
                    if (list != null) {
                        repaintTrailTable(secureTable, auditNode.getSecureTitles(), list, AuditResource.SECURE_TABLE_WIDTH, 2);

                    }
                }
                cmdSecurePane.removeAll();
                if (auditNode.getSecureMaxYear() == 0) {
                    secureMaxDateTxt.setText("");
                } else {
                    secureMaxDateTxt.setText(auditNode.getSecureMaxYear() + "-" + auditNode.getSecureMaxMonth() + "-" + auditNode.getSecureMaxDay());
                }
                if (auditNode.getSecureMinYear() == 0) {
                    secureMinDateTxt.setText("");
                } else {
                    secureMinDateTxt.setText(auditNode.getSecureMinYear() + "-" + auditNode.getSecureMinMonth() + "-" + auditNode.getSecureMinDay());
                }
                repaintSecureSQLTypeCbx(auditNode);
                repaintSecureByUserCbx(auditNode);
                secureByModeCbx.setSelectedIndex(auditNode.getSecureByMode());

                cmdSecurePane.add(secureFromLbl);
                cmdSecurePane.add(secureMinDateTxt);
                cmdSecurePane.add(secureMinDateBtn);
                cmdSecurePane.add(secureToLbl);
                cmdSecurePane.add(secureMaxDateTxt);
                cmdSecurePane.add(secureMaxDateBtn);

                cmdSecurePane.add(secureBySqlTypeLbl);
                cmdSecurePane.add(secureBySqlTypeCbx);
                cmdSecurePane.add(secureByUserLbl);
                cmdSecurePane.add(secureByUserCbx);
                cmdSecurePane.add(secureByModeLbl);
                cmdSecurePane.add(secureByModeCbx);

                cmdSecurePane.add(secureResetBtn);
                cmdSecurePane.add(secureQtrailBtn);
                cmdSecurePane.add(securePreviousBtn);
                cmdSecurePane.add(secureNextBtn);

                rightPane.remove(1);
                rightPane.add(cmdSecurePane, BorderLayout.SOUTH);

            } else if (tabbedIndex == 3) {
                if (nodeType != AuditConstants.DEFAULT_NODE) {
                    ArrayList list = auditNode.getCliqueList();
                    if (list != null) {
                        repaintTrailTable(cliqueTable, auditNode.getCliqueTitles(), list, AuditResource.CLIQUE_TABLE_WIDTH, 3);
                    }
                }
                cmdCliquePane.removeAll();
                if (auditNode.getCliqueMaxYear() == 0) {
                    cliqueMaxDateTxt.setText("");
                } else {
                    cliqueMaxDateTxt.setText(auditNode.getCliqueMaxYear() + "-" + auditNode.getCliqueMaxMonth() + "-" + auditNode.getCliqueMaxDay());
                }
                if (auditNode.getCliqueMinYear() == 0) {
                    cliqueMinDateTxt.setText("");
                } else {
                    cliqueMinDateTxt.setText(auditNode.getCliqueMinYear() + "-" + auditNode.getCliqueMinMonth() + "-" + auditNode.getCliqueMinDay());
                }
                repaintCliqueSQLTypeCbx(auditNode);
                repaintCliqueByUserCbx(auditNode);
                cliqueByModeCbx.setSelectedIndex(auditNode.getCliqueByMode());

                cmdCliquePane.add(cliqueFromLbl);
                cmdCliquePane.add(cliqueMinDateTxt);
                cmdCliquePane.add(cliqueMinDateBtn);
                cmdCliquePane.add(cliqueToLbl);
                cmdCliquePane.add(cliqueMaxDateTxt);
                cmdCliquePane.add(cliqueMaxDateBtn);

                cmdCliquePane.add(cliqueBySqlTypeLbl);
                cmdCliquePane.add(cliqueBySqlTypeCbx);
                cmdCliquePane.add(cliqueByUserLbl);
                cmdCliquePane.add(cliqueByUserCbx);
                cmdCliquePane.add(cliqueByModeLbl);
                cmdCliquePane.add(cliqueByModeCbx);

                cmdCliquePane.add(cliqueResetBtn);
                cmdCliquePane.add(cliqueQtrailBtn);
                cmdCliquePane.add(cliqueBtn);
                cmdCliquePane.add(cliquePreviousBtn);
                cmdCliquePane.add(cliqueNextBtn);

                rightPane.remove(1);
                rightPane.add(cmdCliquePane, BorderLayout.SOUTH);
            } else {
                // Tab 0 redraws the configuration table that matches the node type and shows the
                // configuration command panel.
                ArrayList list = auditNode.getConfList();
                if (list != null) {
                    // A log node uses the log configuration table; the others use the general
                    // configuration table.
                    if (nodeType == AuditConstants.LOG_NODE) {
                        repaintLogConfTable(logConfTable, auditNode.getConfTitles(), list);
                    } else {
                        if (nodeType == AuditConstants.DUMP_NODE) {
                            repaintDumpInfoTable(dumpInfoTable, auditNode.getConfTitles(), list, AuditResource.DUMPINFO_TABLE_WIDTH);
                        } else {
                            repaintConfTable(confTable, auditNode.getConfTitles(), list);
                        }
                    }
                }
                rightPane.remove(1);
                rightPane.add(cmdConfPane, BorderLayout.SOUTH);
            }
        }
        rightPane.repaint();
    }

    /**
     * A debug helper that prints configuration rows through UniverOptionPane.println between start
     * and end markers; a null list prints nothing.
     */
    public static void printAuditConfList(ArrayList arrayList) {
        if (arrayList == null) {
            return;
        }
        UniverOptionPane.println("\nstart............");
        for (int i = 0; i < arrayList.size(); i++) {
            AuditConf ac = (AuditConf) arrayList.get(i);
            UniverOptionPane.println(i + " : " + ac.ID + " , " + ac.stmt + " , " + ac.audit + " , " + ac.mode);
        }
        UniverOptionPane.println("end..............\n");
    }

    /**
     * Same as printAuditConfList for a list of LogConf.
     */
    public static void printLogConfList(ArrayList arrayList) {
        if (arrayList == null) {
            return;
        }
        UniverOptionPane.println("\nstart............");
        for (int i = 0; i < arrayList.size(); i++) {
            LogConf lc = (LogConf) arrayList.get(i);
            UniverOptionPane.println(i + " : " + lc.stmt + " , " + lc.audit + " , " + lc.actionMode + " , " + lc.mode);
        }
        UniverOptionPane.println("end..............\n");
    }

    /**
     * Vector form of printAuditConfList, without the ID column.
     */
    public static void printAuditConfVector(Vector vector) {
        if (vector == null) {
            return;
        }
        UniverOptionPane.println("\nstart............");
        for (int i = 0; i < vector.size(); i++) {
            AuditConf ac = (AuditConf) vector.get(i);
            UniverOptionPane.println(i + " : " + ac.stmt + " , " + ac.audit + " , " + ac.mode);
        }
        UniverOptionPane.println("end..............\n");
    }

    /**
     * Vector form of printLogConfList.
     */
    public static void printLogConfVector(Vector vector) {
        if (vector == null) {
            return;
        }
        UniverOptionPane.println("\nstart............");
        for (int i = 0; i < vector.size(); i++) {
            LogConf lc = (LogConf) vector.get(i);
            UniverOptionPane.println(i + " : " + lc.stmt + " , " + lc.audit + " , " + lc.actionMode + " , " + lc.mode);
        }
        UniverOptionPane.println("end..............\n");
    }

    /**
     * Prints all entries on one line as ' [ index ] value' pairs; a null or empty array prints
     * nothing.
     */
    public static void printStringArray(String[] string) {
        if (string == null) {
            return;
        }
        int stringLength = string.length;
        if (stringLength <= 0) {
            return;
        }
        StringBuffer strb = new StringBuffer();
        for (int i = 0; i < stringLength; i++) {
            strb.append(" [ " + i + " ] " + string[i]);
        }
        UniverOptionPane.println(strb);
    }

    public static void main(String[] args) {
        // Sets the look and feel before any component is built, and shows the splash while the
        // frame is built. The splash is hidden once the maximized frame is visible.
        OscarContextSetting.useOscarLookAndFeel();
        OscarSplashWindow splash = new OscarSplashWindow();
        splash.showSplash();
        MainFrame mainFrame = new MainFrame();
        mainFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        mainFrame.setVisible(true);
        splash.hideSplash();
    }

    public void on_24HSecurity() throws SQLException {
        // Opens the report dialog on auditConn's JDBC connection. getConnection may throw
        // SQLException, which both callers show as an error.
        Connection con =  auditConn.getLc().getConnection();
        new ReportInfoDialog(this, false,con);
    }

    public int getTrailCurrentPage() {
        return trailCurrentPage;
    }

    public void setTrailCurrentPage(int trailCurrentPage) {
        // A value of 0 becomes 1; any other value, negatives included, is stored as given.
        this.trailCurrentPage = (trailCurrentPage == 0 ? 1 : trailCurrentPage);
    }

    public int getSecureCurrentPage() {
        return secureCurrentPage;
    }

    public void setSecureCurrentPage(int secureCurrentPage) {
        this.secureCurrentPage = (secureCurrentPage == 0 ? 1 : secureCurrentPage);
    }

    public int getCliqueCurrentPage() {
        return cliqueCurrentPage;
    }

    public void setCliqueCurrentPage(int cliqueCurrentPage) {
        this.cliqueCurrentPage = (cliqueCurrentPage == 0 ? 1 : cliqueCurrentPage);
    }

    public void cancelQuery() {
        // Passes a request to cancel the running query on to auditConn.
        auditConn.cancelQuery();
    }

    public void update(Observable obs, Object arg) {
        // Every notification from mainConn reaches both of its observers. A HashMap carries the
        // flags, and these casts require Boolean values. Other notifications skip the map and only
        // apply the menu settings below again with the current flags.
        if (arg instanceof HashMap) {
            HashMap map = (HashMap) arg;
            isSecure = (Boolean) map.get("isSecure");
            isAuditMigrate = (Boolean) map.get("isAuditMigrate");
            isAuditDbStatus = (Boolean) map.get("isAuditDbStatus");
            isAuditDbLife = (Boolean) map.get("isAuditDbLife");
        }
        // The start and stop controls are set again by on_connect; the clean menu here.
        cleanMenu.setEnabled(!isSecure);
        // On a secure server, start, stop and the clean controls are turned off. on_connect and
        // on_refreshAudit skip start and stop when isSecure is true, so those stay off.
        // setBarStatus turns cleanConfItem back on, but the clean menu that holds it stays
        // disabled.
        if (isSecure) {
            startItem.setEnabled(false);
            stopItem.setEnabled(false);
            cleanMenu.setEnabled(false);
            cleanConfItem.setEnabled(false);
            startAuditBtn.setEnabled(false);
            dropAuditBtn.setEnabled(false);
        }
    }

}
