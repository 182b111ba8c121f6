package com.fenvevo.audit.gui;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.anywhere.UniverOptionPane;
import com.fenvevo.anywhere.date.DateChooser;
import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.conf.LogConf;
import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.node.Node;
import com.fenvevo.audit.util.DBAConnection;
import com.fenvevo.help.OscarContextSetting;
import com.fenvevo.help.OscarSplashWindow;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Main audit window. It also observes status messages: a HashMap argument carries the isSecure,
 * isAuditMigrate, isAuditDbStatus and isAuditDbLife flags, and when isSecure is set the start,
 * stop, clean and audit controls are disabled.
 */
public class MainFrame extends JFrame implements Observer {

    private MainFrame frame;
    private JMenuItem startItem = null;
    private JMenuItem stopItem = null;
    private JMenu cleanMenu = null;
    private JMenuItem cleanConfItem = null;
    private JButton startAuditBtn = null;
    private JButton dropAuditBtn;

    private DefaultMutableTreeNode dmtnSelect = null;

    private JPanel rightPane;
    private JTabbedPane tabbedPane;

    private JTable confTable;
    private JTable logConfTable;
    private JTable trailTable;
    //  以下为安全审计配置变量   
    private JTable secureTable;
    private JTable cliqueTable;
    private JPanel cmdConfPane;
    private JButton secureBtn;
    private JButton analysBtn;
    
    private JPanel cmdTrailPane;
    private JLabel fromLbl;
    private JTextField minDateTxt;
    private JButton minDateBtn;
    private JLabel toLbl;
    private JTextField maxDateTxt;
    private JButton maxDateBtn;

    private JLabel bySqlTypeLbl;
    private JComboBox bySqlTypeCbx;
    private JLabel byUserLbl;
    private JComboBox byUserCbx;

    private JLabel byModeLbl;
    private JComboBox byModeCbx;

    private JLabel byApplicationLbl;
    private JComboBox byApplicationCbx;
    private JLabel bySort;
    private JComboBox bySortCbx;

    // 以下幾個按鈕用於示蹤分頁顯示    
    private JButton resetBtn;
    private JButton qtrailBtn;
    private JButton userBtn;
    private JButton ipBtn;
    private JLabel limit;                           // :limit:
    protected JSpinner spinner;

    /**
     * Page numbers are 1-based; the setters below turn 0 into 1.
     */
    private int trailCurrentPage = 1;
    private JButton trailPreviousBtn;
    private JButton trailNextBtn;
    // 以下为安全审计配置变量   
    private JPanel cmdSecurePane;
    private JLabel secureFromLbl;
    private JTextField secureMinDateTxt;
    private JButton secureMinDateBtn;
    private JLabel secureToLbl;
    private JTextField secureMaxDateTxt;
    private JButton secureMaxDateBtn;

    private JLabel secureBySqlTypeLbl;
    private JComboBox secureBySqlTypeCbx;
    private JLabel secureByUserLbl;
    private JComboBox secureByUserCbx;
    private JLabel secureByModeLbl;
    private JComboBox secureByModeCbx;
    // 以下幾個按鈕用於安全審計分頁顯示  
    private JButton secureResetBtn;
    private JButton secureQtrailBtn;
    private int secureCurrentPage = 1;
    private JButton securePreviousBtn;
    private JButton secureNextBtn;
    //  以下为入侵定义变量   
    private JPanel cmdCliquePane;
    private JLabel cliqueFromLbl;
    private JTextField cliqueMinDateTxt;
    private JButton cliqueMinDateBtn;
    private JLabel cliqueToLbl;
    private JTextField cliqueMaxDateTxt;
    private JButton cliqueMaxDateBtn;

    private JLabel cliqueBySqlTypeLbl;
    private JComboBox cliqueBySqlTypeCbx;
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
    private JTable dumpInfoTable;

    private DBAConnection mainConn;

    protected DBAConnection auditConn;

    private boolean online = false;
    private ArrayList userList = new ArrayList();

    private Boolean isSecure = false;
    private Boolean isAuditMigrate = false;;
    private Boolean isAuditDbStatus = false;;
    private Boolean isAuditDbLife = false;;

    private JTable migrateAuditTable;

