package com.fenvevo.audit.gui;

import com.fenvevo.anywhere.LoginConnection;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.conf.AuditConf;
import com.fenvevo.audit.conf.LogConf;
import com.fenvevo.audit.conf.StmtConf;
import com.fenvevo.audit.conf.UserConf;
import com.fenvevo.audit.gui.analys.AnalysMain;
import com.fenvevo.audit.gui.secure.SecureMain;
import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.node.DbLifeNode;
import com.fenvevo.audit.node.DefaultNode;
import com.fenvevo.audit.node.LogNode;
import com.fenvevo.audit.node.MacNode;
import com.fenvevo.audit.node.MigrateNode;
import com.fenvevo.audit.node.Node;
import com.fenvevo.audit.node.PrivNode;
import com.fenvevo.audit.node.SequenceNode;
import com.fenvevo.audit.node.StateNode;
import com.fenvevo.audit.node.StmtNode;
import com.fenvevo.audit.node.TableNode;
import com.fenvevo.audit.node.UserNode;
import com.fenvevo.audit.node.ViewNode;
import com.fenvevo.audit.util.DBAConnection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observer;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Most handlers read dmtnSelect without a null check, so a tree node must be selected before they
 * run. Configuration actions run only on tab 0, and the trail filter applies on tab 1.
 */
public class MainFrame extends JFrame implements Observer {
    private DefaultMutableTreeNode dmtnSelect = null;
    private int confID = 0;
    private boolean onAudit = false;
    private Boolean isSecure = false;
    protected DBAConnection auditConn;
    private DBAConnection mainConn;
    private JTextField minDateTxt;
    private JTextField maxDateTxt;
    private JComboBox bySqlTypeCbx;
    private JComboBox byModeCbx;
    private JTable confTable;
    private JTable logConfTable;
    private JTable trailTable;
    private JTree tree;
    private JMenuItem startItem;
    private JMenuItem stopItem;
    private JButton startAuditBtn;
    private JButton dropAuditBtn;
    private JTabbedPane tabbedPane;
    private JButton secureBtn;
    private JButton analysBtn;

