package com.fenvevo.audit.gui;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.anywhere.date.DateChooser;
import com.fenvevo.audit.node.HostNode;
import com.fenvevo.audit.node.Node;
import com.fenvevo.help.ContextHelp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Observer;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Main audit window. It observes a model, and its toolbar, menu and command panes switch between
 * an offline and an online state through the online flag.
 */
public class MainFrame extends JFrame implements Observer {
	private static ContextHelp oscarHelpBroker;

	private JMenuItem connItem;
    private JMenuItem disconnItem;
    private JMenuItem refreshItem;
    private JMenuItem _24HSecurityItem;

    private JMenuItem refreshAuditItem;
    private JMenuItem refreshSecureItem;
    private JMenuItem sccItem;
    private JMenuItem scaItem;
    private JMenuItem cleanConfItem;


    private JToolBar toolBar;
    private JButton connBtn,disconnBtn,refreshBtn,cleanConfBtn;
    private JButton timingCleanTrailBtn;
    private JButton startAuditBtn,dropAuditBtn,refreshAuditBtn;
    private JButton startSecureBtn,dropSecureBtn,refreshSecureBtn;
	private JButton sccBtn,scaBtn;
	private JButton exitBtn,helpBtn;

	private JTree tree;
    private DefaultTreeModel tree_model;
    private DefaultMutableTreeNode dmtnSelect = null;

	//cmdConfPane
    private JPanel cmdConfPane;
    private JButton secureBtn,analysBtn,jbAuditAll,jbClearAll,qconfBtn,updateBtn;

	//cmdTrailPane
    private JPanel cmdTrailPane;
    private JLabel fromLbl,toLbl,byApplicationLbl,byModeLbl,byUserLbl,bySqlTypeLbl;
    private JTextField minDateTxt,maxDateTxt;
    private JButton minDateBtn,maxDateBtn;
    private DateChooser dateMin,dateMax;
    private JComboBox byUserCbx,byModeCbx,byApplicationCbx,bySqlTypeCbx,bySortCbx;
    private JLabel bySort,limit;
    private MyListCellRenderer sqlTypeCellRenderer,userCellRenderer;
    private JButton resetBtn,qtrailBtn,userBtn,ipBtn,trailPreviousBtn,trailNextBtn;
    
    protected JSpinner spinner;
    //cmdDumpPane
    private JPanel cmdDumpPane;
    private JButton queryDumpBtn,resetDumpBtn;
    
    /**
     * Starts offline. Tree selection is ignored and only connect is enabled until this becomes
     * true.
     */
    private boolean online=false;
    private ArrayList userList=new ArrayList();
    
    //MyTreeSelectionListener
    class MyTreeSelectionListener implements TreeSelectionListener {
        public void valueChanged(TreeSelectionEvent event) {
            try {
                if (!online) {
                    return;
                }
                TreePath path = event.getPath();
                boolean added = event.isAddedPath();
                // isAddedPath() is false when a path is deselected. Those events must not trigger
                // node_selected.
                if (!added) {
                    return;
                }
                // Stored in the field so other handlers act on the same node the user last
                // selected.
                dmtnSelect = (DefaultMutableTreeNode) path.getLastPathComponent();
				int selectedIndex = tabbedPane.getSelectedIndex();
                node_selected(dmtnSelect, selectedIndex);
            } catch (Exception exception) {
                exception.printStackTrace();
                // A null parent centres the dialog on the screen rather than on this frame.
                JOptionPane.showMessageDialog(null, exception.getMessage(), UniverLanguage
                            .getString("MainFrame.ERROR_MESSAGE2"),
                            JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    /**
     * One renderer component is reused for every cell, so every state (colours, icon, text,
     * border) is set on each call. Otherwise values from the previous cell would stay.
     */
    class MyListCellRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value,int index, boolean isSelected, boolean cellHasFocus){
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
                // A null value renders as empty text rather than "null".
                setText((value == null) ? "" : value.toString());
                // The tooltip repeats the full text, because the combo boxes using this renderer
                // are only 100 pixels wide and long entries get cut off.
                setToolTipText((value == null) ? "" : value.toString());
            }
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder")
                         : noFocusBorder);
            return this;
        }
    }
    
