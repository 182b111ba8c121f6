package com.fenvevo.audit.gui;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.LoginDialog;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.sca.ScaMain;
import com.fenvevo.audit.gui.scc.SccMain;
import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.node.DatabaseNode;
import com.fenvevo.audit.node.DbLifeNode;
import com.fenvevo.audit.node.DefaultNode;
import com.fenvevo.audit.node.DumpTipNode;
import com.fenvevo.audit.node.HostNode;
import com.fenvevo.audit.node.LogTipNode;
import com.fenvevo.audit.node.MacTipNode;
import com.fenvevo.audit.node.MigrateNode;
import com.fenvevo.audit.node.Node;
import com.fenvevo.audit.node.ObjectTipNode;
import com.fenvevo.audit.node.PrivNode;
import com.fenvevo.audit.node.SequenceTipNode;
import com.fenvevo.audit.node.StateNode;
import com.fenvevo.audit.node.StmtNode;
import com.fenvevo.audit.node.TableTipNode;
import com.fenvevo.audit.node.TipNode;
import com.fenvevo.audit.node.UserTipNode;
import com.fenvevo.audit.node.ViewTipNode;
import com.fenvevo.audit.util.DBAConnection;
import com.fenvevo.help.OscarContextSetting;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Observer;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Main audit window. It keeps the tree of audit nodes, the configuration, trail, secure, clique
 * and dump tables, and the controls for the separation-of-duties state. The user object of every
 * tree node is expected to be a Node, and the root's user object a HostNode.
 */
public class MainFrame extends JFrame implements Observer {

    private JMenuItem beginItem;
    private JMenuItem endItem;
    private JButton startSecureBtn;
    private JButton dropSecureBtn;

    private JTree tree;
    private JTable confTable;
    private JTable logConfTable;
    private JTable trailTable;
    private JTable secureTable;
    private JTable cliqueTable;

    private JButton secureBtn;
    private JButton analysBtn;
    private JTable dumpInfoTable;

    private LoginDialog myDlg;
    private DBAConnection mainConn;
    protected DBAConnection auditConn;


    private boolean onSecure = false;
    private Boolean isSecure = false;
    private Boolean isAuditMigrate = false ;
    private Boolean isAuditDbStatus = false ;
    private Boolean isAuditDbLife = false ;

    /**
     * Read once, when the class loads. Later changes to the login setting are not seen by this
     * flag.
     */
    public  static final boolean MILITARY_USE = LoginConnection.isMilitaryUse() ;

