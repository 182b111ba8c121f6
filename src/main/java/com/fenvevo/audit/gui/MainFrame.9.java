package com.fenvevo.audit.gui;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.analys.AuditClique;
import com.fenvevo.audit.gui.analys.AuditSecure;
import com.fenvevo.audit.gui.secure.DumpNode;
import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.node.DbLifeNode;
import com.fenvevo.audit.node.Node;
import com.fenvevo.audit.node.StateNode;
import com.fenvevo.audit.trail.AuditTrail;
import com.fenvevo.audit.util.DBAConnection;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Observer;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Main window of the audit tool.
 */
public class MainFrame extends JFrame implements Observer {

    private JPanel rightPane;

    private JTabbedPane tabbedPane;

    private JEditorPane descPane;

    private JScrollPane confPane;

    private JTable confTable;

    private JTable logConfTable;

    private JScrollPane trailPane;

    private JTable trailTable;

    private JScrollPane securePane;

    private JTable secureTable;

    private JScrollPane cliquePane;

    private JTable cliqueTable;
    
    private JPanel cmdTrailPane;

    private JLabel fromLbl;

    private JLabel toLbl;

    private JLabel byModeLbl;

    private JLabel bySort;

    private JComboBox bySortCbx;

    private JButton resetBtn;

    private JButton qtrailBtn;

    private JButton trailPreviousBtn;

    private JButton trailNextBtn;

    private JScrollPane dumpInfoPane;

    protected DBAConnection auditConn;

    private ArrayList userList = new ArrayList();


    private boolean isBStandard = false;
    private JTable migrateAuditTable;
    private JScrollPane migratePane;
    