    /**
     * Builds the toolbar. oscarHelpBroker is static and must be set before this runs, and every
     * icon must be on the classpath under /images.
     */
    private void createToolBar() {
        toolBar = new JToolBar();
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
        // The start, drop and refresh buttons for audit and secure begin disabled. setBarStatus
        // only re-enables the two refresh buttons, so the start and drop buttons stay disabled
        // until enabled elsewhere.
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
        // Shares the "start" help ID with startAuditBtn, so both open the same help topic.
        // Likewise "drop" below.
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
        toolBar.add(oscarHelpBroker.getHelpButtonWithHelpID(UniverLanguage.getString("MainFrame.oscarHelpBroker"), "default"));
        // The tracking button lets the user click a component to open the help topic registered
        // for it with setHelpIDString.
        helpBtn = oscarHelpBroker.getTrackingButton(UniverLanguage.getString("MainFrame.oscarHelpContext"));
        toolBar.add(helpBtn);
    }
    
    /**
     * Syncs each toolbar button with its matching menu item: connect only while offline,
     * everything else only while online. All menu item fields must already exist, or this throws
     * NullPointerException.
     */
    private void setBarStatus() {
        connBtn.setEnabled(!online);
        connItem.setEnabled(!online);
        disconnBtn.setEnabled(online);
        disconnItem.setEnabled(online);
        refreshBtn.setEnabled(online);
        refreshItem.setEnabled(online);
        
        cleanConfBtn.setEnabled(online);
        cleanConfItem.setEnabled(online);
        _24HSecurityItem.setEnabled(online);
        
        timingCleanTrailBtn.setEnabled(online);
        sccBtn.setEnabled(online);
        sccItem.setEnabled(online);
        scaBtn.setEnabled(online);
        scaItem.setEnabled(online);
        
        refreshAuditBtn.setEnabled(online);
        refreshAuditItem.setEnabled(online);
        refreshSecureBtn.setEnabled(online);
        refreshSecureItem.setEnabled(online);
    }
    
