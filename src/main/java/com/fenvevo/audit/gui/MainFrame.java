package com.fenvevo.audit.gui;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.LoginDialog;
import com.fenvevo.anywhere.LoginRegister;
import com.fenvevo.anywhere.UniverFileProcess;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.anywhere.UniverSystemInfo;
import com.fenvevo.anywhere.date.DateChooser;
import com.fenvevo.audit.node.HostNode;
import com.fenvevo.audit.util.DBAConnection;
import com.fenvevo.help.ContextHelp;
import com.fenvevo.help.OscarContextSetting;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Observer;
import java.util.Vector;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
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
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Main window: menus and toolbar on top, a tree on the left of a split pane and the tabbed work
 * panes on the right.
 */
public class MainFrame extends JFrame implements Observer {

	/**
	 * Every tab switch goes to on_tabbed, so work done there runs on each change of the selected
	 * tab.
	 */
	class MyTabChangeListener implements ChangeListener {
		public void stateChanged(ChangeEvent evt) {
			on_tabbed();
		}
	}

    /**
     * Renders combo box entries. Icons are shown without text; any other value is shown as its
     * string and also as a tooltip, so long entries can still be read in a narrow combo box.
     */
    class MyListCellRenderer extends DefaultListCellRenderer{
    	public Component getListCellRendererComponent(JList list, 
    		Object value, int index, boolean isSelected, boolean cellHasFocus){
        	// The same renderer instance is returned for every cell. Each property that differs
        	// between cells must be set on every call, or the previous cell's value carries over.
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
				// A null entry shows as empty text instead of the string "null".
				setText((value == null) ? "" : value.toString());
				setToolTipText((value == null) ? "" : value.toString());
			}
			setEnabled(list.isEnabled());
			setFont(list.getFont());
			// The focus border comes from the look and feel; unfocused cells use the inherited
			// noFocusBorder.
			setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
			return this;           	
        }
    }
	
	private MainFrame frame;

	/**
	 * Shared by all frames and created when the class loads, before any constructor runs.
	 */
	private static ContextHelp oscarHelpBroker = OscarContextSetting.getOscarContextHelp();

	//	定义通用数据处理对象
	private static UniverSystemInfo systemInfo = UniverSystemInfo.getInstance("osraudit.hst");
    /**
     * Both helpers are fetched once per class and shared by every frame.
     */
    private static UniverFileProcess fileProcess = UniverFileProcess.getInstance();

    private static int PAGESIZE = 33;
    
	// 定义 mainFrame 的主菜单构件.
	private JMenuBar menuBar;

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

	private JMenu scMenu;

	/**
	 * "约束条件(P)" 子菜单项
	 */
	private JMenuItem sccItem;

	/**
	 * "属性条件(G)" 子菜单项
	 */
	private JMenuItem scaItem;
	
	private JMenu cleanMenu;

	/**
	 * "清除配置策略(H)" 子菜单项
	 */
	private JMenuItem cleanConfItem;
	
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

	private JSplitPane splitPane;

	private JScrollPane treeScrollPane;

	private JTree tree;

	private DefaultTreeModel tree_model;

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

	private MyTabChangeListener myTabListener;

	/**
	 * 描述信息面板
	 */
	private JEditorPane descPane;

	private JScrollPane confPane;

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

	private JTable trailTable;

	private JScrollPane securePane;

	private JTable secureTable;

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

	private JTextField minDateTxt;

	private JButton minDateBtn;

	private DateChooser dateMin;

	private JLabel toLbl;

	private JTextField maxDateTxt;

	private JButton maxDateBtn;

	private DateChooser dateMax;

	private JLabel bySqlTypeLbl;

	private JComboBox bySqlTypeCbx;
	
    private MyListCellRenderer sqlTypeCellRenderer;

	private JLabel byUserLbl;

	private JComboBox byUserCbx;
	
	private MyListCellRenderer userCellRenderer;
	
	private JLabel byModeLbl;

	private JComboBox byModeCbx;
	
	private JLabel byApplicationLbl;
	
	private JComboBox byApplicationCbx;

	private JLabel bySort;

	private JComboBox bySortCbx;

	private JButton resetBtn;

	private JButton qtrailBtn;

	private JButton userBtn;

	private JButton ipBtn;
	
	private JLabel limit;
	
	protected JSpinner spinner;

	/**
	 * Page counters start at 1, so the first page is page 1, not 0.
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

	private JButton cliqueBtn;
	
	private int cliqueCurrentPage = 1;
	private JButton cliquePreviousBtn;
	private JButton cliqueNextBtn;

	/**
	 * 转储命令面板
	 */
	private JPanel cmdDumpPane;

	/**
	 * 描述转储命令信息的面板
	 */
	private JScrollPane dumpInfoPane;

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

	private LoginDialog myDlg;

	private DBAConnection mainConn;

	protected DBAConnection auditConn;

	protected HostNode host;
	
	/**
	 * All state flags start false; this matches the audit, secure and constraint menu items, which
	 * createMenu creates disabled.
	 */
	private boolean online = false;
	private boolean onAudit = false;
	private boolean onSecure = false;
	private ArrayList userList = new ArrayList();

	private boolean isBStandard = false;
	/**
	 * This and the flags below are Boolean wrappers set to false. Unboxing one that has been set
	 * to null would throw NullPointerException.
	 */
	private Boolean isSecure = false;
	
	/**
	 * Read once when the class loads; later changes in LoginConnection are not seen here.
	 */
	public static final boolean MILITARY_USE = LoginConnection.isMilitaryUse();
	
    private JTable migrateAuditTable;
	private JScrollPane migratePane;
	private JPanel migrateButtonPanel;

    private Boolean isAuditMigrate= false;
    private Boolean isAuditDbStatus= false;
    private Boolean isAuditDbLife = false;

	/**
	 * Returns the frame's own Vector, so changes made by a caller show up in this frame. It stays
	 * null if loading the register in the constructor threw.
	 */
	public Vector getConnRegVector() {
		return connRegVector;
	}
    
	// 构件构造函数,
	public MainFrame() {

		// Set before init, so anything built there can already use it.
		frame = this;
		this.setTitle(UniverLanguage.getString("MainFrame.title"));
		// 设置图标
		this.setIconImage(new ImageIcon(this.getClass().getResource("/images/aud_app.gif")).getImage());

		Dimension d = getToolkit().getScreenSize();
		// Fills the screen except for 30 pixels of height; a 1024x768 screen gives a 1024x738
		// window at the top left corner.
		this.setSize(d.width, d.height - 30);
		this.setLocation(0, 0);

		// Clicking the close box does nothing on its own; closing only happens through listeners
		// the frame registers.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		// init builds every component before addEventListener runs, so listeners are attached to
		// objects that exist.
		this.init();
		this.addEventListener();

		// Register loading and help setup share one try block. If loading the register throws,
		// help setup is skipped and the error is only printed.
		try {
			connRegVector = fileProcess.getConnectionRegister(systemInfo
					.getHostPath());
			oscarHelpBroker.initAppHelp("../doc/Help/index.html", "oauditor");
			oscarHelpBroker.enableHelpKey(this.getRootPane(),"default");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Runs last, once the window is fully built.
		ConnectWithNoLogin();
	}

	//登录类型不是普通登录时，重置登录注册信息
	private void ConnectWithNoLogin() {
		// A null register or login type 0 leaves the stored register untouched. Any other type is
		// overwritten with a new LoginRegister.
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
		// The toolbar goes NORTH and the split pane CENTER, so the split pane takes all remaining
		// space.
		content.setLayout(new BorderLayout());

		// 创建工具栏
		this.createToolBar();
		content.add(toolBar, BorderLayout.NORTH);

		// 设置工具栏构件状态
		this.setBarStatus();

		/* 创建主面板组件: SplitPane */
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		content.add(splitPane, BorderLayout.CENTER);
		splitPane.setOneTouchExpandable(true);
		// The divider starts 200 pixels from the left. Setting the last location too means the
		// one-touch expand button goes back to 200.
		splitPane.setDividerLocation(200);
		splitPane.setLastDividerLocation(200);

		// 创建 Left 滚动窗格,JTree.
		this.treeScrollPane = new JScrollPane();
		splitPane.setLeftComponent(this.treeScrollPane);

		// The tree is null until initJTree runs, so this call must come before it is added to the
		// viewport.
		this.initJTree();
		treeScrollPane.getViewport().add(this.tree, null);

		// 创建 Right 滚动窗格,AppPanel.
		rightScrollPane = new JScrollPane();
		splitPane.setRightComponent(rightScrollPane);

		rightPane = new JPanel();
		rightPane.setLayout(new BorderLayout());
		// rightPane sits inside a scroll pane, so panels taller or wider than the window can be
		// scrolled.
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
		this.setJMenuBar(menuBar);
		// Ties the menu bar to the help ID "menu" for context help.
		oscarHelpBroker.setHelpIDString(menuBar, "menu");

		// 系统SysMenu-----------------------------------------------------------------
		sysMenu = new JMenu(UniverLanguage.getString("MainFrame.sysMenu"));
		menuBar.add(sysMenu);
		// Menu mnemonics fire with Alt; the item accelerators below all use CTRL_MASK, so Alt+H
		// and Ctrl+H do not collide.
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
		// Audit, secure and constraint items start disabled because no connection exists when the
		// frame is built.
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
		// Registers helpItem with the help broker, which supplies its action.
		oscarHelpBroker.DisplayHelpFromSource(helpItem);
        
		// 关于.
		aboutItem = new JMenuItem(UniverLanguage.getString("MainFrame.aboutItem"));
		helpMenu.add(aboutItem);
		aboutItem.setFont(AuditResource.myFont);
		aboutItem.setMnemonic(KeyEvent.VK_B);
		aboutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B,
				InputEvent.CTRL_MASK));
	}

}
