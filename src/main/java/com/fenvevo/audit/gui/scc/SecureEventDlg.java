/*
 * Shows the secure events read from the database in a single-selection table and writes the
 * clicked row's event ID into the parent dialog's secureID field. reload disables the buttons,
 * builds a fresh table, queries all events through dbac and fills the model. It then puts the
 * table in the scroll pane and re-enables Refresh and Cancel. alSecureEventID runs parallel to the
 * table rows by index, and a row click reads from it to enable OK. Cancel and closing the window
 * reset secureID to 0 before disposing, while OK disposes and leaves the chosen ID in place.
 */
package com.fenvevo.audit.gui.scc;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.util.DBAConnection;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SecureEventDlg
    extends JDialog
    implements ActionListener {
  /**
   * Parent whose secureID field this dialog writes; it must be non-null, since reload and every
   * close path dereference it.
   */
  private SeqCliqueAddDlg jdParent = null;

  private JPanel jpSecureEvent = new JPanel(new GridBagLayout());
  private JScrollPane jspSecureEvent = new JScrollPane();
  private JTable jtSecureEvent = null;
  private SecureEventTableModel tableModel = null;
  private JPanel jpButton = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
  private JButton jbRefresh = new JButton(UniverLanguage.getString("SecureEventDlg.jbRefresh"));
  private JButton jbOK = new JButton(UniverLanguage.getString("SecureEventDlg.jbOK"));
  private JButton jbCancel =
      new JButton(UniverLanguage.getString("SecureEventDlg.jbCancel"));

  private Font font = new Font("Dialog", Font.PLAIN, 12);

  /**
   * Registered on each button below, so Enter pressed on a focused button goes to this class's
   * actionPerformed, not to the button adapters.
   */
  private KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

  // 与数据库的连接
  private DBAConnection dbac = null;
  // 安全事件的ID号
  private ArrayList alSecureEventID = new ArrayList();

  /**
   * Sizes and centres the dialog on the parent, wires the listeners, and ends by calling reload,
   * so the database is queried before the constructor returns.
   */
  public SecureEventDlg(SeqCliqueAddDlg parent, String title, boolean modal,
                        int width, int height, DBAConnection dbaconnection) throws
      HeadlessException {
    super(parent, title, modal);

    jdParent = parent;
    dbac = dbaconnection;
    // 对话框居中, 并且设定对话框的宽度和高度
    this.setSize(new Dimension(width, height));
    this.setLocationRelativeTo(parent);
    this.setResizable(true);
    this.setFont(font);
    // Closing from the window frame is handled like Cancel: the choice is cleared, then the dialog
    // is disposed.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        //用户选择的进行安全加密的事件
        jdParent.secureID = 0;
        closeClean();
      }
    });

    this.getContentPane().setLayout(new BorderLayout());
    this.getContentPane().add(jpSecureEvent, BorderLayout.CENTER);
    this.getContentPane().add(jpButton, BorderLayout.SOUTH);

    // 加密相关事件表
    jpSecureEvent.setBorder(BorderFactory.createEtchedBorder());
    jpSecureEvent.add(jspSecureEvent,
                      new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                             GridBagConstraints.CENTER,
                                             GridBagConstraints.BOTH,
                                             new Insets(10, 10, 10, 10), 0, 0));

    // 按钮面板
    jpButton.setBorder(BorderFactory.createEtchedBorder());
    jpButton.add(jbRefresh);
    jpButton.add(jbOK);
    jpButton.add(jbCancel);
    jbRefresh.setFont(font);
    jbOK.setFont(font);
    jbCancel.setFont(font);
    jbRefresh.setMinimumSize(new Dimension(80, 20));
    jbRefresh.setMaximumSize(new Dimension(80, 20));
    jbRefresh.setPreferredSize(new Dimension(80, 20));
    jbOK.setMinimumSize(new Dimension(80, 20));
    jbOK.setMaximumSize(new Dimension(80, 20));
    jbOK.setPreferredSize(new Dimension(80, 20));
    jbCancel.setMinimumSize(new Dimension(80, 20));
    jbCancel.setMaximumSize(new Dimension(80, 20));
    jbCancel.setPreferredSize(new Dimension(80, 20));
    jbRefresh.registerKeyboardAction(this, enterKeyStroke,
                                     JComponent.WHEN_FOCUSED);
    jbOK.registerKeyboardAction(this, enterKeyStroke, JComponent.WHEN_FOCUSED);
    jbCancel.registerKeyboardAction(this, enterKeyStroke,
                                    JComponent.WHEN_FOCUSED);

    // Each adapter forwards a click to the matching *_actionPerformed method of this dialog.
    jbRefresh.addActionListener(new SecureEventDlg_jbRefresh_actionAdapter(this));
    jbOK.addActionListener(new SecureEventDlg_jbOK_actionAdapter(this));
    jbCancel.addActionListener(new SecureEventDlg_jbCancel_actionAdapter(this));

    // reload needs jdParent and dbac, so it must stay after the two assignments above.
    reload();
  }

  /**
   * Receives the Enter keystrokes registered on the buttons; the body is empty, so Enter runs none
   * of the button handlers.
   */
  public void actionPerformed(ActionEvent actionevent) {

  }

