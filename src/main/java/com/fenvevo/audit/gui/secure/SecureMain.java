/*
 * Opens a window for one configuration, given by name, type, statement and ID. It loads that
 * configuration's records through a DBAConnection into a RootNode, shows them as a JTree on the
 * left, and shows the selected node's details in a SecureTableModel table on the right. The fields
 * dmtnSelect and onSelect hold the current selection: tree selection and double-click set them,
 * and the button handlers read them to choose a dialog or a delete. Which buttons are enabled
 * follows the selected node's type. The constructor shows the frame and then calls reload, which
 * must build the tree and table before the first repaintTable.
 */
package com.fenvevo.audit.gui.secure;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.util.DBAConnection;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Implements ActionListener so the frame itself can be passed to registerKeyboardAction for each
 * button; the click work goes through the separate adapter classes.
 */
public class SecureMain
    extends JFrame
    implements ActionListener{
  public MainFrame mf = null;
//////////////////////////////////////
  private Font    font = new Font("Dialog", Font.PLAIN, 12);
  /**
   * Plain Enter with no modifiers, shared by all five buttons.
   */
  private KeyStroke enterKeyStroke =
      KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
 
  /**
   * The tree goes on the left and the table on the right of this split.
   */
  private JSplitPane jspCenter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
  private JScrollPane treeScrollPane = new JScrollPane();

  public JTree tree = null;
  /**
   * Tree node currently selected; it is reset to the root on every reload.
   */
  public DefaultMutableTreeNode dmtnSelect = null;
  /**
   * User object of dmtnSelect; its type field decides enabled buttons, the Add/Modify dialog and
   * the delete branch.
   */
  public OracleNode onSelect = null; ///to record OracleNode type of be selected
  /**
   * Rebuilt on every load; its sn child is used when a clique is deleted.
   */
  public RootNode rn = null; ///DataSource root
  public String strConfName = null;
  public DBAConnection dbac = null;
  /**
   * confType, strConfStmt and confID are copied into the RootNode in load, with strConfStmt
   * becoming rn.strName.
   */
  public int confType = 0;
  public String strConfStmt = null;
  public int confID = 0;
  private JScrollPane rightScrollPane = new JScrollPane();
  public JTable table = null;

  private JPanel jpSouth = new JPanel();
  private JButton jbAdd = new JButton(UniverLanguage.getString("SecureMain.jbAdd"));
  private JButton jbModify = new JButton(UniverLanguage.getString("SecureMain.jbModify"));
  private JButton jbDelete = new JButton(UniverLanguage.getString("SecureMain.jbDelete"));
  private JButton jbFresh = new JButton(UniverLanguage.getString("SecureMain.jbFresh"));
  private JButton jbClose = new JButton(UniverLanguage.getString("SecureMain.jbClose"));
  // Construct the frame.
  public SecureMain(MainFrame mf, String strConfName, DBAConnection dbac,
                    int confType, String strConfStmt,int confID) {
/////////////////////////////
    this.mf = mf;
    this.strConfName = strConfName;
    this.dbac = dbac;
    this.confType = confType;
    this.strConfStmt = strConfStmt;
    this.confID = confID;
    // Closing releases only this frame, not the application.
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setIconImage(new ImageIcon(getClass().getResource(
        "/images/viewdataframe.gif")).getImage());
    this.setTitle(UniverLanguage.getString("SecureMain.title") + strConfName);
    this.setSize(new Dimension(500, 300));
    this.setLocationRelativeTo(null); //fang zhong
    Container contentPane = this.getContentPane();
    contentPane.setLayout(new BorderLayout());
//////////////////Center Panel///////////////////////
    contentPane.add(jspCenter, BorderLayout.CENTER);
    jspCenter.setBorder(BorderFactory.createEtchedBorder());
    jspCenter.setOneTouchExpandable(true);
    // Starts the divider at 275 px of the 500 px window width.
    jspCenter.setDividerLocation(275);
    jspCenter.setLastDividerLocation(275);
///////////////////Left Node Tree/////////////////////
    jspCenter.setLeftComponent(treeScrollPane);
/////////////////Tabel panel//////////////////
    jspCenter.setRightComponent(rightScrollPane);
      //end jspCenter

///////////////////South Panel///////////////////////
    contentPane.add(jpSouth, BorderLayout.SOUTH);
    jpSouth.setBorder(BorderFactory.createEtchedBorder());
    BorderLayout bl = new BorderLayout();
    jpSouth.setLayout(bl);
    bl.setVgap(10);
    bl.setHgap(10);
    JPanel jpWest = new JPanel();
    jpSouth.add(jpWest, BorderLayout.WEST);
    jpWest.add(jbAdd, null);
    jbAdd.setFont(font);
    // Condition 0 is WHEN_FOCUSED, so Enter on the focused button is routed to this frame's
    // actionPerformed.
    jbAdd.registerKeyboardAction(this, enterKeyStroke, 0);
    // Minimum, preferred and maximum are all set to 80x20 so FlowLayout keeps each button the same
    // size.
    jbAdd.setPreferredSize(new Dimension(80, 20));
    jbAdd.setMinimumSize(new Dimension(80, 20));
    jbAdd.setMaximumSize(new Dimension(80, 20));
    jbAdd.addActionListener(new SecureMain_AddButton_ActionAdapter(this));

    jpWest.add(jbModify, null);
    jbModify.setFont(font);
    jbModify.registerKeyboardAction(this, enterKeyStroke, 0);
    jbModify.setPreferredSize(new Dimension(80, 20));
    jbModify.setMinimumSize(new Dimension(80, 20));
    jbModify.setMaximumSize(new Dimension(80, 20));
    jbModify.addActionListener(new SecureMain_ModifyButton_ActionAdapter(this));

    jpWest.add(jbDelete, null);
    jbDelete.setFont(font);
    jbDelete.registerKeyboardAction(this, enterKeyStroke, 0);
    jbDelete.setPreferredSize(new Dimension(80, 20));
    jbDelete.setMinimumSize(new Dimension(80, 20));
    jbDelete.setMaximumSize(new Dimension(80, 20));
    jbDelete.addActionListener(new SecureMain_DeleteButton_ActionAdapter(this));

    JPanel jpEast = new JPanel();
    jpSouth.add(jpEast, BorderLayout.EAST);
    jpEast.add(jbFresh, null);
    jbFresh.setFont(font);
    jbFresh.registerKeyboardAction(this, enterKeyStroke, 0);
    jbFresh.setPreferredSize(new Dimension(80, 20));
    jbFresh.setMinimumSize(new Dimension(80, 20));
    jbFresh.setMaximumSize(new Dimension(80, 20));
    jbFresh.addActionListener(new SecureMain_RefreshButton_ActionAdapter(this));

    jpEast.add(jbClose, null);
    jbClose.setFont(font);
    jbClose.registerKeyboardAction(this, enterKeyStroke, 0);
    jbClose.setPreferredSize(new Dimension(80, 20));
    jbClose.setMinimumSize(new Dimension(80, 20));
    jbClose.setMaximumSize(new Dimension(80, 20));
    jbClose.addActionListener(new SecureMain_CloseButton_ActionAdapter(this));

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
      }
    });