    private void initJTree() {
    	DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(new HostNode(UniverLanguage.getString("MainFrame.HostNode")));
        tree_model = new DefaultTreeModel(rootNode);
        tree = new JTree(tree_model);
        // 1 is TreeSelectionModel.SINGLE_TREE_SELECTION, so the listener always sees at most one
        // selected node.
        tree.getSelectionModel().setSelectionMode(1);
        tree.setShowsRootHandles(true);
        tree.putClientProperty("JTree.lineStyle", "Angled");
        // A JTree only shows per-node tooltips from its renderer once it is registered with the
        // ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(tree);
        tree.setEditable(false);
        tree.setCellRenderer(new AuditTreeRenderer());
        tree.addTreeSelectionListener(new MyTreeSelectionListener());
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                // Button 1 is the left button. A count of 2 or more means triple clicks also act.
                if (event.getClickCount() >= 2 && event.getButton() == 1) {
                    TreePath path = tree.getPathForLocation(event.getX(), event.getY());
                    // The path is null when the click lands outside any node.
                    if (path != null) {
                        dmtnSelect = (DefaultMutableTreeNode) path.getLastPathComponent();
						node_double_click(dmtnSelect);
                    }
                }
            }
        });
    }
   
    private void node_double_click(DefaultMutableTreeNode treeNode) {
    	// Every node in the tree must carry a Node as its user object, or this cast throws
    	// ClassCastException.
    	Node node = (Node)treeNode.getUserObject();
    	int nodeType = node.getNodeType();
    	// double-clicking the host node while offline connects
    	if (!online && nodeType == 0)
        	on_connect();
    }
    
    /**
     * Configuration commands are laid out in three BorderLayout regions: secure and analyse on the
     * west, audit-all and clear-all in the centre, query and update on the east.
     */
    private void createCmdConfPane(){
        cmdConfPane = new JPanel(new BorderLayout());
        oscarHelpBroker.setHelpIDString(cmdConfPane, "conf");
        
        JPanel WestPanel = new JPanel();
        cmdConfPane.add(WestPanel, BorderLayout.WEST);
        secureBtn = new JButton(UniverLanguage.getString("MainFrame.secureBtn"));
        WestPanel.add(secureBtn);
        secureBtn.setFont(AuditResource.myFont);
        analysBtn = new JButton(UniverLanguage.getString("MainFrame.analysBtn"));
        WestPanel.add(analysBtn);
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
    
    /**
     * Trail query controls: date range, SQL type, user, mode, sort, application, result limit and
     * paging.
     */
    private void createCmdTrailPane(){
    	cmdTrailPane = new JPanel();
        oscarHelpBroker.setHelpIDString(cmdTrailPane, "trail");
        fromLbl = new JLabel(UniverLanguage.getString("MainFrame.fromLbl"));
        cmdTrailPane.add(fromLbl);
        fromLbl.setFont(AuditResource.myFont);
        minDateTxt = new JTextField(7);
        cmdTrailPane.add(minDateTxt);
        // Read-only, so dates can only be entered through the "..." buttons and their DateChooser.
        // This keeps the text in the chooser's format.
        minDateTxt.setEditable(false);
        minDateBtn = new JButton("...");
        cmdTrailPane.add(minDateBtn);
        // A fixed 20x20 size keeps the "..." buttons small beside the date fields.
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
        // userList starts empty, so on the first call "ALL" becomes the first and default entry.
        userList.add("ALL");
        // The model is built from a copied array. Adding to userList later does not change the
        // combo box; its model has to be updated directly.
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
        bySort = new JLabel(UniverLanguage.getString("MainFrame.sort")+":");
        cmdTrailPane.add(bySort);
        bySort.setFont(AuditResource.myFont);               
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
        
        limit=new JLabel("Limit:");
        cmdTrailPane.add(limit);
        limit.setFont(AuditResource.myFont);
        spinner=new JSpinner();
        // The limit starts at 10 and can be set from 1 to 20 in steps of 1.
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
        // The action command strings let one listener tell Previous from Next. Both stay disabled
        // until there is a page to move to.
        trailPreviousBtn.setActionCommand("trailPrevious");
        trailPreviousBtn.setEnabled(false);
        cmdTrailPane.add(trailPreviousBtn);
        trailPreviousBtn.setFont(AuditResource.myFont);
        trailNextBtn = new JButton(UniverLanguage.getString("MainFrame.nextBtn"));
        trailNextBtn.setActionCommand("trailNext");
        trailNextBtn.setEnabled(false);
        cmdTrailPane.add(trailNextBtn);
        trailNextBtn.setFont(AuditResource.myFont);
        
        // Both choosers are owned by this frame, so their pop-ups are tied to the main window.
        dateMin = new DateChooser(this);
        dateMax = new DateChooser(this);
    }
    
    private void createCmdDumpPane(){
    	cmdDumpPane = new JPanel();
        oscarHelpBroker.setHelpIDString(cmdDumpPane, "dump");
        fromLbl = new JLabel(UniverLanguage.getString("MainFrame.fromLbl"));
        cmdDumpPane.add(fromLbl);
        fromLbl.setFont(AuditResource.myFont);
        minDateTxt = new JTextField(7);
        cmdDumpPane.add(minDateTxt);
        // Unlike the trail pane, the dump date fields are typed in directly and have no chooser
        // button.
        minDateTxt.setEditable(true);
        toLbl = new JLabel(UniverLanguage.getString("MainFrame.toLbl"));
        cmdDumpPane.add(toLbl);
        toLbl.setFont(AuditResource.myFont);
        maxDateTxt = new JTextField(7);
        cmdDumpPane.add(maxDateTxt);
        maxDateTxt.setEditable(true);
        resetDumpBtn = new JButton(UniverLanguage.getString("MainFrame.resetBtn"));
        cmdDumpPane.add(resetDumpBtn);
        resetDumpBtn.setFont(AuditResource.myFont);
        queryDumpBtn = new JButton(UniverLanguage.getString("MainFrame.qtrailBtn"));
        cmdDumpPane.add(queryDumpBtn);
        queryDumpBtn.setFont(AuditResource.myFont);
    }
    
}