    /**
     * Private method to repaint the Data into the Combo box
     * @param auditNode the selected node, may be null
     */
    private void repaintCliqueByUserCbx(AuditNode auditNode) {
        // The model is rebuilt on every call, with "ALL" always at index 0 ahead of the user
        // names.
        DefaultComboBoxModel dcbm = (DefaultComboBoxModel) cliqueByUserCbx.getModel();
        dcbm.removeAllElements();
        dcbm.addElement("ALL");

        // userList is replaced with the latest query result; a null result leaves only "ALL" in
        // the box.
        userList = mainConn.queryUserNames();
        if (userList != null) {
            for (int i = 0; i < userList.size(); i++) {
                String user = (String) userList.get(i);
                dcbm.addElement(user);
            }
        }

        if (auditNode != null) {
            int nodeType = auditNode.getNodeType();
            // Node types 4, 16 and 18 take no user filter, so the box is disabled but still
            // filled.
            if (nodeType == 4
                    || nodeType == 16
                    || nodeType == 18) {
                cliqueByUserCbx.setEnabled(false);
            } else {
                cliqueByUserCbx.setEnabled(true);
            }
            String byUser = auditNode.getCliqueByUser();
            // A node with no stored user filter shows "ALL". setSelectedItem on a non-editable
            // combo box ignores a value that is not in the model, so a user missing from the list
            // leaves "ALL" selected.
            if (byUser == null) {
                cliqueByUserCbx.setSelectedItem("ALL");
            } else {
                cliqueByUserCbx.setSelectedItem(byUser);
            }
        }

        cliqueByUserCbx.setFont(AuditResource.myFont);
        cliqueByUserCbx.setRenderer(cliqueUserCellRenderer);
        cliqueByUserCbx.setPreferredSize(new Dimension(100, 25));
        // The selected item is never null here: adding "ALL" to the emptied model selects it, even
        // when auditNode is null.
        cliqueByUserCbx.setToolTipText(cliqueByUserCbx.getSelectedItem().toString());
    }

    /**
     * Private method to repaint the Data into the table
     * @param table the table whose model is refilled
     * @param titles the column titles
     * @param list the rows
     */
    private void repaintMigrateAutitTable(JTable table, String[] titles, ArrayList list) {
        MigrateAuditTableModel trailTableModel = (MigrateAuditTableModel) table.getModel();
        TableColumnModel trailColumnModel = table.getColumnModel();
        // The count is taken before the loop because each removal lowers getColumnCount.
        int oldColumns = trailColumnModel.getColumnCount();

        TableColumn column;
        for (int i = 0; i < oldColumns; i++) {
            // Always index 0: each removal shifts the remaining columns left, so the loop empties
            // the column model.
            column = trailColumnModel.getColumn(0);
            trailColumnModel.removeColumn(column);
        }
        // Model data is replaced before the new columns are built, since their count and widths
        // come from the new titles.
        trailTableModel.modifyData(titles, list);

        for (int i = 0; i < trailTableModel.getColumnCount(); i++) {
            DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();

            // Each column gets its own combo box editor over AuditResource.OPT_RESULT.
            JComboBox jcb = new JComboBox(AuditResource.OPT_RESULT);
            jcb.setFont(AuditResource.myFont);
            DefaultCellEditor dce = new DefaultCellEditor(jcb);

            column = new TableColumn(i, trailTableModel.getColumn(i).getWidth(), dtcr, dce);
            migrateAuditTable.addColumn(column);
        }

        table.selectAll();
        table.tableChanged(new TableModelEvent(trailTableModel));
        table.repaint();
        // Security and analysis actions are disabled whenever this table is refilled.
        secureBtn.setEnabled(false);
        analysBtn.setEnabled(false);
    }