///////////////////////
    this.setVisible(true);
////////////////////////////
    reload();
/////////////////////////////
  } //constructor
///////////////////////////////
  private void reload(){
    // Buttons stay off while loading so no handler runs against a half-built tree;
    // makeButtonEnable(1) turns them back on afterwards.
    makeButtonUnable();
    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
//////////////////////////////
    load();
    // Each reload makes a new JTree and JTable, which are placed into the existing scroll-pane
    // viewports.
    treeScrollPane.getViewport().add(tree);
    dmtnSelect =
        (DefaultMutableTreeNode) ( (DefaultTreeModel) tree.getModel()).getRoot();
    // The root's user object must be a RootNode, because makeButtonEnable(1) below casts it to
    // that type.
    onSelect = (OracleNode) dmtnSelect.getUserObject();
//////////////////////////////////////
    rightScrollPane.getViewport().add(table);
    // Fills the table with the root's data as the initial view.
    repaintTable(onSelect);
/////////////////////////////Button can use
    makeButtonEnable(1);
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
///////////////////////////////////////
  //////////Button make////////////
  private void makeButtonUnable(){
    jbAdd.setEnabled(false);
    jbModify.setEnabled(false);
    jbDelete.setEnabled(false);
    jbFresh.setEnabled(false);
    jbClose.setEnabled(false);
  }

  /**
   * Type follows OracleNode.type. 0 leaves only Refresh and Close on, 1 is the root, 2 turns all
   * on, 3 is a clique, and 4 leaves only Delete, Refresh and Close. Any other value turns
   * everything off, including Close. For example, type 3 with tn set gives Add off and Modify,
   * Delete, Refresh and Close on.
   */
  private void makeButtonEnable(int type){
    if(type == 0){
      jbAdd.setEnabled(false);
      jbModify.setEnabled(false);
      jbDelete.setEnabled(false);
      jbFresh.setEnabled(true);
      jbClose.setEnabled(true);
    }
    else if(type == 1){
      // Add at the root is allowed only while the root has no sn child yet.
      if(((RootNode)onSelect).sn == null)jbAdd.setEnabled(true);
      else jbAdd.setEnabled(false);
      jbModify.setEnabled(false);
      jbDelete.setEnabled(false);
      jbFresh.setEnabled(true);
      jbClose.setEnabled(true);
    }
    else if(type == 2){
      jbAdd.setEnabled(true);
      jbModify.setEnabled(true);
      jbDelete.setEnabled(true);
      jbFresh.setEnabled(true);
      jbClose.setEnabled(true);
    }
    else if(type == 3){
      // Add on a clique is allowed only while it has no tn child yet.
      if(((CliqueNode)onSelect).tn == null)jbAdd.setEnabled(true);
      else jbAdd.setEnabled(false);
      jbModify.setEnabled(true);
      jbDelete.setEnabled(true);
      jbFresh.setEnabled(true);
      jbClose.setEnabled(true);
    }
    else if(type == 4){
      jbAdd.setEnabled(false);
      jbModify.setEnabled(false);
      jbDelete.setEnabled(true);
      jbFresh.setEnabled(true);
      jbClose.setEnabled(true);
    }
    else{
      makeButtonUnable();
    }
  }

  /**
   * Reads the data through DataToList and converts it with ListToTree. Then initTree attaches
   * listeners to that new tree and initTable makes a fresh table, so this order must hold.
   */
  private void load(){
  /////////////////////
    rn = new RootNode();
    rn.confType = this.confType;
    rn.strName = strConfStmt;
    rn.ID = confID;
    rn.DataToList(dbac);
  /////////////////////
    tree = rn.ListToTree();
  //////////////////////////
    initTree();
//////////////////////table
    initTable();
  }
  /////////////////////////////
  private void repaintTable(OracleNode on){
    // The cast relies on initTable having set a SecureTableModel.
    SecureTableModel model = (SecureTableModel) table.getModel();
    model.modify(on);
    table.selectAll();
    // A TableModelEvent built from just the model tells the JTable that every row may have
    // changed, so it re-reads the model.
    table.tableChanged(new TableModelEvent(model));
    table.repaint();
  }

  /////////////////////////////
  public void actionPerformed(ActionEvent e) {
  }

  /**
   * Picks the dialog by node type: 1 (root) opens SecureAddDlg with the configuration name, 2
   * opens CliqueAddDlg and 3 opens TriggerAddDlg. Other types do nothing. The string arguments are
   * the dialog captions.
   */
  public void AddButton_ActionPerformed(ActionEvent e) {
    if(onSelect.type == 1){  ///Select AddSecEvent(...)
      SecureAddDlg sad = new SecureAddDlg(this,
          "Select AddSecEvent( ... )",
          this.strConfName);
      sad.setVisible(true);
    }
    else if(onSelect.type == 2){  //Select AddActionClique(...)
      CliqueAddDlg cad = new CliqueAddDlg(this,
          "Select AddActionClique( ... )");
      cad.setVisible(true);
    }
    else if(onSelect.type == 3){
      TriggerAddDlg tad = new TriggerAddDlg(this,
              "<html><font size = 3>Select AudAddTrigger( ... )<br>Select AlterCliqueTrigger( ... )</font></html>");
      tad.setVisible(true);
    }
  }
  ///////////////////////////////////////
  public void ModifyButton_ActionPerformed(ActionEvent e) {
    ModifyButton_ActionPerformed();
  }

  /**
   * No-argument form shared by the Modify button and tree double-click. Only types 2 and 3 have a
   * modify dialog; any other type is ignored.
   */
  private void ModifyButton_ActionPerformed() {
    if(onSelect.type == 2){
      SecureModifyDlg  smd = new SecureModifyDlg(this,
          "Select Alter_SecEvent_Conf( ... )");
      smd.setVisible(true);
    }
    else if(onSelect.type == 3){
      CliqueModifyDlg cmd = new CliqueModifyDlg(this,
          "<html><font size = 3>Select AlterCliqueTime( ... )<br>Select AlterCliqueMaxnum( ... )</font></html>");
      cmd.setVisible(true);
    }
  }
  ///////////////////////////////////////
  public void DeleteButton_ActionPerformed(ActionEvent e) {
    // Each branch asks for confirmation first. Only YES goes on, since both NO and a closed dialog
    // return.
    int confirm = -1;
    if(onSelect.type == 2){
      confirm = JOptionPane.showOptionDialog(null,
          UniverLanguage.getString("SecureMain.confirmDeleteSecEvent"),
          UniverLanguage.getString("SecureMain.deleteSecEvent"),
          JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE,
          null,
          null,
          null);
      if(confirm == JOptionPane.NO_OPTION || confirm == JOptionPane.CLOSED_OPTION)return;
      // On a false result an error is shown and the tree is left unchanged.
      boolean b = rn.deleteSecureEvent(dbac);
      if(!b){
        showErrDialog(UniverLanguage.getString("SecureMain.deleteSecEventFailed"));
        return;
      }
    }//end secure event
    else if(onSelect.type == 3){
      CliqueNode cn = (CliqueNode)onSelect;
      confirm = JOptionPane.showOptionDialog(null,
          UniverLanguage.getString("SecureMain.confirmDelete.1")
          + cn.strName + UniverLanguage.getString("SecureMain.confirmDelete.2"),
          UniverLanguage.getString("SecureMain.confirmDelete.title"),
          JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE,
          null,
          null,
          null);
      if(confirm == JOptionPane.NO_OPTION || confirm == JOptionPane.CLOSED_OPTION)return;
      // The clique is deleted by its ID through the root's sn node.
      boolean b = rn.sn.deleteCliqueEvent(dbac,cn.ID);
      if(!b){
        showErrDialog(UniverLanguage.getString("SecureMain.deteleFailed"));
        return;
      }//has error
    }//end Clique Event
    else if(onSelect.type == 4){
      confirm = JOptionPane.showOptionDialog(null,
              UniverLanguage.getString("SecureMain.confirmDeleteTriggerEvent"),
              UniverLanguage.getString("SecureMain.deleteTriggerEvent"),
              JOptionPane.YES_NO_OPTION,
              JOptionPane.QUESTION_MESSAGE,
              null,null,null);
      if(confirm == JOptionPane.NO_OPTION || confirm == JOptionPane.CLOSED_OPTION) return;
      // the trigger belongs to the clique node above it
      DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)(dmtnSelect.getParent());
      CliqueNode cn = (CliqueNode)parentNode.getUserObject();
      boolean b = cn.deleteTriggerEvent(dbac);
      if(!b){
        showErrDialog(UniverLanguage.getString("SecureMain.deleteTriggerEventFailed"));
        return;
      }//has error
    }
    else{
      // Types 0, 1 and other values have no delete action.
      return;
    }
    // After the database delete succeeds, the node is removed from the model and its parent is
    // selected. That selection fires SecureTreeSelectionListener, which moves onSelect, the
    // buttons and the table to the parent. The root has no parent, so it is never removed here.
    if(dmtnSelect != null && dmtnSelect.getParent() != null){
      DefaultTreeModel dtm = (DefaultTreeModel)tree.getModel();
      TreePath tp = null;
      DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)dmtnSelect.getParent();
      dtm.removeNodeFromParent(dmtnSelect);
      // Gives the node array from the root down to the parent, which is used to build the new
      // selection path.
      Object [] obj = dtm.getPathToRoot(parentNode);
     tp = new TreePath(obj);
      tree.scrollPathToVisible(tp);
      tree.setSelectionPath(tp);
    }
  }
  ///////////////////////////////////////
  public void RefreshButton_ActionPerformed(ActionEvent e) {
    // Rebuilds tree and table from the database and returns the selection to the root.
    reload();
  }
  ///////////////////////////////////////
  public void CloseButton_ActionPerformed(ActionEvent e) {
    // Requests garbage collection before the frame is released.
    System.gc();
    this.dispose();
  }