/**
 * 重新从数据库读入安全事件的内容
 */
  private void reload() {
    // Buttons stay disabled and the wait cursor shows while the query runs synchronously on the
    // calling thread.
    setButtonState(0);
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // Each reload creates a new JTable and model, so the old selection and mouse listener are
    // dropped with the old table.
    initTable(SecureEvent.SecureTitle, SecureEvent.SecureTitleWidth);
    // Clears any earlier choice; OK stays disabled until a row is clicked again.
    jdParent.secureID = 0;

    ArrayList alSecureEvent = this.dbac.queryAllSecureEvent();
    repaintTable(jtSecureEvent, SecureEvent.SecureTitle, alSecureEvent,
                 SecureEvent.SecureTitleWidth);
    // A viewport holds a single view, so adding the new table replaces the previous one.
    jspSecureEvent.getViewport().add(jtSecureEvent);

    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    // State 1 still leaves OK disabled; only the row click listener in initTable enables it.
    setButtonState(1);
  }

  // 0: 正在加载, 1: 加载完毕
  private void setButtonState(int state) {
    if (state == 0) {
      jbRefresh.setEnabled(false);
      jbOK.setEnabled(false);
      jbCancel.setEnabled(false);
      return;
    }
    if (state == 1) {
      jbRefresh.setEnabled(true);
      jbOK.setEnabled(false);
      jbCancel.setEnabled(true);
      return;
    }
  }

  /**
   * Builds an empty table whose model starts with one row of null cells; repaintTable replaces
   * that row with the queried data.
   */
  private void initTable(String[] title, int[] width) {
    jtSecureEvent = new JTable();
    // 设定选中模式
    jtSecureEvent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // 设定表可自动调整宽度
    jtSecureEvent.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    // 设定表可以显示网格
    jtSecureEvent.setShowGrid(true);
    // With auto-creation off, the table does not rebuild default columns from the model, so the
    // ColoredTableCellRenderer columns added by hand are kept.
    jtSecureEvent.setAutoCreateColumnsFromModel(false);
    jtSecureEvent.setRowHeight(20);

    // 欲新建的JTable的大小
    String[][] sData = new String[1][title.length];
    tableModel = new SecureEventTableModel(title, sData, width);
    jtSecureEvent.setModel(tableModel);

    // 给JTable加上单元格的显示属性控制
    for (int i = 0; i < tableModel.getColumnCount(); i++) {
      TableColumn column = new TableColumn(i,
                                           tableModel.getColumn(i).getWidth(),
                                           new ColoredTableCellRenderer(), null);
      jtSecureEvent.addColumn(column);
    }
    //允许被选定
    jtSecureEvent.setRowSelectionAllowed(true);
    // 建立该表里面的的每行的鼠标鼠标监听
    jtSecureEvent.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // The selected row index is used directly as an index into alSecureEventID, which
        // createJTableData fills in the same order as the rows.
        int index = jtSecureEvent.getSelectedRow();
        try {
          // Example: clicking the second row, whose stored ID string is "17", sets secureID to 17
          // and enables OK; a non-numeric ID sets 0 and disables OK.
          jdParent.secureID = Integer.parseInt( (String) alSecureEventID.get(index));
          jbOK.setEnabled(true);
        }
        catch (NumberFormatException ex) {
          jdParent.secureID = 0;
          jbOK.setEnabled(false);
        }
      }
    });
  }

  /**
   * Clears the table's columns, reloads the model's titles and rows, re-adds the columns with the
   * custom renderer, and then notifies the table.
   */
  private void repaintTable(JTable table, String[] title,
                            ArrayList alSecureEvent, int[] width) {
    SecureEventTableModel dm = (SecureEventTableModel) table.getModel();

    // 清空表原有的Column
    TableColumnModel cmdl = table.getColumnModel();
    int iCount = cmdl.getColumnCount();
    // Removing index 0 iCount times empties the column model, because each removal shifts the
    // remaining columns left.
    for (int i = 0; i < iCount; i++) {
      cmdl.removeColumn(cmdl.getColumn(0));
    }

    // modifyData fires no model events, so the tableChanged call below is what makes the table
    // show the new rows.
    dm.modifyData(title, this.createJTableData(alSecureEvent, title), width);
    for (int i = 0; i < dm.getColumnCount(); i++) {
      TableColumn column = new TableColumn(i, dm.getColumn(i).getWidth(),
                                           new ColoredTableCellRenderer(),
                                           null);
      table.addColumn(column);
    }
    table.selectAll();
    table.tableChanged(new TableModelEvent(dm));
    table.repaint();
  }

  /**
   * Returns null for a null or empty list, which leaves the model with no rows. Otherwise it makes
   * one row per SecureEvent from toStringList; for example, 3 events and 4 titles give a 3×4 array
   * and three IDs.
   */
  private String[][] createJTableData(ArrayList data, String[] titles) {
    if (data == null) {
      return null;
    }
    int size = data.size();
    if (size <= 0) {
      return null;
    }
    String[][] result = new String[size][titles.length];
    // Cleared here so that the ID list stays aligned by index with the rows built below.
    this.alSecureEventID.clear();
    for (int i = 0; i < size; i++) {
      // 获得每行的SecureEvent信息
      String[] strTemp = ( (SecureEvent) data.get(i)).toStringList();
      // 设定显示的结果
      for (int j = 0; j < strTemp.length; j++) {
        result[i][j] = strTemp[j];
      }
      //记住EventID
      alSecureEventID.add(strTemp[0]);
    }
    return result;
  }

  /**
   * Shared by OK, Cancel and window closing: requests a garbage collection, then disposes the
   * dialog.
   */
  private void closeClean() {
    System.gc();
    this.dispose();
  }

  public void jbRefresh_actionPerformed(ActionEvent e) {
    reload();
  }

  /**
   * OK leaves secureID at the value set by the last row click.
   */
  public void jbOK_actionPerformed(ActionEvent e) {
    this.closeClean();
  }

  /**
   * Cancel resets the choice to 0 before closing, the same as closing the window.
   */
  public void jbCancel_actionPerformed(ActionEvent e) {
    //用户选择的进行安全加密的事件
    jdParent.secureID = 0;
    closeClean();
  }
}