    /**
     * Private method to refresh the right pane for the selected tab
     */
    private void on_tabbed() {
        int tabbedIndex = tabbedPane.getSelectedIndex();
        // -1 means no tab is selected, so there is nothing to refresh.
        if (tabbedIndex < 0) {
            return;
        }
        // A tree node must already be selected; dmtnSelect is null until the first selection.
        Node node = (Node) dmtnSelect.getUserObject();
        int nodeType = node.getNodeType();
        // Only these node types refresh the right pane; for any other type only the repaint at the
        // end runs.
        if ((nodeType == 1
                || nodeType == 2
                || nodeType == 4
                || nodeType == 8
                || nodeType == 10
                || nodeType == 12
                || nodeType == 16
                || nodeType == 18
                || nodeType == 20
                || nodeType == 22
                || nodeType == 21)) {
            AuditNode auditNode = (AuditNode) node;
            // Tab 1 is the trail view, 2 the secure view, 3 the clique view; any other index shows
            // the configuration table.
            if (tabbedIndex == 1) {
                if (nodeType != 14) {
                    // index into the trail column width tables
                    int type;
                    // type is the row of TRAIL_TABLE_WIDTH and TRAIL_TABLE_INIT_WIDTH for this
                    // node type: 1 gives 0; 2, 20, 21 and 22 give 1; 4 gives 2; 8, 10 and 12 give
                    // 3; 16 gives 4; 18 gives 5.
                    if (nodeType == 1) {
                        type = 0;
                    } else {
                        if (nodeType == 2 
	                            || nodeType == 20
	                            || nodeType == 22
	                            || nodeType == 21) {
                            type = 1;
                        } else if (nodeType == 4) {
                            type = 2;
                        } else if (nodeType == 8
                                || nodeType == 10
                                || nodeType == 12) {
                            type = 3;
                        } else if (nodeType == 16) {
                            type = 4;
                        } else {
                            type = 5;
                        }
                    }
                    ArrayList list = auditNode.getTrailList();
                    if (list != null) {
                        // An empty list uses the initial width row, otherwise the regular width
                        // row.
                        if (list.size() == 0) {
                            repaintTrailTable(trailTable, auditNode.getTrailTitles(), list,
                                    AuditResource.TRAIL_TABLE_INIT_WIDTH[type], 1);
                        } else {
                            repaintTrailTable(trailTable, auditNode.getTrailTitles(), list,
                                    AuditResource.TRAIL_TABLE_WIDTH[type], 1);
                        }
                    }
                }
                // The command pane is emptied and refilled on every tab change; the order of the
                // adds below is the on-screen order of the controls.
                cmdTrailPane.removeAll();
                // A year of 0 means no bound is set and the field is left empty. Otherwise the
                // text is year, month and day joined with "-", with month and day not zero-padded.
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
                // The stored mode is used as a combo index; JComboBox throws
                // IllegalArgumentException for an index outside the list.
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
                cmdTrailPane.add(bySort);
                cmdTrailPane.add(bySortCbx);
                
                cmdTrailPane.add(resetBtn);
                cmdTrailPane.add(qtrailBtn);
                //:limit:
                cmdTrailPane.add(limit);
                cmdTrailPane.add(spinner);                
                cmdTrailPane.add(userBtn);
                cmdTrailPane.add(ipBtn);
                cmdTrailPane.add(trailPreviousBtn);
                cmdTrailPane.add(trailNextBtn);
                // The component at index 1 of rightPane is taken to be the bottom command pane and
                // is swapped for this tab's pane, so rightPane must hold at least two components.
                rightPane.remove(1);
                rightPane.add(cmdTrailPane, BorderLayout.SOUTH);
            } else if (tabbedIndex == 2) {
                if (nodeType != 14) {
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

                // Same swap of the bottom command pane as for the trail tab.
                rightPane.remove(1);
                rightPane.add(cmdSecurePane, BorderLayout.SOUTH);

            } else if (tabbedIndex == 3) {
                if (nodeType != 14) {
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
                ArrayList list = auditNode.getConfList();
                if (list != null) {
                    // Node type 18 uses the log configuration table; the others use the general
                    // configuration table.
                    if (nodeType == 18) {
                        repaintLogConfTable(logConfTable, auditNode.getConfTitles(), list);
                    } else {
                        if (nodeType == 19) {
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
        // Runs for every node type, including those not handled above.
        rightPane.repaint();
    }

    class MyTabChangeListener implements ChangeListener {

        public void stateChanged(ChangeEvent e) {
            // Any tab switch rebuilds the right pane for the selected node.
            on_tabbed();
        }
    }

    class MyTreeSelectionListener implements TreeSelectionListener {

        public void valueChanged(TreeSelectionEvent e) {
            try {
                // Selections are ignored until connected.
                if (!online) {
                    return;
                }

                TreePath treePath = e.getPath();
                // The event also fires for deselection; only an added path is acted on.
                if (!e.isAddedPath()) {
                    return;
                }
                dmtnSelect = (DefaultMutableTreeNode) treePath.getLastPathComponent();

                int tabbedIndex = tabbedPane.getSelectedIndex();

                node_selected(dmtnSelect, tabbedIndex);
            } catch (Exception ex) {
                // Any failure while loading the node is shown in a dialog rather than escaping the
                // listener.
                ex.printStackTrace();
                JOptionPane.showMessageDialog(null, ex.getMessage(),
                        UniverLanguage.getString("MainFrame.ERROR_MESSAGE2"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * To make sure the drop down list can show as what the font what we like it
     * to be.
     */
    class MyListCellRenderer extends DefaultListCellRenderer {

        /**
         * Override the getListCellRendererComponent () method
         * 
         * @param list
         *            the list being painted
         * @param value
         *            the value of the cell
         * @param index
         *            the cell index
         * @param isSelected
         *            whether the cell is selected
         * @param cellHasFocus
         *            whether the cell has the focus
         * @return Component
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            // Follows DefaultListCellRenderer, but also sets a tooltip with the full text so
            // entries cut off in narrow combo boxes stay readable. The font comes from the list,
            // so the font set on the combo box applies.
            setComponentOrientation(list.getComponentOrientation());
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            if (value instanceof Icon) {
                setIcon((Icon) value);
                setText("");
            } else {
                setIcon(null);
                setText((value == null) ? "" : value.toString());
                setToolTipText((value == null) ? "" : value.toString());
            }

            setEnabled(list.isEnabled());
            setFont(list.getFont());
            setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
            return this;
        }
    }

    class MyMouseAdapter extends MouseAdapter {

        JButton btn;
        DateChooser date;
        JTextField text;

        public MyMouseAdapter(JButton btn, DateChooser date, JTextField text) {
            super();
            this.btn = btn;
            this.date = date;
            this.text = text;
        }

        public void mousePressed(MouseEvent e) {
            // The chooser is placed up and to the left of the click point: 185 pixels left and 180
            // pixels up.
            date.showChooser(btn, e.getX() - 190 + 5, e.getY() - 170 - 10);
            // With no chosen date the text field is left unchanged.
            if (date.getDate() != null) {
                text.setText(new SimpleDateFormat("yyyy-MM-dd").format(date.getDate()));
            }
        }
    }

    /**
     * Prints an AuditConf list one entry per line; a null list prints nothing. Every element must
     * be an AuditConf or the cast throws ClassCastException.
     */
    public static void PAC(ArrayList arrayList) {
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
     * Same as PAC for a list of LogConf.
     */
    public static void PLC(ArrayList arrayList) {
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
     * Vector form of PAC, without the ID column.
     */
    public static void PAC2(Vector vector) {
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
     * Vector form of PLC.
     */
    public static void PLC2(Vector vector) {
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
     * Prints all entries on one line; null or empty arrays print nothing. Example: {"a", "b"}
     * prints " [ 0 ] a [ 1 ] b".
     */
    public static void PSA(String[] string) {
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
        OscarContextSetting.useOscarLookAndFeel();
        // The splash stays up while the frame is built and is hidden only after the maximized
        // frame is visible.
        OscarSplashWindow splash = new OscarSplashWindow();
        splash.showSplash();
        MainFrame mainFrame = new MainFrame();
        mainFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        mainFrame.setVisible(true);
        splash.hideSplash();
    }

    public void on_24HSecurity() throws SQLException {
        // The report dialog is given the audit connection's JDBC connection, not the main one.
        Connection con =  auditConn.getLc().getConnection();
        new ReportInfoDialog(this, false,con);
    }

    public int getTrailCurrentPage() {
        return trailCurrentPage;
    }

    public void setTrailCurrentPage(int trailCurrentPage) {
        // 0 becomes 1; negative values are kept as given.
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
        auditConn.cancelQuery();
    }

    public void update(Observable obs, Object arg) {
        // Only a HashMap argument updates the flags; any other argument re-applies the current
        // isSecure state.
        if (arg instanceof HashMap) {
            HashMap map = (HashMap) arg;
            isSecure = (Boolean) map.get("isSecure");
            isAuditMigrate = (Boolean) map.get("isAuditMigrate");
            isAuditDbStatus = (Boolean) map.get("isAuditDbStatus");
            isAuditDbLife = (Boolean) map.get("isAuditDbLife");
        }
        // Nothing here re-enables these controls once isSecure has been set.
        if (isSecure) {
            startItem.setEnabled(false);
            stopItem.setEnabled(false);
            cleanMenu.setEnabled(false);
            cleanConfItem.setEnabled(false);
            startAuditBtn.setEnabled(false);
            dropAuditBtn.setEnabled(false);
        }
    }

    private class DisconnectionObserver implements Observer {

        /**
         * @param o
         * Observable Object
         * @param arg
         * 传入的消息对象
         * @see Observer#update(Observable, Object)
         */
        public void update(Observable o, Object arg) {
            // HashMap messages carry status flags, not a disconnection, and are ignored here.
            if (arg instanceof HashMap) {
                return;
            }

            // Only a DBAConnection source is marked dead; the error dialog and pane reset run for
            // any source.
            if (o instanceof DBAConnection) {
                DBAConnection conn = (DBAConnection) o;
                conn.setConnectionDead();
            }
            UniverOptionPane.showErrDialog(frame, arg.toString());

            // After the error the right pane is cleared and then redrawn as the main page.
            clearRightPane();

            repaintRightPaneAsMainPage();
        }
    }
}