////////////////////////////////////////
private void initTree(){
  // Single selection keeps onSelect to exactly one node.
  tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
  tree.setShowsRootHandles(true);
//树的线型，可以采取不同的线型，我这里选用了Angled线型。
  tree.putClientProperty("JTree.lineStyle", "Angled");
//把树增加到ToolTipManager
  ToolTipManager.sharedInstance().registerComponent(tree);
//不允许用户编辑节点
  tree.setEditable(false);
  // Custom renderer, together with the ToolTipManager registration above, draws the nodes and
  // their tooltips.
  tree.setCellRenderer(new SecureTreeRenderer());
///////////////////////////////////////////
  tree.addTreeSelectionListener(new SecureTreeSelectionListener());
  tree.addMouseListener(new MouseAdapter() {
    public void mouseClicked(MouseEvent e) {
/////////////////////
      if (e.getClickCount() < 2 ){
        return;
      }
      int x = e.getX();
      int y = e.getY();
      int button = e.getButton();
      ////
      if (button != MouseEvent.BUTTON1)
        return;
        ///
      TreePath t = tree.getPathForLocation(x, y);
      // A null path means the click landed on empty space.
      if (t == null)
        return;
      else{
        /////////////////////////////
        dmtnSelect = (DefaultMutableTreeNode) t.getLastPathComponent();
        onSelect = (OracleNode) dmtnSelect.getUserObject();
        makeButtonEnable(onSelect.type);
        repaintTable(onSelect);
        // Opens the modify dialog directly, which applies only to types 2 and 3.
        ModifyButton_ActionPerformed();
     }//end if t
    }//end mouseClick
  });
  }//end inittree