    /**
     * Builds the trail filter from the date fields and combo boxes. It returns null when the
     * selected node is not a StateNode, DbLifeNode or MigrateNode and either nothing is selected
     * in the tree or tab 1 is not showing. It also returns null when the selected node is not an
     * AuditNode.
     */
    protected AuditNode on_qtrailBtnChartNode() {
        AuditNode auditnode;
        if (!((Node) dmtnSelect.getUserObject() instanceof StateNode)
                && !((Node) dmtnSelect.getUserObject() instanceof DbLifeNode)
                && !((Node) dmtnSelect.getUserObject() instanceof MigrateNode)) {
            TreePath treepath = tree.getSelectionPath();
            if (treepath == null || tabbedPane.getSelectedIndex() != 1)
                return null;
        }
        Node obj = (Node) dmtnSelect.getUserObject();
        auditnode = null;
        if (obj instanceof AuditNode) {
            auditnode = (AuditNode) obj;
            if (minDateTxt.getText().compareTo("") != 0) {
                Date date = null;
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    date = simpledateformat.parse(minDateTxt.getText());
                } catch (ParseException parseexception) {
                    parseexception.printStackTrace();
                }
                // Date.getYear() counts from 1900 and getMonth() from 0, so the node gets the
                // calendar year and a month from 1 to 12. For example, getYear() 123 and
                // getMonth() 4 are stored as year 2023 and month 5.
                auditnode.setMinYear(date.getYear() + 1900);
                auditnode.setMinMonth(date.getMonth() + 1);
                auditnode.setMinDay(date.getDate());
            } else {
                // All three fields are set to 0 when the text field is empty, and 0 means no lower
                // bound.
                auditnode.setMinDay(0);
                auditnode.setMinMonth(0);
                auditnode.setMinYear(0);
            }
            if (maxDateTxt.getText().compareTo("") != 0) {
                Date date1 = null;
                SimpleDateFormat simpledateformat1 = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    date1 = simpledateformat1.parse(maxDateTxt.getText());
                } catch (ParseException parseexception1) {
                    parseexception1.printStackTrace();
                }
                auditnode.setMaxYear(date1.getYear() + 1900);
                auditnode.setMaxMonth(date1.getMonth() + 1);
                auditnode.setMaxDay(date1.getDate());
            } else {
                auditnode.setMaxDay(0);
                auditnode.setMaxMonth(0);
                auditnode.setMaxYear(0);
            }
            // Dates are compared field by field: year first, then month, then day. An empty max
            // field stores 0/0/0, so any non-empty min date with an empty max date fails this
            // check and shows the error.
            if (auditnode.getMinYear() > auditnode.getMaxYear()
                    || auditnode.getMinYear() == auditnode.getMaxYear() && auditnode.getMinMonth() > auditnode.getMaxMonth()
                    || auditnode.getMinYear() == auditnode.getMaxYear()
                    && auditnode.getMinMonth() == auditnode.getMaxMonth()
                    && auditnode.getMinDay() > auditnode.getMaxDay()) {
                showErrDialog(UniverLanguage.getString("MainFrame.showErrDialog"));
                // The node is returned even when the range is rejected, with the date fields
                // already overwritten; the only signal of the error is the dialog.
                return auditnode;
            }
            String s = (String) bySqlTypeCbx.getSelectedItem();
            if (s != null && s.compareToIgnoreCase("ALL") != 0) {
                auditnode.setBySqlType(s);
            } else {
                auditnode.setBySqlType(null);
            }
            auditnode.setByUser(null);
            auditnode.setByMode(byModeCbx.getSelectedIndex());
        }
        return auditnode;
    }

    /**
     * Queries trail rows for one user name (flag true) or one client address (flag false). For
     * node types 5 and 6 the address column is client_addr; for all other types it is client_ip.
     */
    public void on_qtrailByNameOrIP(String str, boolean flag, AuditNode auditnode) {
        int i = auditnode.getNodeType();    //获取节点类型
        //单引号转义，使值在条件中保持为字符串常量
        String value = str == null ? null : str.replace("'", "''");
        StringBuffer stringbuffer = new StringBuffer(" ");
        if (flag)
            stringbuffer.append((new StringBuilder()).append("usr_name='").append(value).append("'").toString());
        else if (i == 6 || i == 5)
            stringbuffer.append((new StringBuilder()).append("client_addr='").append(value).append("'").toString());
        else
            stringbuffer.append((new StringBuilder()).append("client_ip='").append(value).append("'").toString());
        // The condition is stored on auditConn before the refresh call, which receives that same
        // connection.
        auditConn.setQueryByNameOrIP(stringbuffer.toString());
        auditnode.refreshTrailListByNameOrIP(auditConn);
        ArrayList arraylist = auditnode.getTrailList();
        int[] j;
        // A null trail list leaves the trail table as it was.
        if (arraylist != null) {
            int k;
            // Maps the node type to a row of AuditResource.TRAIL_TABLE_WIDTH. Type 1 uses row 0,
            // types 2, 20, 21 and 22 use row 1, type 4 uses row 2, types 8, 10 and 12 use row 3,
            // and type 16 uses row 4. Every other type uses row 5, so the array needs at least six
            // rows.
            if (i == 1)
                k = 0;
            else if (i == 2 || i == 20 || i == 22 || i == 21)
                k = 1;
            else if (i == 4)
                k = 2;
            else if (i == 8 || i == 10 || i == 12)
                k = 3;
            else if (i == 16)
                k = 4;
            else
                k = 5;
            j = AuditResource.TRAIL_TABLE_WIDTH[k];
            repaintTrailTable(trailTable, auditnode.getTrailTitles(), arraylist, j, 1);
        }
    }

    /**
     * Applies edited rows of the configuration table to the database. It only works on tab 0.
     * Table rows are matched to the node's configuration list by index, so both must be in the
     * same order, and the list must be at least as long as the table data.
     */
    private void on_update() {
        if (tabbedPane.getSelectedIndex() != 0) {
            return;
        } else {
            Node obj = (Node) dmtnSelect.getUserObject();
            if (obj instanceof AuditNode) {
                if (obj instanceof LogNode) {
                    LogConfTableModel logconftablemodel = (LogConfTableModel) logConfTable.getModel();
                    Vector vector = ((LogConfTableModel) logConfTable.getModel()).getTableData();
                    LogNode lognode = (LogNode) obj;
                    ArrayList arraylist = lognode.getConfList();
                    try {
                        for (int i = 0; i < vector.size(); i++) {
                            LogConf logconf = (LogConf) arraylist.get(i);
                            LogConf logconf1 = (LogConf) vector.get(i);
                            // Only rows that differ from the stored entry produce a command. The
                            // stored entry is then replaced with the row's copy() result, so the
                            // next comparison starts from what was just applied.
                            if (logconf1.isConfChanged(logconf)) {
                                String as[] = logconf1.constructAuditCommand(logconf);
                                logconf1.modityConf(auditConn, as);
                                arraylist.set(i, (LogConf) logconf1.copy());
                            }
                        }
                    } catch (Exception exception) {
                        JOptionPane.showMessageDialog(this, exception.getLocalizedMessage(),
                                UniverLanguage.getString("MainFrame.ERROR_MESSAGE"), 0);
                    } finally {
                        // This runs on success and on failure. The list is reloaded through
                        // auditConn and the table repainted, so the table shows what the database
                        // now holds and discards unapplied edits.
                        lognode.refreshConfList(auditConn);
                        ArrayList arraylist1 = lognode.getConfList();
                        if (arraylist1 != null)
                            repaintLogConfTable(logConfTable, lognode.getConfTitles(), arraylist1);
                    }
                } else {
                    ConfTableModel conftablemodel = (ConfTableModel) confTable.getModel();
                    Vector vector1 = ((ConfTableModel) confTable.getModel()).getTableData();
                    AuditNode auditnode = (AuditNode) obj;
                    ArrayList arraylist2 = auditnode.getConfList();
                    try {
                        for (int j = 0; j < vector1.size(); j++) {
                            AuditConf auditconf = (AuditConf) arraylist2.get(j);
                            AuditConf auditconf1 = (AuditConf) vector1.get(j);
                            if (auditconf1.isConfChanged(auditconf)) {
                                String as1[] = auditconf1.constructAuditCommand(auditconf);
                                auditconf1.modityConf(auditConn, as1);
                                arraylist2.set(j, auditconf1.copy());
                            }
                        }
                    } catch (Exception exception2) {
                        JOptionPane.showMessageDialog(this, exception2.getLocalizedMessage(),
                                UniverLanguage.getString("MainFrame.ERROR_MESSAGE"), 0);
                    } finally {
                        auditnode.refreshConfList(auditConn);
                        ArrayList arraylist3 = auditnode.getConfList();
                        if (arraylist3 != null)
                            repaintConfTable(confTable, auditnode.getConfTitles(), arraylist3);
                    }
                }
            }
        }
    }

    /**
     * Opens SecureMain for the selected row. It needs tab 0 and a selected row whose column 1
     * holds TRUE. Otherwise secureBtn is disabled and nothing opens.
     */
    private void on_secure() {
        if (tabbedPane.getSelectedIndex() != 0) {
            return;
        } else {
            Node obj = (Node) dmtnSelect.getUserObject();
            Object obj1 = null;
            Object obj2 = null;
            String s = null;
            if (obj instanceof AuditNode) {
                if (obj instanceof LogNode) {
                    int i = logConfTable.getSelectedRow();
                    if (i < 0 || i >= logConfTable.getRowCount()) {
                        secureBtn.setEnabled(false);
                        return;
                    }
                    LogConfTableModel logconftablemodel = (LogConfTableModel) logConfTable.getModel();
                    boolean flag = ((Boolean) logconftablemodel.getValueAt(i, 1)).booleanValue();
                    if (!flag) {
                        secureBtn.setEnabled(false);
                        return;
                    }
                    String s1 = (String) logconftablemodel.getValueAt(i, 0);
                    String s3 = obj.toString();
                    DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode) dmtnSelect.getParent();
                    Node node = (Node) defaultmutabletreenode.getUserObject();
                    String s5 = node.toString();
                    // The title is built as parent -> node -> row name, joined with " -> ".
                    s5 = (new StringBuilder()).append(s5).append(" -> ").append(s3).append(" -> ").append(s1).toString();
                    new SecureMain(this, s5, auditConn, obj.getNodeType(), s1, confID);
                } else {
                    int j = confTable.getSelectedRow();
                    if (j < 0 || j >= confTable.getRowCount()) {
                        secureBtn.setEnabled(false);
                        return;
                    }
                    ConfTableModel conftablemodel = (ConfTableModel) confTable.getModel();
                    boolean flag1 = ((Boolean) conftablemodel.getValueAt(j, 1)).booleanValue();
                    if (!flag1) {
                        secureBtn.setEnabled(false);
                        return;
                    }
                    String s2 = null;
                    String s4 = null;
                    if ((obj instanceof PrivNode) || (obj instanceof StmtNode) || (obj instanceof DefaultNode)
                            || (obj instanceof StateNode) || (obj instanceof DbLifeNode)
                            || (obj instanceof MigrateNode)) {
                        s2 = (String) conftablemodel.getValueAt(j, 0);
                        s4 = obj.toString();
                        s = (new StringBuilder()).append(s4).append(" -> ").append(s2).toString();
                    } else if ((obj instanceof UserNode) || (obj instanceof MacNode)) {
                        s2 = (String) conftablemodel.getValueAt(j, 0);
                        s4 = obj.toString();
                        DefaultMutableTreeNode defaultmutabletreenode1 = (DefaultMutableTreeNode) dmtnSelect.getParent();
                        Node node1 = (Node) defaultmutabletreenode1.getUserObject();
                        String s6 = node1.toString();
                        s = (new StringBuilder()).append(s6).append(" -> ").append(s4).append(" -> ").append(s2)
                                .toString();
                    } else {
                        s2 = (String) conftablemodel.getValueAt(j, 0);
                        s4 = obj.toString();
                        DefaultMutableTreeNode defaultmutabletreenode2 = (DefaultMutableTreeNode) dmtnSelect.getParent();
                        Node node2 = (Node) defaultmutabletreenode2.getUserObject();
                        String s7 = node2.toString();
                        DefaultMutableTreeNode defaultmutabletreenode3 = (DefaultMutableTreeNode) defaultmutabletreenode2
                                .getParent();
                        Node node3 = (Node) defaultmutabletreenode3.getUserObject();
                        String s9 = node3.toString();
                        DefaultMutableTreeNode defaultmutabletreenode4 = (DefaultMutableTreeNode) defaultmutabletreenode3
                                .getParent();
                        Node node4 = (Node) defaultmutabletreenode4.getUserObject();
                        String s11 = node4.toString();
                        s = (new StringBuilder()).append(s11).append(" -> ").append(s9).append(" -> ").append(s7)
                                .append(" -> ").append(s4).append(" -> ").append(s2).toString();
                    }
                    new SecureMain(this, s, auditConn, obj.getNodeType(), s2, confID);
                }
            }
        }
    }

    /**
     * Opens AnalysMain for the selected row. Unlike on_secure, it does not check column 1.
     */
    private void on_analys() {
        if (tabbedPane.getSelectedIndex() != 0) {
            return;
        } else {
            Node obj = (Node) dmtnSelect.getUserObject();
            Object obj1 = null;
            String s2 = null;
            if (obj instanceof AuditNode) {
                AuditNode auditnode = (AuditNode) obj;
                // The resets below are applied to the result of copy(), not to the selected node.
                // This clears every date bound and mode for the plain, Secure and Clique filter
                // sets, so the analysis starts unfiltered.
                AuditNode auditnode1 = auditnode.copy();
                auditnode1.setMinDay(0);
                auditnode1.setMinMonth(0);
                auditnode1.setMinYear(0);
                auditnode1.setMaxDay(0);
                auditnode1.setMaxMonth(0);
                auditnode1.setMaxYear(0);
                auditnode1.setByMode(0);
                auditnode1.setSecureMinDay(0);
                auditnode1.setSecureMinMonth(0);
                auditnode1.setSecureMinYear(0);
                auditnode1.setSecureMaxDay(0);
                auditnode1.setSecureMaxMonth(0);
                auditnode1.setSecureMaxYear(0);
                auditnode1.setSecureByMode(0);
                auditnode1.setCliqueMinDay(0);
                auditnode1.setCliqueMinMonth(0);
                auditnode1.setCliqueMinYear(0);
                auditnode1.setCliqueMaxDay(0);
                auditnode1.setCliqueMaxMonth(0);
                auditnode1.setCliqueMaxYear(0);
                auditnode1.setCliqueByMode(0);
                if (obj instanceof LogNode) {
                    int i = logConfTable.getSelectedRow();
                    if (i < 0 || i >= logConfTable.getRowCount()) {
                        analysBtn.setEnabled(false);
                        return;
                    }
                    LogConfTableModel logconftablemodel = (LogConfTableModel) logConfTable.getModel();
                    String s3 = (String) logconftablemodel.getValueAt(i, 0);
                    String s5 = obj.toString();
                    DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode) dmtnSelect.getParent();
                    Node node = (Node) defaultmutabletreenode.getUserObject();
                    String s7 = node.toString();
                    s7 = (new StringBuilder()).append(s7).append(" -> ").append(s5).append(" -> ").append(s3)
                            .toString();
                    auditnode1.setBySqlType(s3);
                    // For log nodes the node's own name becomes the user filter in all three
                    // filter sets.
                    auditnode1.setByUser(s5);
                    auditnode1.setSecureBySqlType(s3);
                    auditnode1.setSecureByUser(s5);
                    auditnode1.setCliqueBySqlType(s3);
                    auditnode1.setCliqueByUser(s5);
                    new AnalysMain(this, s7, auditConn, auditnode1, obj.getNodeType(), s3, confID);
                } else {
                    int j = confTable.getSelectedRow();
                    if (j < 0 || j >= confTable.getRowCount()) {
                        analysBtn.setEnabled(false);
                        return;
                    }
                    ConfTableModel conftablemodel = (ConfTableModel) confTable.getModel();
                    String s1 = null;
                    String s4 = null;
                    if ((obj instanceof PrivNode) || (obj instanceof StmtNode) || (obj instanceof StateNode)
                            || (obj instanceof DbLifeNode) || (obj instanceof MigrateNode)) {
                        s1 = (String) conftablemodel.getValueAt(j, 0);
                        s4 = obj.toString();
                        s2 = (new StringBuilder()).append(s4).append(" -> ").append(s1).toString();
                        auditnode1.setBySqlType(s1);
                        auditnode1.setByUser(null);
                        auditnode1.setSecureBySqlType(s1);
                        auditnode1.setSecureByUser(null);
                        auditnode1.setCliqueBySqlType(s1);
                        auditnode1.setCliqueByUser(null);
                    } else if ((obj instanceof UserNode) || (obj instanceof MacNode)) {
                        s1 = (String) conftablemodel.getValueAt(j, 0);
                        s4 = obj.toString();
                        DefaultMutableTreeNode defaultmutabletreenode1 = (DefaultMutableTreeNode) dmtnSelect.getParent();
                        Node node1 = (Node) defaultmutabletreenode1.getUserObject();
                        String s8 = node1.toString();
                        s2 = (new StringBuilder()).append(s8).append(" -> ").append(s4).append(" -> ").append(s1)
                                .toString();
                        auditnode1.setBySqlType(s1);
                        auditnode1.setByUser(s4);
                        auditnode1.setSecureBySqlType(s1);
                        auditnode1.setSecureByUser(s4);
                        auditnode1.setCliqueBySqlType(s1);
                        auditnode1.setCliqueByUser(s4);
                    } else if ((obj instanceof TableNode) || (obj instanceof ViewNode) || (obj instanceof SequenceNode)) {
                        s1 = (String) conftablemodel.getValueAt(j, 0);
                        s4 = obj.toString();
                        DefaultMutableTreeNode defaultmutabletreenode2 = (DefaultMutableTreeNode) dmtnSelect.getParent();
                        Node node2 = (Node) defaultmutabletreenode2.getUserObject();
                        String s9 = node2.toString();
                        DefaultMutableTreeNode defaultmutabletreenode3 = (DefaultMutableTreeNode) defaultmutabletreenode2
                                .getParent();
                        Node node3 = (Node) defaultmutabletreenode3.getUserObject();
                        String s11 = node3.toString();
                        DefaultMutableTreeNode defaultmutabletreenode4 = (DefaultMutableTreeNode) defaultmutabletreenode3
                                .getParent();
                        Node node4 = (Node) defaultmutabletreenode4.getUserObject();
                        String s13 = node4.toString();
                        s2 = (new StringBuilder()).append(s13).append(" -> ").append(s11).append(" -> ").append(s9)
                                .append(" -> ").append(s4).append(" -> ").append(s1).toString();
                        auditnode1.setBySqlType(s1);
                        auditnode1.setByUser(null);
                        auditnode1.setSecureBySqlType(s1);
                        auditnode1.setSecureByUser(null);
                        auditnode1.setCliqueBySqlType(s1);
                        auditnode1.setCliqueByUser(null);
                    } else {
                        return;
                    }
                    new AnalysMain(this, s2, auditConn, auditnode1, obj.getNodeType(), s1, confID);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Marks every row as audited in the table only. Nothing reaches the database until on_update
     * runs.
     */
    private void AuditAll() {
        if (tabbedPane.getSelectedIndex() != 0) {
            return;
        } else {
            Node obj = (Node) dmtnSelect.getUserObject();
            if (obj instanceof AuditNode)
                if (obj instanceof LogNode) {
                    LogConfTableModel logconftablemodel = (LogConfTableModel) logConfTable.getModel();
                    Vector vector = ((LogConfTableModel) logConfTable.getModel()).getTableData();
                    for (int i = 0; i < vector.size(); i++) {
                        ((LogConf) vector.get(i)).audit = true;
                    }

                    LogNode lognode = (LogNode) obj;

                    ArrayList arraylist1 = LoginConnection.from_Vector_to_ArrayList(vector);

                    repaintLogConfTable(logConfTable, lognode.getConfTitles(), arraylist1);
                } else {
                    ConfTableModel conftablemodel = (ConfTableModel) confTable.getModel();
                    Vector vector1 = ((ConfTableModel) confTable.getModel()).getTableData();
                    for (int j = 0; j < vector1.size(); j++) {
                        ((AuditConf) vector1.get(j)).audit = true;
                    }
                    AuditNode auditnode = (AuditNode) obj;

                    ArrayList arraylist3 = LoginConnection.from_Vector_to_ArrayList(vector1);
                    repaintConfTable(confTable, auditnode.getConfTitles(), arraylist3);
                }
        }
    }

    /**
     * Clears the audit flag on every row in the table only. In secure mode, rows for which
     * UserConf.isForceChecked returns true keep their flag.
     */
    private void ClearAll() {
        if (tabbedPane.getSelectedIndex() != 0) {
            return;
        } else {
            Node obj = (Node) dmtnSelect.getUserObject();
            if (obj instanceof AuditNode)
                if (obj instanceof LogNode) {
                    LogConfTableModel logconftablemodel = (LogConfTableModel) logConfTable.getModel();
                    Vector vector = ((LogConfTableModel) logConfTable.getModel()).getTableData();
                    for (int i = 0; i < vector.size(); i++) {
                        LogConf logconf = (LogConf) vector.get(i);
                        if (isSecure) {
                            String s = logconf.user;
                            if (!UserConf.isForceChecked(logconf.stmt, s))
                                logconf.audit = false;
                        } else {
                            logconf.audit = false;
                        }
                    }

                    LogNode lognode = (LogNode) obj;
                    ArrayList arraylist1 = LoginConnection.from_Vector_to_ArrayList(vector);
                    repaintLogConfTable(logConfTable, lognode.getConfTitles(), arraylist1);
                } else {
                    ConfTableModel conftablemodel = (ConfTableModel) confTable.getModel();
                    Vector vector1 = ((ConfTableModel) confTable.getModel()).getTableData();
                    for (int j = 0; j < vector1.size(); j++) {
                        AuditConf auditconf = (AuditConf) vector1.get(j);
                        if (isSecure) {
                            // UserConf rows pass their user name, StmtConf rows pass "stmt", and
                            // any other kind passes an empty name.
                            String s2 = "";
                            if (auditconf instanceof UserConf)
                                s2 = ((UserConf) auditconf).user;
                            else if (auditconf instanceof StmtConf)
                                s2 = "stmt";
                            if (!UserConf.isForceChecked(auditconf.stmt, s2))
                                auditconf.audit = false;
                        } else {
                            auditconf.audit = false;
                        }
                    }

                    AuditNode auditnode = (AuditNode) obj;

                    ArrayList arraylist3 = LoginConnection.from_Vector_to_ArrayList(vector1);
                    repaintConfTable(confTable, auditnode.getConfTitles(), arraylist3);
                }
        }
    }

    /**
     * Turns auditing on. A state query result of -1 changes nothing and shows no dialog. A result
     * of 1 means auditing is already on, so only the buttons are synced.
     */
    private void on_start() {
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
                    // A result of -2 is treated as failure. Any other value counts as success.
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
        // Message type 0 is JOptionPane.ERROR_MESSAGE.
        JOptionPane.showMessageDialog(this, s, UniverLanguage.getString("MainFrame.ERROR"), 0);
    }

    private void showMsgDialog(String s) {
        // Message type -1 is JOptionPane.PLAIN_MESSAGE, so no icon is shown.
        JOptionPane.showMessageDialog(this, s, UniverLanguage.getString("MainFrame.Success"), -1);
    }

    /**
     * Turns auditing off. It uses the same -1 and -2 result conventions as on_start.
     */
    private void on_stop() {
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
                        onAudit = true;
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

    /**
     * Reads the state through mainConn, not auditConn. Any result other than 1, including -1,
     * counts as auditing off.
     */
    private void on_refreshAudit() {
        onAudit = mainConn.queryAuditState() == 1;

        // In secure mode the start and stop controls are left as they are.
        if (!isSecure) {
            startAuditBtn.setEnabled(!onAudit);
            startItem.setEnabled(!onAudit);
            dropAuditBtn.setEnabled(onAudit);
            stopItem.setEnabled(onAudit);
        }
    }
}
