/*
 * Shows a window with a tree of sequence clique nodes on the left and a table of the selected
 * node's records on the right, with refresh and close buttons below. The constructor lays out the
 * frame, shows it and calls reload. reload rebuilds the tree and table from the database through
 * load and then shows the root node. Selecting or double-clicking a tree node calls node_selected,
 * which chooses the table contents by the node's type and passes them to repaintTable. The fields
 * dmtnSelect and onSelect hold the node last shown and are set together before each node_selected
 * call, because node_selected and createJTableData both read them.
 */
package com.fenvevo.audit.gui.sca;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.gui.analys.AuditSecure;
import com.fenvevo.audit.gui.scc.SccTreeRenderer;
import com.fenvevo.audit.gui.scc.SeqCliqueNode;
import com.fenvevo.audit.gui.scc.SeqCliqueTipNode;
import com.fenvevo.audit.gui.secure.OracleNode;
import com.fenvevo.audit.util.DBAConnection;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ScaMain extends JFrame implements ActionListener {
    public MainFrame mf = null;

    private Font font = new Font("Dialog", Font.PLAIN, 12);

    private KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    private JSplitPane jspCenter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

    //左边树的滚动条
    private JScrollPane treeScrollPane = new JScrollPane();

    /**
     * Replaced on every reload by a tree built from a new sctn; null until the first load.
     */
    public JTree tree = null;

    /**
     * Tree node last shown; node_selected walks up from it to find the query for a type 2 node.
     */
    public DefaultMutableTreeNode dmtnSelect = null;

    /**
     * User object of dmtnSelect; createJTableData reads its type to decide how each record is
     * turned into a row.
     */
    public OracleNode onSelect = null;

    public SeqCliqueTipNode sctn = null;

    public DBAConnection dbac = null;

    //右边表格的滚动条
    private JScrollPane rightScrollPane = new JScrollPane();
    /**
     * Replaced on every reload by initTable; its columns are added and removed by hand because
     * automatic column creation is off.
     */
    public JTable table = null;

    //下面部分，放刷新，关闭按钮
    private JPanel jpSouth = new JPanel();

    private JButton jbFresh = new JButton(UniverLanguage.getString("ScaMain.jbFresh"));

    private JButton jbClose = new JButton(UniverLanguage.getString("ScaMain.jbClose"));

    public static void main(String[] args) {

    }

    //构造函数
    public ScaMain(MainFrame mf, DBAConnection dbac) {
        this.mf = mf;
        this.dbac = dbac;
        // Closing from the title bar disposes the frame, as the close button does.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        this.setIconImage(new ImageIcon(getClass().getResource(
                "/images/viewdataframe.gif")).getImage());
        this.setTitle(UniverLanguage.getString("ScaMain.title"));

        this.setSize(new Dimension(500, 300));
        this.setLocationRelativeTo(null);
        //构造函数 总控制部分
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        //布置中间部分，左边树，右边表格
        contentPane.add(jspCenter, BorderLayout.CENTER);

        jspCenter.setBorder(BorderFactory.createEtchedBorder());
        jspCenter.setOneTouchExpandable(true);
        // The tree pane starts 175 pixels wide, and the one-touch arrows restore that width after
        // the pane is collapsed.
        jspCenter.setDividerLocation(175);
        jspCenter.setLastDividerLocation(175);
        jspCenter.setLeftComponent(treeScrollPane);
        jspCenter.setRightComponent(rightScrollPane);

        //布置南边，放刷新按钮、关闭按钮
        contentPane.add(jpSouth, BorderLayout.SOUTH);

        jpSouth.setBorder(BorderFactory.createEtchedBorder());

        FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        jpSouth.setLayout(flowLayout);
        flowLayout.setVgap(10);
        flowLayout.setHgap(10);
        //刷新按钮
        jpSouth.add(jbFresh);
        jbFresh.setFont(font);
        jbFresh.registerKeyboardAction(this, enterKeyStroke, JComponent.WHEN_FOCUSED);
        jbFresh.setPreferredSize(new Dimension(80, 20));
        jbFresh.setMinimumSize(new Dimension(80, 20));
        jbFresh.setMaximumSize(new Dimension(80, 20));
        jbFresh.addActionListener(new ScaMain_RefreshButton_ActionAdapter(this));

        //关闭按钮
        jpSouth.add(jbClose);
        jbClose.setFont(font);
        jbClose.registerKeyboardAction(this, enterKeyStroke, JComponent.WHEN_FOCUSED);
        jbClose.setPreferredSize(new Dimension(80, 20));
        jbClose.setMinimumSize(new Dimension(80, 20));
        jbClose.setMaximumSize(new Dimension(80, 20));
        jbClose.addActionListener(new ScaMain_CloseButton_ActionAdapter(this));
        //添加 关闭窗口事件的监听器
        addWindowListener(new WindowAdapter() {
            // 点击关闭按钮时调用
            public void windowClosing(WindowEvent e) {
            }
        });

        //最后出显画面
        this.setVisible(true);

        //从系统中读数据，显示
        reload();

    }

    //载入数据、显示画面
    private void reload() {
        // The buttons stay disabled and the wait cursor stays on until the end of this method; an
        // exception from load leaves both in that state.
        makeButtonUnable();
        setCursor(Cursor.WAIT_CURSOR);

        // load builds a new tree and a new table. Adding them to the viewports replaces the
        // previous views, so a refresh swaps in the new components instead of keeping the old
        // ones.
        this.load(); //装载数据

        //左边的树，右边的表格
        treeScrollPane.getViewport().add(tree, null);
        // The root's user object must be an OracleNode; because it is shown first, every reload
        // returns the table to the root's view.
        dmtnSelect = (DefaultMutableTreeNode) ((DefaultTreeModel) tree.getModel()).getRoot();
        onSelect = (OracleNode) (dmtnSelect.getUserObject());
        rightScrollPane.getViewport().add(table, null);

        node_selected(onSelect);
        makeButtonEnable();
        setCursor(Cursor.DEFAULT_CURSOR);
    }

    private void makeButtonUnable() {
        jbFresh.setEnabled(false);
        jbClose.setEnabled(false);
    }

    private void makeButtonEnable() {
        jbFresh.setEnabled(true);
        jbClose.setEnabled(true);
    }

    //重置table及树的模型         
    private void load() {
        // A new SeqCliqueTipNode is made on each load, so nothing is carried over from the
        // previous tree.
        sctn = new SeqCliqueTipNode();
        sctn.DataToList(dbac);
        tree = sctn.ListToTree();
        initTree();

        // The table starts with the clique titles and one empty row; node_selected fills it
        // afterwards.
        initTable(AuditResource.CLIQUE_TITLE);
    }

    /**
     * Rebuilds the table for new content: all view columns are removed, the model receives the new
     * titles, data and widths, and one column with a ColoredTableCellRenderer is added for each
     * model column. This is done by hand because initTable turns off automatic column creation.
     */
    private void repaintTable(JTable table, String[] title, ArrayList alData, int[] width) {
        // The table's model must be the ScaTableModel set in initTable, or this cast throws.
        ScaTableModel tableModel = (ScaTableModel) (table.getModel());

        TableColumnModel columnModel = table.getColumnModel();
        //从这里开始，清空前面表格数据
        int columnCount = columnModel.getColumnCount();
        //移除所有列
        for (int i = 0; i < columnCount; columnCount--) {
            // i stays 0 while columnCount counts down, so column 0 is removed columnCount times and
            // no column is left.
            // For example, 4 columns means four removals at index 0.
            columnModel.removeColumn(columnModel.getColumn(i));
        }


        // The data passed here is null when there are no records; modifyData receives it as given.
        tableModel.modifyData(title, createJTableData(alData, title), width);
        int colWidth = 0;
        for (int i = 0; i < tableModel.getColumnCount(); i++) {
            colWidth = tableModel.getColumn(i).getWidth();
            table.addColumn(new TableColumn(i, colWidth, new ColoredTableCellRenderer(),
                    null));
        }

        table.selectAll();
        // An event built from the model alone reports that every row may have changed, so the
        // table redraws all of them.
        table.tableChanged(new TableModelEvent(tableModel));
        table.repaint();
        return;
    }

    /**
     * Converts each record to a string row through toStringList, choosing the record class by
     * onSelect.type: 12 casts to AuditSeqClique and 2 casts to AuditSecure.
     */
    private String[][] createJTableData(ArrayList alData, String[] title) {
        // The null and empty checks come before title is read, so node_selected's call with a null
        // title and null data returns here without using title. An empty list also yields null
        // rather than an empty array.
        if (alData == null) {
            return null;
        }
        int iDataCount = alData.size();
        if (iDataCount <= 0) {
            return null;
        }

        // Each row is title.length cells wide, so a record must have at most that many fields;
        // fewer leaves the rest null. For example, four clique fields under a ten-column title
        // fill cells 0 to 3.
        String[][] data = new String[iDataCount][title.length];
        for (int i = 0; i < iDataCount; i++) {
            String[] row = null;
            // Only types 12 and 2 set row. node_selected passes data only for these two types, so
            // any other type returns early above and never reaches this loop.
            if (onSelect.type == 12) {
                row = ((AuditSeqClique) alData.get(i)).toStringList();
            } else if (onSelect.type == 2) {
                row = ((AuditSecure) alData.get(i)).toStringList();
            }

            for (int j = 0; j < row.length; j++) {
                data[i][j] = row[j];
            }
        }

        return data;
    }

    // 刷新
    public void RefreshButton_ActionPerformed(ActionEvent e) {
        // Rebuilds the tree and table from the database, so the view returns to the root node.
        this.reload();
    }

    // 关闭
    public void CloseButton_ActionPerformed(ActionEvent e) {
        System.gc();
        this.dispose();
    }

    public void actionPerformed(ActionEvent e) {
    }

    //--------------------------------- 树及表格的初始化
    /**
     * 树及其相关事件的初始化
     */
    private void initTree() {
        // Single selection keeps dmtnSelect and onSelect pointing at exactly one node.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        tree.setShowsRootHandles(true); // 显示展开符
        tree.putClientProperty("JTree.lineStyle", "Angled"); // 显示树枝
        // A JTree shows per-node tooltips only once it is registered with the tooltip manager.
        ToolTipManager.sharedInstance().registerComponent(tree); // 设置鼠标提示

        //不可编辑
        tree.setEditable(false);

        //绘制器
        tree.setCellRenderer(new SccTreeRenderer());

        // 添加监听
        tree.addTreeSelectionListener(new SeqCliqueTreeSelectionListener());
        // A left double click runs node_selected again even on the node that is already selected,
        // which the selection listener skips because the selection does not change.
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // 双击
                if (e.getClickCount() >= 2 && e.getButton() == MouseEvent.BUTTON1) {
                    TreePath tp = tree.getPathForLocation(e.getX(), e.getY());
                    // A click outside any row gives a null path and is ignored.
                    if (tp != null) {
                        dmtnSelect = (DefaultMutableTreeNode) tp.getLastPathComponent();
                        onSelect = (OracleNode) dmtnSelect.getUserObject();
                        node_selected(onSelect);
                    }
                }
            }
        });
    }

    /**
     * 表格及其相关事件的初始化
     * 
     * @param title
     */
    private void initTable(String[] title) {
        table = new JTable();
        //设置1个项目选中 状态

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // With automatic resizing off, columns keep the widths from the model, and the scroll pane
        // scrolls sideways when they are wider than the view.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        table.setShowGrid(true);
        // With automatic column creation off, setModel adds no columns; the loop below adds them,
        // and repaintTable does the same after each data change.
        table.setAutoCreateColumnsFromModel(false);
        table.setRowHeight(20);

        // One row of nulls sized to the titles gives the model its column count before any data is
        // loaded.
        String[][] strConts = new String[1][title.length];

        //先去好包装类，加了数据，直接加入表格中
        ScaTableModel tableModel = new ScaTableModel(title, strConts);
        table.setModel(tableModel);
        TableColumn tc = null;
        int colWidth = 0;
        for (int i = 0; i < tableModel.getColumnCount(); i++) {
            colWidth = tableModel.getColumn(i).getWidth();
            tc = new TableColumn(i, colWidth, new ColoredTableCellRenderer(), null);
            table.addColumn(tc);
        }
    }

    private void showErrDialog(String msg) {
        JOptionPane.showMessageDialog(this, msg,
                UniverLanguage.getString("ScaMain.error"),
                JOptionPane.ERROR_MESSAGE);
    }

    private void showMsgDialog(String msg) {
        JOptionPane.showMessageDialog(this, msg,
                UniverLanguage.getString("ScaMain.successed"),
                JOptionPane.PLAIN_MESSAGE);
    }

    /**
     * Acts only when a path is added, not when the old one is removed, so each change of selection
     * shows one node.
     */
    private class SeqCliqueTreeSelectionListener implements TreeSelectionListener {
        public void valueChanged(TreeSelectionEvent e) {
            // Exceptions from the query or the repaint are printed here and are not passed on to
            // Swing's event handling.
            try {
                TreePath tp = e.getPath();
                if (e.isAddedPath()) {
                    dmtnSelect = (DefaultMutableTreeNode) tp.getLastPathComponent();
                    onSelect = (OracleNode) dmtnSelect.getUserObject();
                    node_selected(onSelect);
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

    /**
     * Fills the table by node type. Type 12 refreshes the node's own content and uses its titles,
     * type 2 queries the records for that node, and any other type empties the table.
     */
    private void node_selected(OracleNode onSelect) {
        if (onSelect.type == 12) {
            onSelect.refreshContent(dbac);

            repaintTable(table, onSelect.getTitle(), onSelect.getContent(),
                    AuditResource.SEQCLIQUE_TABLE_WIDTH);

        } else if (onSelect.type == 2) {
            //重新查询数据
            onSelect.alContent = null;

            // alContent is set to null before the query, so if the query throws, the node keeps no
            // records from an earlier selection. A type 2 node sits two levels below a
            // SeqCliqueNode, and its position among its parent's children picks the records; for
            // example, the third child gives inx 2.
            DefaultMutableTreeNode pdmtn = (DefaultMutableTreeNode) dmtnSelect.getParent();
            int inx = pdmtn.getIndex(dmtnSelect);
            DefaultMutableTreeNode ppdmtn = (DefaultMutableTreeNode) pdmtn.getParent();
            SeqCliqueNode scn = (SeqCliqueNode) ppdmtn.getUserObject();
            onSelect.alContent = scn.queryAuditSecure(dbac, inx);

            repaintTable(table, AuditResource.SECURE_TITLE, onSelect.getContent(),
                    AuditResource.SECURE_TABLE_WIDTH);

        } else //不显示数据
        {
            // Null titles, data and widths: createJTableData returns null before reading the
            // titles, and modifyData receives the nulls.
            repaintTable(table, null, null, null);
        }
    }
}