////////////////////////////////////////
  private void initTable(){
    table = new JTable();
    table.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    table.setShowGrid(false);
    // Columns are added by hand below with a custom renderer; with auto-create on, setModel would
    // rebuild them without it.
    table.setAutoCreateColumnsFromModel(false);
    table.setRowHeight(20);
    // Starts empty with a null node; reload fills it through repaintTable.
    SecureTableModel model = new SecureTableModel(null);
    table.setModel(model);
/////////////////
    for (int k = 0; k < model.getColumnCount(); k++) {
      SecureTipTableCellRenderer renderer = new SecureTipTableCellRenderer();
      // Column k of the model with width 15, the tip renderer and no editor;
      // AUTO_RESIZE_ALL_COLUMNS then spreads the widths across the table.
      TableColumn column = new TableColumn(k, 15, renderer, null);
      table.addColumn(column);
    }
  }
  ////////////////////////////////
  private void showErrDialog(String err){
    JOptionPane.showMessageDialog(this, err, UniverLanguage.getString("SecureMain.error"),
      JOptionPane.ERROR_MESSAGE);
  }
  private void showMsgDialog(String msg){
    JOptionPane.showMessageDialog(this, msg, UniverLanguage.getString("SecureMain.successed"),
      JOptionPane.PLAIN_MESSAGE);
  }
  /////////////////////////////////
  private class SecureTreeSelectionListener implements TreeSelectionListener {
    /**
     * The event also reports deselected paths. Those are skipped so the state stays on the newly
     * selected node.
     */
    public void valueChanged(TreeSelectionEvent e) {
      try{
        TreePath tp = e.getPath();
        if (!e.isAddedPath())
          return;

        dmtnSelect = (DefaultMutableTreeNode) tp.getLastPathComponent();
        onSelect = (OracleNode) dmtnSelect.getUserObject();
        makeButtonEnable(onSelect.type);
        repaintTable(onSelect);
      }
      catch(Exception be){
        // Any exception from the casts or the table update is shown in a dialog instead of
        // reaching the event thread.
        JOptionPane.showMessageDialog(null, be.getMessage(), UniverLanguage.getString("SecureMain.exception"), JOptionPane.ERROR_MESSAGE);
      }
  } //public void
}
///////////////////////////////////////////////////
  public static void main(String[] args) {
  }
}