    /**
     * 刷新三员分立状态对应的按钮和菜单
     **/
    private void on_refreshSecure() {
        // This reads the state through mainConn and treats any value other than 1 as off, -1
        // included. on_begin and on_end instead read through auditConn and stop on -1 without
        // touching the controls.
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
        ret = auditConn.querySecureState();
        // A -1 result leaves the buttons, menu items and onSecure unchanged and shows no dialog.
        if (ret == -1) return;
        onSecure = (ret == 1);
        // If the state is already on, the controls are brought into line with it and the user gets
        // an error dialog. No change is sent to the server.
        if (onSecure) {
            startSecureBtn.setEnabled(false);
            beginItem.setEnabled(false);
            dropSecureBtn.setEnabled(true);
            endItem.setEnabled(true);
            showErrDialog(UniverLanguage.getString("MainFrame.securityOpened"));
        } else {
            ret = auditConn.changeSecureState(true);
            // Only -2 counts as failure here. Every other return value, -1 included, is taken as
            // success and switches the controls.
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
        ret = auditConn.querySecureState();
        // Same rule as on_begin: -1 aborts silently, and only -2 from changeSecureState counts as
        // failure.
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
        ret = auditConn.cleanAuditConf();
        // Only -2 means failure. The node caches are refreshed before on_qconf runs so that the
        // query shows the emptied configuration.
        int err = -2;
        if (ret != err) {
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
        // the list must be an AuditNode, or the cast throws. Types 14 and 19 are refreshed here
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
            if (type == 1 ||
                    type == 2 ||
                    type == 4 ||
                    type == 8 ||
                    type == 10 ||
                    type == 12 ||
                    type == 14 ||
                    type == 16 ||
                    type == 18 ||
                    type == 19
                    ) {
                ((AuditNode) child).refreshConfList(auditConn);
            }
            cleanNodeConfData(childNode);
        }
    }

    /**
     * 清理审计记录
     */
    private void on_clean_trail() {
        int ret = 0;
        ret = auditConn.cleanAuditTrail();
        // Only -2 means failure. Each of the trail, secure and clique caches is refreshed before
        // its own query runs, so all three tables show the cleared data.
        int err = -2;
        if (ret != err) {
            cleanAllTrailData();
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
            if (type == 1 ||
                    type == 2 ||
                    type == 4 ||
                    type == 8 ||
                    type == 10 ||
                    type == 12 ||
                    type == 16 ||
                    type == 18) {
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
            if (type == 1 ||
                    type == 2 ||
                    type == 4 ||
                    type == 8 ||
                    type == 10 ||
                    type == 12 ||
                    type == 16 ||
                    type == 18) {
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
            if (type == 1 ||
                    type == 2 ||
                    type == 4 ||
                    type == 8 ||
                    type == 10 ||
                    type == 12 ||
                    type == 16 ||
                    type == 18) {
                ((AuditNode) child).refreshCliqueList(auditConn);
            }
            cleanNodeCliqueData(childNode);
        }
    }

    /**
     * 关于
     */
    private void on_about() {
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
        // Handles a tree selection. Children are loaded lazily on the first selection, and the
        // right pane is then repainted for every node type, including types not handled below.
        resetPageAndButton();
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree.getModel().getRoot();
        DefaultMutableTreeNode parentNode = selectNode;
        Node parent = (Node) parentNode.getUserObject();
        int parentType = parent.getNodeType();

        if (parentType == 0) {
            // The check is on the root's child count, so the fixed top-level children are added
            // only while the root is still empty, which means once.
            if (rootNode.getChildCount() == 0) {
                String user = myDlg.getLc().getLr().getUsername();
                // With MILITARY_USE the full set of children is built whatever the login user is.
                // The secure-mode user checks below are skipped.
                if (MILITARY_USE) {
                    createSimpleNode(new PrivNode(UniverLanguage.getString("MainFrame.PrivNode")), parentNode);
                    createSimpleNode(new StmtNode(UniverLanguage.getString("MainFrame.StmtNode")), parentNode);
                    createSimpleNode(new UserTipNode(UniverLanguage.getString("MainFrame.UserTipNode")), parentNode);
                    // The database is taken from the root's user object, so that object must be a
                    // HostNode.
                    createSimpleNode(new ObjectTipNode(UniverLanguage.getString("MainFrame.ObjectTipNode"), ((HostNode) rootNode.getUserObject()).getDatabase()), parentNode);
                    createSimpleNode(new DefaultNode(UniverLanguage.getString("MainFrame.DefaultNode")), parentNode);
                    // The MAC and log nodes need a secure server. The dump node also needs
                    // isAuditorDump.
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
        } else if (parentType == 1
                || parentType == 2
                || parentType == 20
                || parentType == 22
                || parentType == 21
                || parentType == 4
                || parentType == 8
                || parentType == 10
                || parentType == 12
                || parentType == 14
                || parentType == 16
                || parentType == 18
                || parentType == 19) {
            // Types 20, 21 and 22 are AuditNodes that show only a trail table. They load no
            // configuration and have no secure or clique table.
            AuditNode node = (AuditNode) parent;
            // The configuration list is fetched only while it is empty, so a filled list acts as a
            // cache. An empty result is fetched again on every selection. The message is cleared
            // before the refresh and checked after it.
            if (node.getConfList().size() == 0
                    && parentType != 20
                    && parentType != 22
                    && parentType != 21) {
                LoginConnection.setMsgNull();
                node.refreshConfList(auditConn);
                LoginConnection.checkErr(this, UniverLanguage.getString("MainFrame.RefreshError"));
            }
            if (parentType != 20
                    && parentType != 22
                    && parentType != 21) {
                ArrayList confList = node.getConfList();
                if (confList != null) {
                    // Type 18 uses the log configuration table and type 19 the dump information
                    // table. Every other type uses the common configuration table.
                    if (parentType == 18) {
                        repaintLogConfTable(logConfTable, node.getConfTitles(), confList);
                    } else if (parentType == 19) {
                        repaintDumpInfoTable(dumpInfoTable, node.getConfTitles(), confList, AuditResource.DUMPINFO_TABLE_WIDTH);
                    } else {
                        repaintConfTable(confTable, node.getConfTitles(), confList);
                    }
                }
            }
            // Types 14 and 19 have no trail table. The width set is chosen by type: 1→0; 2, 20,
            // 21, 22→1; 4→2; 8, 10, 12→3; 16→4. Anything else, which here can only be 18, maps to
            // 5. Both width arrays therefore need at least six entries.
            if (parentType != 14 && parentType != 19) {
                // 按结点类型选择审计记录表的列宽
                int trailIndex;
                if (parentType == 1) {
                    trailIndex = 0;
                } else if (parentType == 2
                        || parentType == 20
                        || parentType == 22
                        || parentType == 21) {
                    trailIndex = 1;
                } else if (parentType == 4) {
                    trailIndex = 2;
                } else if (parentType == 8 || parentType == 10 || parentType == 12) {
                    trailIndex = 3;
                } else if (parentType == 16) {
                    trailIndex = 4;
                } else {
                    trailIndex = 5;
                }
                ArrayList trailList = node.getTrailList();
                if (trailList != null) {
                    // An empty trail list uses the initial widths. A filled list uses the normal
                    // widths.
                    if (trailList.size() == 0) {
                        repaintTrailTable(trailTable, node.getTrailTitles(), trailList, AuditResource.TRAIL_TABLE_INIT_WIDTH[trailIndex], 1);
                    } else {
                        repaintTrailTable(trailTable, node.getTrailTitles(), trailList, AuditResource.TRAIL_TABLE_WIDTH[trailIndex], 1);
                    }
                }
            }
            if (parentType != 14 && parentType != 19
                    && parentType != 20
                    && parentType != 22
                    && parentType != 21) {
                ArrayList secureList = node.getSecureList();
                if (secureList != null) {
                    repaintTrailTable(secureTable, node.getSecureTitles(), secureList, AuditResource.SECURE_TABLE_WIDTH, 2);
                }
            }
            if (parentType != 14 && parentType != 19
                    && parentType != 20
                    && parentType != 22
                    && parentType != 21) {
                ArrayList cliqueList = node.getCliqueList();
                if (cliqueList != null) {
                    repaintTrailTable(cliqueTable, node.getCliqueTitles(), cliqueList, AuditResource.CLIQUE_TABLE_WIDTH, 3);
                }
            }
        } else if (parentType == 3 || parentType == 5 || parentType == 7 || parentType == 9
                || parentType == 11 || parentType == 15 || parentType == 17) {
            // Tip nodes load their children once, through mainConn rather than auditConn. If the
            // sub list is null, nothing is added or repainted. If it is empty, the node stays
            // childless and is queried again on the next selection.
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
        } else if (parentType == 6) {
            // A database node gets three fixed children, for tables, views and sequences. Its
            // display name is passed to each as the object owner.
            if (parentNode.getChildCount() == 0) {
                DatabaseNode node = (DatabaseNode) parent;
                String objectOwner = node.getDisplayName();
                createSimpleNode(new TableTipNode(UniverLanguage.getString("MainFrame.TableTipNode"), node.getDatabase(), objectOwner), parentNode);
                createSimpleNode(new ViewTipNode(UniverLanguage.getString("MainFrame.ViewTipNode"), node.getDatabase(), objectOwner), parentNode);
                createSimpleNode(new SequenceTipNode(UniverLanguage.getString("MainFrame.SequenceTipNode"), node.getDatabase(), objectOwner), parentNode);
                repaintTree(parentNode);
            }
        }
        repaintRightPane(parent, tabPageIndex);
    }

    /**
     * Wraps the content in a new tree node and appends it. Listeners are not notified here;
     * callers follow up with repaintTree.
     */
    private void createSimpleNode(Object content, DefaultMutableTreeNode parent) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(content);
        parent.add(node);
    }

    /**
     * 重画树
     **/
    public void repaintTree(DefaultMutableTreeNode node) {
        // The node must already be in this tree's model. Its full path is expanded, then selected.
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
        // Rebuilds the columns from the model. The count is taken first and index 0 is always
        // removed, because each removal shifts the remaining columns down.
        ConfTableModel model = (ConfTableModel) table.getModel();
        TableColumnModel columnModel = table.getColumnModel();
        int columnCount = columnModel.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            columnModel.removeColumn(columnModel.getColumn(0));
        }
        model.modifyData(titles, confData);
        // Column 0 gets the tip renderer and no editor. Column 1 gets a check box renderer and
        // editor, and column 2 an OPT_RESULT combo box. Columns past 2 get null for both, so the
        // table's defaults apply.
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
            // The width comes from the model's own column description, not from the column that
            // was just removed.
            TableColumn column = new TableColumn(i, model.getColumn(i).getWidth(), renderer, editor);
            confTable.addColumn(column);
        }
        table.selectAll();
        table.tableChanged(new TableModelEvent(model));
        table.repaint();
        // After every configuration repaint both buttons are disabled.
        secureBtn.setEnabled(false);
        analysBtn.setEnabled(false);
    }

    /**
     * 重画Log配置列表
     **/
    private void repaintLogConfTable(JTable table, String[] titles, ArrayList confData) {
        // Same column rebuild as repaintConfTable. Columns 0 and 1 differ only in renderer type.
        // Column 2 edits with LOG_ACTION and column 3 with OPT_RESULT, both using the default
        // renderer.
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

    /**
     * Rows are rebuilt from the configuration list by createDumpData using the titles. The widths
     * go to the model. Each column gets a coloured renderer and no editor of its own. Unlike the
     * configuration tables, the secure and analysis buttons are left as they are.
     */
    private void repaintDumpInfoTable(JTable table, String[] titles, ArrayList confData, int[] widths) {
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

}
