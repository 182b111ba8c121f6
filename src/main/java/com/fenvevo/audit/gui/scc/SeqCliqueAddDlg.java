/*
 * Collects the settings for one sequence entry: a name, a time value with an hour, minute or
 * second unit, a level from 1 to 5, an on/off switch, and an ordered list of events shown in a
 * table. The Add, Delete, Up and Down handlers change the ScadTableModel, then repaintTable
 * refreshes the view and makeIT reselects the row named by the model's current field. OK checks
 * the fields in order and stops at the first problem with an error box. On success it hands a
 * SeqCliqueNode to the owner's selected node, reloads the owner and closes. Each button reaches
 * its handler through a small adapter class.
 */
package com.fenvevo.audit.gui.scc;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.secure.HetlInputVerifier;
import com.fenvevo.audit.gui.secure.HetlPlainDocument;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

/*
 增加序列事件对话框
 */
public class SeqCliqueAddDlg extends JDialog implements ActionListener {
    /**
     * The owning frame; read for dbac, onSelect and reload.
     */
    private SccMain sm = null;
    /**
     * One font shared by every label, field, combo box and button built in the constructor.
     */
    private Font font = new Font("Dialog", Font.PLAIN, 12);

    private JPanel jpUp = new JPanel();
    private JLabel jlUp = new JLabel();

    private JPanel jpMiddle = new JPanel();
    private JPanel jpMW = new JPanel();
    private JLabel jlName = null;
    private JTextField jtfName = null;
    private JLabel jlTimeValue = null;
    private JTextField jtfTimeValue = null;
    private JLabel jlTimeUnit = null;
    private JComboBox jcbTimeUnit = null;

    private JLabel jlOnOff = null; //是否启用阀值事件
    private JCheckBox jcbOnOff = null;

    private JLabel jlLevel = null; //阀值警示级别
    private JComboBox jcbLevel = null;

    private JPanel jpME = new JPanel();
    private JScrollPane jspMEC = new JScrollPane();
    private JTable table = null;

    private JPanel jpMES = new JPanel();
    private JButton jbAd = new JButton(UniverLanguage.getString("SeqCliqueAddDlg.jbAd"));
    private JButton jbDe = new JButton(UniverLanguage.getString("SeqCliqueAddDlg.jbDe"));
    private JButton jbUp = new JButton(UniverLanguage.getString("SeqCliqueAddDlg.jbUp"));
    private JButton jbDn = new JButton(UniverLanguage.getString("SeqCliqueAddDlg.jbDn"));

    private JPanel jpDown = new JPanel();
    private JButton jbOK = new JButton(UniverLanguage.getString("SeqCliqueAddDlg.jbOK"));
    private JButton jbClear = new JButton(UniverLanguage.getString("SeqCliqueAddDlg.jbClear"));
    private JButton jbCancel = new JButton(UniverLanguage.getString("SeqCliqueAddDlg.jbCancel"));

    /**
     * Public, and read by the Add handler right after the event picker closes; a value of 0 makes
     * Add return without touching the table.
     */
    public int secureID = 0;