    private void repaintTrailTable(JTable table, String[] titles,
			ArrayList list, int[] widths, int type) {
		PropertyTableData ptData = (PropertyTableData) table.getModel();
		TableColumnModel tcm = table.getColumnModel();
		int count = tcm.getColumnCount();
		// always remove the first remaining column until none are left
		for (int i = 0; i < count;) {
			tcm.removeColumn(tcm.getColumn(i));
			count = count - 1;
		}
		// Old columns are cleared before the model gets new titles, so no view column keeps a
		// model index past the new column count.
		ptData.modifyData(titles, createTrailData(list, titles, type), widths);
		for (int i = 0; i < ptData.getColumnCount(); i++) {
			// The view column at i always reads model column i. When isBStandard is set, skipping
			// the SQL column leaves later columns reading the right data, and the SQL values stay
			// in the model.
			TableColumn tc = new TableColumn(i, ptData.getColumn(i).getWidth(),
					new ColoredTableCellRenderer(), null);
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

	/**
	 * Builds one row per list element, with type choosing the element class: 1 for AuditTrail, 2
	 * for AuditSecure, 3 for AuditClique. Returns null for a null or empty list. A toStringList
	 * result may be shorter than titles, leaving trailing cells null, but not longer, or the copy
	 * runs past the row.
	 */
	private String[][] createTrailData(ArrayList list, String[] titles,
			int type) {
		if (null == list) {
			return null;
		}
		int size = list.size();
		if (size <= 0) {
			return null;
		}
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
	
    /**
     * Expects titles to have at least four entries: dump time, file name, file path and dump
     * number. A null entry leaves its row all null rather than being dropped, so the row count
     * always matches the list size.
     */
    private String[][] createDumpData(ArrayList list, String[] titles) {
        if (null == list) {
            return null;
        }
        int size = list.size();
        if (size <= 0) {
            return null;
        }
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



    /**
     * The tab listener is detached before the tabs are cleared, so removing them fires no
     * tab-change handling. Returns true when either connection is down, after showing only the
     * description pane. On false the caller rebuilds the tabs and reattaches the listener.
     */
    private boolean repaintRightPaneAsMainPage(){
    	
        tabbedPane.removeChangeListener(myTabListener);
    	tabbedPane.removeAll();
        if (!auditConn.isConnectionAlive() || !mainConn.isConnectionAlive()) {
            rightPane.add(descPane);
            rightPane.repaint();
            return true;
        }
        return false;
    }
    private JTable dumpInfoTable;
    private JPanel cmdDumpPane;



    /**
     * Rebuilds the tabs and the bottom command panel for the selected node type. selectedSelIndex
     * is read only by the default branch, as the tab to show.
     */
    private void repaintRightPane(Node selectedNode, int selectedSelIndex) {
        if(repaintRightPaneAsMainPage()){
            return;
        }

        int nodeType = selectedNode.getNodeType();
        switch (nodeType) {
        case 0:
        case 3:
        case 5:
        case 6:
        case 7:
        case 9:
        case 11:
        case 15:
        case 17:
            tabbedPane.addTab(UniverLanguage.getString("MainFrame.title"),
                    null, descPane, null);
            // rightPane holds the tabs plus at most one command panel, at index 1. Removing it
            // leaves these node types with no command panel.
            if(rightPane.getComponentCount()==2)
            	rightPane.remove(1);
            break;
        case 21:
        	tabbedPane.addTab(UniverLanguage
                    .getString("MainFrame.auditTrail"), null,
                    migratePane, null);
        	migratePane.getViewport().removeAll();
        	migratePane.getViewport().add(migrateAuditTable);
            if(rightPane.getComponentCount()==2)
            	rightPane.remove(1);
            AuditNode node1 = (AuditNode) selectedNode;
            // A year of 0 means no bound, so the field is blanked. Parts are joined without zero
            // padding, so month 5 and day 7 end in "-5-7".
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
            // The stored mode is used as an index, so it must be less than the number of byModeCbx
            // items.
            byModeCbx.setSelectedIndex(node1.getByMode());

            // The panel is emptied and refilled in this order, which is the left-to-right order of
            // the controls. The sort box is added only in panels built here.
            cmdTrailPane.removeAll();
            cmdTrailPane.add(fromLbl);
            cmdTrailPane.add(minDateTxt);
            cmdTrailPane.add(minDateBtn);
            cmdTrailPane.add(toLbl);
            cmdTrailPane.add(maxDateTxt);
            cmdTrailPane.add(maxDateBtn);
            cmdTrailPane.add(byModeLbl);
            cmdTrailPane.add(byModeCbx);

            cmdTrailPane.add(bySort);
            cmdTrailPane.add(bySortCbx);
            repaintSortTypeCbx(node1);

            cmdTrailPane.add(resetBtn);
            cmdTrailPane.add(qtrailBtn);
            cmdTrailPane.add(trailPreviousBtn);
            cmdTrailPane.add(trailNextBtn);
            bySqlTypeCbx.setEnabled(false);
            rightPane.add(cmdTrailPane, BorderLayout.SOUTH);
            break; 
        case 14:
            tabbedPane.addTab(UniverLanguage.getString("MainFrame.Configuration"),
                    null, confPane, null);
            confPane.getViewport().removeAll();
            confPane.getViewport().add(confTable);
            if(rightPane.getComponentCount()==2)
            	rightPane.remove(1);
            rightPane.add(cmdConfPane, BorderLayout.SOUTH);
            break;
        case 19:
            tabbedPane.addTab(UniverLanguage.getString("MainFrame.DumpInfo"),
                    null, dumpInfoPane, null);
            dumpInfoPane.getViewport().removeAll();
            dumpInfoPane.getViewport().add(dumpInfoTable);
            if(rightPane.getComponentCount()==2)
            	rightPane.remove(1);
            rightPane.add(cmdDumpPane, BorderLayout.SOUTH);
            break;
        case 20:
        case 22:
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

            cmdTrailPane.add(bySort);
            cmdTrailPane.add(bySortCbx);
            repaintSortTypeCbx(node);

            cmdTrailPane.add(resetBtn);
            cmdTrailPane.add(qtrailBtn);
            cmdTrailPane.add(trailPreviousBtn);
            cmdTrailPane.add(trailNextBtn);
            bySqlTypeCbx.setEnabled(false);
            rightPane.add(cmdTrailPane, BorderLayout.SOUTH);
            break;
        // Tabs are added in a fixed order, so selectedSelIndex 0, 1, 2 and 3 mean configuration,
        // trail, security and threshold. The branches below rely on that order.
        default: // tabs for auditConf, auditTrail, securityTrack, Thresholdtrack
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
            // Node type 18 shows logConfTable in the configuration tab instead of confTable.
            if (nodeType == 18) {
                confPane.getViewport().add(logConfTable);
            } else if (nodeType == 19) {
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
            // Selecting while the listener is detached keeps this programmatic change from firing
            // the tab handler.
            tabbedPane.setSelectedIndex(selectedSelIndex);
            if(rightPane.getComponentCount()==2)
            	rightPane.remove(1);
            if (selectedSelIndex == 0) {
                rightPane.add(cmdConfPane, BorderLayout.SOUTH);
            } else if (selectedSelIndex == 1){
                // Tabs 1 to 3 cast the node to AuditNode, so only AuditNode instances may reach
                // them.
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
        // The listener comes back only after the tabs and selection are final, so the rebuild
        // itself fires nothing.
        tabbedPane.addChangeListener(myTabListener);
        rightPane.repaint();
    }

    private JPanel cmdConfPane;




    private DBAConnection mainConn;


    private JComboBox cliqueBySqlTypeCbx;

    /**
     * This method sets sql_type items
     * 
     * @param node
     */
    private void repaintSQLTypeCbx(AuditNode node) {

        if (null != node) {
            DefaultComboBoxModel comboBoxModel = (DefaultComboBoxModel) bySqlTypeCbx
                    .getModel();
            comboBoxModel.removeAllElements();
            if (node instanceof StateNode || node instanceof DbLifeNode) {
                bySqlTypeCbx.setEnabled(false);
                return;
            }
            String[] sqlTypeArray = node.getSQLType();
            for (int i = 0; i < sqlTypeArray.length; i++) {
                comboBoxModel.addElement(sqlTypeArray[i]);
            }
            String temp = node.getBySqlType();
            // If the box is not editable, an item absent from the list is not selected, and the
            // first item added stays selected.
            if (temp == null) {
                bySqlTypeCbx.setSelectedItem("ALL");
            } else {
                bySqlTypeCbx.setSelectedItem(temp);
            }
        }
        bySqlTypeCbx.setFont(AuditResource.myFont);
        bySqlTypeCbx.setRenderer(sqlTypeCellRenderer);
        bySqlTypeCbx.setPreferredSize(new Dimension(100, 25));
        // Throws if nothing is selected, so the SQL type list must not be empty.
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
    /**
     * Sort choices are the node's trail column titles.
     */
    private void repaintSortTypeCbx(AuditNode node) {
        if (null != node) {
            DefaultComboBoxModel comboBoxModel = (DefaultComboBoxModel) bySortCbx
                    .getModel();
            comboBoxModel.removeAllElements();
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
                // Node types 4, 16 and 18 disable the user filter but still restore the stored
                // user.
                if (nodeType == 4 || nodeType == 16
                        || nodeType == 18) {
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
     * Unlike repaintSQLTypeCbx, no node class leaves this box empty and disabled.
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
                if (nodeType == 4 || nodeType == 16
                        || nodeType == 18) {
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

    private MyTabChangeListener myTabListener;


    private JTextField minDateTxt;

    private JButton minDateBtn;

    private JTextField maxDateTxt;

    private JButton maxDateBtn;

    private JComboBox bySqlTypeCbx;

    private MyListCellRenderer sqlTypeCellRenderer;

    private JComboBox byUserCbx;
    
    private JComboBox byApplicationCbx;

    private MyListCellRenderer userCellRenderer;

    private JComboBox byModeCbx;

    private JComboBox secureBySqlTypeCbx;

    private MyListCellRenderer secureSqlTypeCellRenderer;

    private JComboBox secureByUserCbx;

    private MyListCellRenderer secureUserCellRenderer;

    private JTextField secureMinDateTxt;

    private JTextField secureMaxDateTxt;

    private JComboBox secureByModeCbx;

    private JTextField cliqueMinDateTxt;

    private JTextField cliqueMaxDateTxt;

    private JComboBox cliqueByModeCbx;

    private MyListCellRenderer cliqueSqlTypeCellRenderer;


    private JPanel cmdSecurePane;

    private JPanel cmdCliquePane;

}