    public SeqCliqueAddDlg(SccMain sm, String name) throws HeadlessException {
        // Modal to the owning frame, so showing this dialog blocks the caller until the dialog is
        // disposed.
        super(sm, true);

        this.sm = sm;

        try {
            this.setTitle(UniverLanguage.getString("SeqCliqueAddDlg.title"));

            this.setSize(575, 300);
            this.setResizable(true);

            this.setLocationRelativeTo(null); //居中


            // Escape is bound on the root pane, so it fires whichever child has focus.
            registerEscapeKey();


            this.getContentPane().setLayout(new BorderLayout());
            this.getContentPane().add(jpMiddle, BorderLayout.CENTER);
            jpMiddle.setLayout(new BorderLayout(5, 0));

            jpMiddle.add(jpMW, BorderLayout.WEST);

            jpMW.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), UniverLanguage.getString("SeqCliqueAddDlg.thresholdParam")));

            // GridLayout ignores the BorderLayout constraints passed to add below. Cells fill left
            // to right in the order components are added, so each label must be added just before
            // its control to share a row; five rows hold the five pairs, 20 px apart.
            jpMW.setLayout(new GridLayout(5, 2, 0, 20));
            jlName = new JLabel(UniverLanguage.getString("SeqCliqueAddDlg.jlName"));
            jpMW.add(jlName, BorderLayout.WEST);
            jlName.setFont(font);
            jtfName = new JTextField();
            jpMW.add(jtfName, BorderLayout.EAST);
            jtfName.setFont(font);
            jtfName.setPreferredSize(new Dimension(60, 20));
            jtfName.setMinimumSize(new Dimension(60, 20));
            jtfName.setMaximumSize(new Dimension(60, 20));

            jlTimeValue = new JLabel(UniverLanguage.getString("SeqCliqueAddDlg.jlTimeValue"));
            jpMW.add(jlTimeValue, BorderLayout.WEST);
            jlTimeValue.setFont(font);
            jtfTimeValue = new JTextField();
            jpMW.add(jtfTimeValue, BorderLayout.EAST);
            // The document and the verifier are built with the same argument; keep them in step if
            // it changes, because OK still parses the text itself.
            jtfTimeValue.setDocument(new HetlPlainDocument(1979));
            jtfTimeValue.setInputVerifier(new HetlInputVerifier(1979));
            jtfTimeValue.setFont(font);
            jtfTimeValue.setPreferredSize(new Dimension(60, 20));
            jtfTimeValue.setMinimumSize(new Dimension(60, 20));
            jtfTimeValue.setMaximumSize(new Dimension(60, 20));

            jlTimeUnit = new JLabel(UniverLanguage.getString("SeqCliqueAddDlg.jlTimeUnit"));
            jpMW.add(jlTimeUnit, BorderLayout.WEST);
            jlTimeUnit.setFont(font);
            // Index 0 (hour) is the default. OK maps the chosen text back to h, m or s by
            // comparing it with these same localized strings, so the order and keys here must
            // match that code.
            String time[] = {UniverLanguage.getString("SeqCliqueAddDlg.hour"), UniverLanguage.getString("SeqCliqueAddDlg.minute"), UniverLanguage.getString("SeqCliqueAddDlg.seconde")};
            jcbTimeUnit = new JComboBox(time);
            jpMW.add(jcbTimeUnit, BorderLayout.EAST);
            jcbTimeUnit.setFont(font);
            jcbTimeUnit.setSelectedIndex(0);
            jcbTimeUnit.setEditable(false);
            jcbTimeUnit.setPreferredSize(new Dimension(60, 20));
            jcbTimeUnit.setMinimumSize(new Dimension(60, 20));
            jcbTimeUnit.setMaximumSize(new Dimension(60, 20));

            jlLevel = new JLabel(UniverLanguage.getString("SeqCliqueAddDlg.threshholdlevel"));
            jpMW.add(jlLevel, BorderLayout.WEST);
            jlLevel.setFont(font);
            // OK stores the selected index plus one, so the text shown equals the stored level
            // only while this list stays 1 to 5 in order.
            String level[] = {"1", "2", "3", "4", "5"};
            jcbLevel = new JComboBox(level);
            jpMW.add(jcbLevel, BorderLayout.EAST);
            jcbLevel.setFont(font);
            jcbLevel.setSelectedIndex(0);
            jcbLevel.setEditable(false);
            jcbLevel.setPreferredSize(new Dimension(60, 20));
            jcbLevel.setMinimumSize(new Dimension(60, 20));
            jcbLevel.setMaximumSize(new Dimension(60, 20));

            jlOnOff = new JLabel(UniverLanguage.getString("SeqCliqueAddDlg.threshholdEventSwitch"));
            jpMW.add(jlOnOff, BorderLayout.WEST);
            jlOnOff.setFont(font);
            jcbOnOff = new JCheckBox("", false);
            jcbOnOff.setFont(font);
            jcbOnOff.setSelected(false); //默认不启用
            jpMW.add(jcbOnOff, BorderLayout.EAST);

            jpMiddle.add(jpME, BorderLayout.CENTER);
            jpME.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), UniverLanguage.getString("SeqCliqueAddDlg.SecurityEvent")));
            jpME.setLayout(new BorderLayout());
            jpME.add(jspMEC, BorderLayout.CENTER);
            jpME.add(jpMES, BorderLayout.SOUTH);
            jpMES.setLayout(new FlowLayout(FlowLayout.RIGHT));
            jpMES.add(jbAd);
            jbAd.setFont(font);
            // Enter is bound only while a button has focus. It goes to this dialog's
            // actionPerformed, not to the button's own handler.
            KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
            jbAd.registerKeyboardAction(this, keyStroke, JComponent.WHEN_FOCUSED);
            jbAd.setPreferredSize(new Dimension(60, 20));
            jbAd.setMinimumSize(new Dimension(60, 20));
            jbAd.setMaximumSize(new Dimension(60, 20));
            // Clicks go through the adapter to AdButton_ActionPerformed; the same pattern is used
            // for every button below.
            jbAd.addActionListener(new SeqCliqueAddDlg_AdButton_ActionAdapter(this));

            jpMES.add(jbDe);
            jbDe.setFont(font);
            jbDe.registerKeyboardAction(this, keyStroke, JComponent.WHEN_FOCUSED);
            jbDe.setPreferredSize(new Dimension(60, 20));
            jbDe.setMinimumSize(new Dimension(60, 20));
            jbDe.setMaximumSize(new Dimension(60, 20));
            jbDe.addActionListener(new SeqCliqueAddDlg_DeButton_ActionAdapter(this));

            jpMES.add(jbUp);
            jbUp.setFont(font);
            jbUp.registerKeyboardAction(this, keyStroke, JComponent.WHEN_FOCUSED);
            jbUp.setPreferredSize(new Dimension(60, 20));
            jbUp.setMinimumSize(new Dimension(60, 20));
            jbUp.setMaximumSize(new Dimension(60, 20));
            jbUp.addActionListener(new SeqCliqueAddDlg_UpButton_ActionAdapter(this));

            jpMES.add(jbDn);
            jbDn.setFont(font);
            jbDn.registerKeyboardAction(this, keyStroke, JComponent.WHEN_FOCUSED);
            jbDn.setPreferredSize(new Dimension(60, 20));
            jbDn.setMinimumSize(new Dimension(60, 20));
            jbDn.setMaximumSize(new Dimension(60, 20));
            jbDn.addActionListener(new SeqCliqueAddDlg_DnButton_ActionAdapter(this));

            this.getContentPane().add(jpDown, BorderLayout.SOUTH);
            jpDown.setBorder(BorderFactory.createEtchedBorder());
            jpDown.setLayout(new FlowLayout(FlowLayout.RIGHT));

            jpDown.add(jbOK);
            jbOK.setFont(font);
            jbOK.registerKeyboardAction(this, keyStroke, JComponent.WHEN_FOCUSED);
            jbOK.setPreferredSize(new Dimension(80, 20));
            jbOK.setMinimumSize(new Dimension(80, 20));
            jbOK.setMaximumSize(new Dimension(80, 20));
            jbOK.addActionListener(new SeqCliqueAddDlg_OKButton_ActionAdapter(this));

            jpDown.add(jbClear);
            jbClear.setFont(font);
            jbClear.registerKeyboardAction(this, keyStroke, JComponent.WHEN_FOCUSED);
            jbClear.setPreferredSize(new Dimension(80, 20));
            jbClear.setMinimumSize(new Dimension(80, 20));
            jbClear.setMaximumSize(new Dimension(80, 20));
            jbClear.addActionListener(new SeqCliqueAddDlg_ClearButton_ActionAdapter(this));

            jpDown.add(jbCancel);
            jbCancel.setFont(font);
            jbCancel.registerKeyboardAction(this, keyStroke, JComponent.WHEN_FOCUSED);
            jbCancel.setPreferredSize(new Dimension(80, 20));
            jbCancel.setMinimumSize(new Dimension(80, 20));
            jbCancel.setMaximumSize(new Dimension(80, 20));
            jbCancel.addActionListener(new SeqCliqueAddDlg_CancelButton_ActionAdapter(this));

            // The table must exist before it is placed in the scroll pane's viewport.
            initTable();
            jspMEC.getViewport().add(table, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void actionPerformed(ActionEvent e) {

    }

    private void registerEscapeKey() {
        KeyStroke escKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        this.getRootPane().registerKeyboardAction(this, escKey, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * Builds the table with hand-made columns: the first two are 75 px wide and any further column
     * is 400 px, each with its own tip renderer. For example, a three-column model gives widths
     * 75, 75 and 400.
     */
    private void initTable() {
        table = new JTable();
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        table.setShowGrid(true);
        // This must be off before setModel runs; otherwise setModel would create default columns
        // and the loop below would add a second set.
        table.setAutoCreateColumnsFromModel(false);
        table.setRowHeight(20);
        ScadTableModel scadTableModel = new ScadTableModel();
        table.setModel(scadTableModel);
        for (int i = 0; i < scadTableModel.getColumnCount(); i++) {
            ScadTipTableCellRenderer scadTableCellRenderer = new ScadTipTableCellRenderer();
            int width;
            TableColumn column;
            if (i == 0) {
                width = 75;
            } else if (i == 1) {
                width = 75;
            } else {
                width = 400;
            }
            column = new TableColumn(i, width, scadTableCellRenderer, null);
            table.addColumn(column);
        }
    }

    /**
     * A model event covering all rows makes JTable re-read the row count and clear its selection,
     * so every caller reselects a row through makeIT afterwards.
     */
    private void repaintTable() {
        table.selectAll();
        ScadTableModel scadTableModel = (ScadTableModel) table.getModel();
        table.tableChanged(new TableModelEvent(scadTableModel));
        table.repaint();
    }

    public void makeIT(int index) {
        // -1 means the model has no current row, so nothing is selected.
        if (index == -1) return;
        table.getSelectionModel().setSelectionInterval(index, index);
    }

    // 增加节点
    public void AdButton_ActionPerformed(ActionEvent evt) {
        // Opens the event picker with this dialog as parent and the owner's dbac for its data; the
        // secureID check below runs once show returns.
        SecureEventDlg secureEventDlg = new SecureEventDlg(this, UniverLanguage.getString("SeqCliqueAddDlg.SecurityEvent"),
                true, 400, 300, sm.dbac);
        secureEventDlg.show();
        if (secureID == 0) return; // 不需要添加

        ScadTableModel scadTableModel = (ScadTableModel) table.getModel();
        // Looks up the description for the chosen ID through the owner's dbac, then adds the ID
        // and description to the model together.
        String SecEveDesc = scadTableModel.querySecEveDesc(sm.dbac, secureID);
        scadTableModel.Ad(secureID, SecEveDesc);
        repaintTable();
        makeIT(scadTableModel.current);
    }

    // 删除节点
    public void DeButton_ActionPerformed(ActionEvent evt) {
        int prev = table.getSelectedRow();
        // No selection gives -1, which returns here without changing anything.
        if (prev < 0 || prev >= table.getRowCount()) return;

        ScadTableModel scadTableModel = (ScadTableModel) table.getModel();
        scadTableModel.De(prev);

        repaintTable();
        makeIT(scadTableModel.current);
    }

    // 上移
    public void UpButton_ActionPerformed(ActionEvent evt) {
        int prev = table.getSelectedRow();
        // Row 0 cannot move up, so the lower bound is 1; with three rows, only rows 1 and 2 pass.
        if (prev < 1 || prev >= table.getRowCount()) return;

        ScadTableModel scadTableModel = (ScadTableModel) table.getModel();
        scadTableModel.Up(prev);

        repaintTable();
        makeIT(scadTableModel.current);
    }

    // 下移
    public void DnButton_ActionPerformed(ActionEvent evt) {
        int prev = table.getSelectedRow();
        // The last row cannot move down; with three rows, getRowCount() - 1 is 2, so only rows 0
        // and 1 pass.
        if (prev < 0 || prev >= table.getRowCount() - 1) return;

        ScadTableModel scadTableModel = (ScadTableModel) table.getModel();
        scadTableModel.Dn(prev);

        repaintTable();
        makeIT(scadTableModel.current);
    }

    // 确定
    public void OKButton_ActionPerformed(ActionEvent evt) {
        // Filled field by field below; any early return drops it without side effects on the
        // owner.
        SeqCliqueNode scn = new SeqCliqueNode();
        scn.tn = null;

        String strName = jtfName.getText();
        if (strName == null) {
            showErrDialog(UniverLanguage.getString("SeqCliqueAddDlg.errDialog"));
            return;
        }
        // Leading and trailing spaces are dropped first, so a name of only spaces counts as empty.
        strName = strName.trim();
        if (strName.equals("")) {
            showErrDialog(UniverLanguage.getString("SeqCliqueAddDlg.errDialog"));
            return;
        }
        scn.strName = strName;

        String strTime = jtfTimeValue.getText();
        if (strTime == null) {
            showErrDialog(UniverLanguage.getString("SeqCliqueAddDlg.errDialog1"));
            return;
        }
        strTime = strTime.trim();
        if (strTime.equals("")) {
            showErrDialog(UniverLanguage.getString("SeqCliqueAddDlg.errDialog1"));
            return;
        }
        // A leading plus sign is stripped before parsing, so "+30" becomes 30; any other text goes
        // to parseInt unchanged.
        if (strTime.indexOf("+") == 0) {
            scn.timeValue = Integer.parseInt(strTime.substring(1));
        } else {
            scn.timeValue = Integer.parseInt(strTime);
        }

        String strTimeUnit = (String) jcbTimeUnit.getSelectedItem();
        // Hour gives "h" and minute gives "m"; any other selection falls through to "s".
        if (strTimeUnit.compareTo(UniverLanguage.getString("SeqCliqueAddDlg.hour")) == 0) scn.strTimeUnit = "h";
        else if (strTimeUnit.compareTo(UniverLanguage.getString("SeqCliqueAddDlg.minute")) == 0) scn.strTimeUnit = "m";
        else scn.strTimeUnit = "s";

        if (jcbOnOff.isSelected()) scn.onOff = true;
        else scn.onOff = false;

        ScadTableModel scadTableModel = (ScadTableModel) table.getModel();
        // The sequence is built from the table rows through the owner's dbac; a null result or one
        // with fewer than two items is refused.
        scn.alSN = scadTableModel.generateSN(sm.dbac);
        if (scn.alSN == null || scn.alSN.size() <= 1) {
            showErrDialog(UniverLanguage.getString("SeqCliqueAddDlg.errDialog3"));
            return;
        }

        scn.level = jcbLevel.getSelectedIndex() + 1;

        // The owner's selected node must be a SeqCliqueTipNode or this cast throws. A false result
        // shows an error and keeps the dialog open with its input.
        if (((SeqCliqueTipNode) (sm.onSelect)).addSeqCliqueEvent(sm.dbac, scn) == false) {
            showErrDialog(UniverLanguage.getString("SeqCliqueAddDlg.errDialog2"));
            return;
        }
        // The owner is reloaded before this dialog closes, so it shows the new entry.
        sm.reload();
        this.dispose();
    }

    // 清空
    public void ClearButton_ActionPerformed(ActionEvent evt) {
        // Resets the name, time, unit and switch, then empties the table model and redraws it.
        jtfName.setText("");
        jtfTimeValue.setText("");
        jcbTimeUnit.setSelectedIndex(0);
        jcbOnOff.setSelected(false);

        ScadTableModel scadTableModel = (ScadTableModel) table.getModel();
        scadTableModel.clear();

        repaintTable();
        makeIT(scadTableModel.current);
    }

    // 取消
    public void CancelButton_ActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * Shows a modal error box with the localized title; callers return right after, so the dialog
     * stays open.
     */
    private void showErrDialog(String str) {
        JOptionPane.showMessageDialog(this, str, UniverLanguage.getString("SeqCliqueAddDlg.error"), JOptionPane.ERROR_MESSAGE);
    }

    private void showMsgDialog(String str) {
        JOptionPane.showMessageDialog(this, str, UniverLanguage.getString("SeqCliqueAddDlg.successed"), JOptionPane.PLAIN_MESSAGE);
    }
}
