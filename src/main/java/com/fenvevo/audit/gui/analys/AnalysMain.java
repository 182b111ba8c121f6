/*
 * Builds a frame with a tree of audit nodes on the left and a table on the right, both filled from
 * the database through a DBAConnection. reload creates a RootNode from the constructor's
 * configuration, loads its data, turns it into a JTree and shows the root node's content.
 * Selecting a node, or double-clicking one, runs node_selected. That method copies the root's
 * confType and an into the node, refreshes the node's content and rebuilds the table's columns and
 * rows through repaintTable and createJTableData. dmtnSelect and onSelect hold the current node,
 * and createJTableData reads onSelect to choose the row type.
 */
package com.fenvevo.audit.gui.analys;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.AuditResource;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.gui.secure.OracleNode;
import com.fenvevo.audit.gui.secure.RootNode;
import com.fenvevo.audit.gui.secure.SecureTreeRenderer;
import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.trail.AuditTrail;
import com.fenvevo.audit.util.AuditConstants;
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

public class AnalysMain 
    extends    JFrame
    implements ActionListener
{
    public MainFrame          mf             = null;

    private Font              font           = new Font( "Dialog", Font.PLAIN, 12 );    

    /**
     * Enter with no modifiers, bound to both buttons while they have focus.
     */
    private KeyStroke         enterKeyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_ENTER,0 );

    // UI model
    private JSplitPane        jspCenter      =  new JSplitPane( JSplitPane.HORIZONTAL_SPLIT );
    
    private JScrollPane       treeScrollPane = new JScrollPane();
    public  JTree             tree           = null;
    /**
     * Tree node last shown; its user object is cast to OracleNode and kept in onSelect.
     */
    public  DefaultMutableTreeNode 
                              dmtnSelect     = null;  
    public  OracleNode        onSelect       = null;     
    /**
     * Root of the current tree, rebuilt on each reload. node_selected copies its confType and an
     * into every node it shows.
     */
    public  RootNode          rn             = null;

    public  AuditNode         an             = null;

    public  DBAConnection     dbac           = null;
    /**
     * Configuration given once to the constructor and copied into a new RootNode on every load.
     */
    public  int               confType       = 0;
    public  String            strConfStmt    = null;  
    public  int               confID         = 0;

    private JScrollPane       rightScrollPane= new JScrollPane();      
    public  JTable            table          = null;

    private JPanel            jpSouth        = new  JPanel();
    private JButton           jbFresh        = new  JButton(UniverLanguage.getString("AnalysMain.jbFresh"));
    private JButton           jbClose        = new  JButton(UniverLanguage.getString("AnalysMain.jbClose"));


    public  AnalysMain( MainFrame mf
            , String      tabName
            , DBAConnection     dbac
            , AuditNode         an
            , int         confType
            , String      strConfStmt
            , int         confID)
    {
        this.mf          = mf;
        this.dbac        = dbac;
        this.an          = an;
        
        this.confType    = confType;
        this.strConfStmt = strConfStmt;
        this.confID      = confID;

        this.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
        this.setIconImage( new ImageIcon(this.getClass().getResource( "/images/viewdataframe.gif" )).getImage() );
        this.setTitle(UniverLanguage.getString("AnalysMain.title") + tabName);
        this.setSize( new Dimension(500, 300) );
        this.setLocationRelativeTo(null);

        Container contentPane = this.getContentPane();
        contentPane.setLayout( new BorderLayout() );

        // Layout Center
        contentPane.add( jspCenter, BorderLayout.CENTER );

        jspCenter.setBorder( BorderFactory.createEtchedBorder() );
        jspCenter.setOneTouchExpandable( true );
        
        // The tree pane starts 175 pixels wide, and setLastDividerLocation gives the one-touch
        // arrows that position to return to.
        jspCenter.setDividerLocation(175);
        jspCenter.setLastDividerLocation(175);

        jspCenter.setLeftComponent(treeScrollPane);
        jspCenter.setRightComponent(rightScrollPane);

        // Layout South
        contentPane.add( jpSouth, BorderLayout.SOUTH );
        jpSouth.setBorder( BorderFactory.createEtchedBorder() );

        FlowLayout flowLayout = new FlowLayout( FlowLayout.RIGHT );
        jpSouth.setLayout( flowLayout );
        flowLayout.setVgap(10);
        flowLayout.setHgap(10);

        jpSouth.add( jbFresh );
        jbFresh.setFont(font);
        // Enter on the focused button is sent to this frame's actionPerformed, not to the adapter
        // listener added below.
        jbFresh.registerKeyboardAction( this, enterKeyStroke, JComponent.WHEN_FOCUSED );
        jbFresh.setPreferredSize(new Dimension(80, 20));
        jbFresh.setMinimumSize(new Dimension(80, 20));
        jbFresh.setMaximumSize(new Dimension(80, 20));
        jbFresh.addActionListener( new AnalysMain_RefreshButton_ActionAdapter(this) );

        jpSouth.add( jbClose );
        jbClose.setFont(font);
        jbClose.registerKeyboardAction( this, enterKeyStroke, JComponent.WHEN_FOCUSED );
        jbClose.setPreferredSize(new Dimension(80, 20));
        jbClose.setMinimumSize(new Dimension(80, 20));
        jbClose.setMaximumSize(new Dimension(80, 20));
        jbClose.addActionListener( new AnalysMain_CloseButton_ActionAdapter(this) );

        this.addWindowListener( new WindowAdapter()
        {
            public void windowClosing( WindowEvent e )
            {
            }
        } );

        // The tree and table are created only inside reload, so both panes stay empty until it
        // returns.
        this.setVisible( true );
 
        reload();
    }

    /**
     * Rebuilds everything from the database. The buttons are disabled and a wait cursor is shown
     * while load creates a fresh tree and table. These then replace the previous views in the two
     * scroll panes, since a viewport holds one view. The root's user object must be an OracleNode,
     * and showing it fills the table.
     */
    private void reload()
    {
        this.makeButtonUnable();
        this.setCursor(Cursor.WAIT_CURSOR);
        
        load();
        
        treeScrollPane.getViewport().add(tree, null);  
        dmtnSelect = (DefaultMutableTreeNode)((DefaultTreeModel)tree.getModel()).getRoot();
        onSelect   = (OracleNode)dmtnSelect.getUserObject();        
        rightScrollPane.getViewport().add(table,null);
        this.node_selected(onSelect);  
        
        this.makeButtonEnable();
        this.setCursor(Cursor.DEFAULT_CURSOR);
    }
    
    private void makeButtonUnable()
    {
        jbFresh.setEnabled( false );
        jbClose.setEnabled( false );
    }

    private void makeButtonEnable()
    {
        jbFresh.setEnabled( true );
        jbClose.setEnabled( true );
    }

    
    /**
     * Order matters: DataToList must fill the root from the database before ListToTree builds the
     * JTree. initTree and initTable need that tree, and a new table, to exist.
     */
    private void load()
    {
        rn = new RootNode();
        rn.confType = confType;
        rn.an       = an;
        rn.strName  = strConfStmt;
        rn.ID       = confID;

        rn.DataToList( dbac );
        
        tree  = rn.ListToTree();
        
        this.initTree();
        // Starts the table with the privilege-trail titles and one blank row; node_selected then
        // replaces both the columns and the rows.
        this.initTable(AuditResource.PRIV_TRAIL_TITLE);
    }

    /**
     * Replaces the table's columns and rows in place. Auto column creation is off, so the old
     * TableColumns are removed by hand. The model then gets the new titles, rows and widths, and
     * one TableColumn per model column is added with that column's stored width and a
     * ColoredTableCellRenderer. A null title array leaves zero columns and no rows.
     */
    private void repaintTable(JTable table, String[] tbTitle,  ArrayList tbData, int[] columnWidth)
    {
    	AnalysTableModel tableModel = ( AnalysTableModel )table.getModel();        
        TableColumnModel columnModel = table.getColumnModel();

        // always remove the first remaining column until all old columns are gone
        int iDelColCount = columnModel.getColumnCount();
        for(int i=0,j = iDelColCount; i<j; j--)
        {
           columnModel.removeColumn(columnModel.getColumn(i));
        }

        // columnWidth needs at least as many entries as tbTitle, because modifyData reads one
        // width per title.
        tableModel.modifyData( tbTitle, createJTableData(tbData, tbTitle), columnWidth);
        for(int i=0; i<tableModel.getColumnCount();i++)
        {
           TableColumn column = new TableColumn(i,tableModel.getColumn(i).getWidth(),
           new ColoredTableCellRenderer(), null);
           table.addColumn(column);
        }
        table.selectAll();
        // A whole-table TableModelEvent makes the JTable reread the row count and values after the
        // model's contents were swapped.
        table.tableChanged( new TableModelEvent( tableModel ) );            
        table.repaint();
    }
    
    /**
     * Turns a list of row objects into a String grid of alData.size() rows by tbTitle.length
     * columns, or returns null for a null or empty list. The cast for each element follows
     * onSelect.type: 1 is AuditTrail, 2 AuditSecure, 3 AuditClique. Example: 3 trails under 8
     * titles give a 3x8 array, and cells past a row's toStringList length stay null.
     */
    private String[][] createJTableData(ArrayList alData, String[] tbTitle)
    {                                                
        if(alData==null) return null;
        
        String[][] data = null;
        int iCount = alData.size();
        
        if( iCount > 0 )
        {
            data = new String[iCount][tbTitle.length];
        }
        else
        {
            return null;
        }
                
        String[] row = null;
        for( int i=0; i<iCount; ++i ) 
        {        
            if( this.onSelect.type == 1 )
            {            
                row = ( (AuditTrail)alData.get(i) ).toStringList();
            }
            else if( this.onSelect.type == 2 )
            {
                row = ( (AuditSecure)alData.get(i) ).toStringList(); 
            }
            else if( this.onSelect.type == 3 )
            {
                row = ( (AuditClique)alData.get(i) ).toStringList(); 
            }

            // Each row has tbTitle.length cells, so toStringList must not return more entries than
            // there are titles.
            for( int j=0; j<row.length; ++j ) 
            {
                data[i][j] = row[j];
            }
        }
                
        return data;
    }

    /**
     * Rebuilds the tree from the database, so the previous selection is lost and the root node is
     * shown again.
     */
    public void RefreshButton_ActionPerformed( ActionEvent e )
    {
        reload();
    }

    /**
     * Disposes the frame; closing it from the title bar does the same through DISPOSE_ON_CLOSE.
     */
    public void CloseButton_ActionPerformed( ActionEvent e )
    {
        System.gc();

        this.dispose();
    }


    public void actionPerformed( ActionEvent e )
    {
    }

    public static void main( String[] args )
    {

    }
    
    /**
     * Configures the freshly built tree: single selection, root handles, angled lines and tool
     * tips enabled. A node is shown in two ways, on a selection change and on a double-click.
     */
    private void initTree()
    {
        tree.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );

        // Display "plus/minus" handles.
        tree.setShowsRootHandles( true );

        // Display lines between nodes.
        tree.putClientProperty( "JTree.lineStyle", "Angled" );

        // Hook the tool tip manager to the JTree.
        ToolTipManager.sharedInstance().registerComponent( tree );

        tree.setEditable( false );
        tree.setCellRenderer( new SecureTreeRenderer() );
        tree.addTreeSelectionListener( new SecureTreeSelectionListener() );        

        tree.addMouseListener(new MouseAdapter()
        {
            // A double-click re-runs node_selected even when the clicked node is already selected.
            // The selection listener would not report that case, so this is how the current node
            // gets refreshed from the database.
            public void mouseClicked(MouseEvent e)
            {
                // Single clicks are left to the selection listener.
                if(e.getClickCount() < 2 || e.getButton() != MouseEvent.BUTTON1)
                    return;

                // getPathForLocation gives null when the click is not on a node row.
                TreePath treepath = tree.getPathForLocation(e.getX(), e.getY());

                if(treepath == null)
                    return;                

                dmtnSelect = (DefaultMutableTreeNode)treepath.getLastPathComponent();
                onSelect   = (OracleNode)dmtnSelect.getUserObject();
                
                node_selected(onSelect);
            }            

        });

    }    

    /**
     * Creates a new table with one blank row under tbTitle. Auto column creation is turned off
     * before setModel, so the model swap adds no columns. The loop then adds one TableColumn per
     * title at the width the model stores, which is 200 from this AnalysTableModel constructor.
     * AUTO_RESIZE_OFF keeps those widths and lets the pane scroll sideways.
     */
    private void initTable(String[] tbTitle)
    {        
        String rowData[][] = new String[1][tbTitle.length]; 
        table = new JTable();
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setShowGrid(true);
        table.setAutoCreateColumnsFromModel(false);
        table.setRowHeight(20);

        AnalysTableModel tableModel = new AnalysTableModel(tbTitle,rowData);
        table.setModel(tableModel);
        
        for(int i=0; i<tableModel.getColumnCount();i++)
        {
           TableColumn column  = new TableColumn(i,tableModel.getColumn(i).getWidth(),
           new ColoredTableCellRenderer(), null);
           table.addColumn(column);
        }
    }    
    
    private void showErrDialog(String sErrMsg)
    {         
        JOptionPane.showMessageDialog(this, sErrMsg,UniverLanguage.getString("AnalysMain.error"), JOptionPane.ERROR_MESSAGE);
    }

    private void showMsgDialog(String sMsg)
    {        
        JOptionPane.showMessageDialog(this, sMsg, UniverLanguage.getString("AnalysMain.successed"),JOptionPane.PLAIN_MESSAGE);
    }

    private class SecureTreeSelectionListener implements TreeSelectionListener
    {
        public void valueChanged(TreeSelectionEvent e)
        {
            try
            {      
               TreePath treepath  = e.getPath();
               // Deselection events have isAddedPath false and are skipped, so only a newly
               // selected node is shown.
               if( e.isAddedPath() == false )
               {
                  return;
               }
               dmtnSelect         = (DefaultMutableTreeNode)treepath.getLastPathComponent();
               onSelect           = (OracleNode)dmtnSelect.getUserObject();                         
               
               node_selected(onSelect);
            }
            catch(Exception ex)
            {
                // Failures while refreshing or repainting are printed here instead of propagating
                // out of the listener.
                ex.printStackTrace();    
            }
        }
    }

    /**
     * Copies the root's confType and an into the node before it is refreshed. For types 1 to 3,
     * a DEFAULT_NODE confType leaves the table as it is. Any other type clears it.
     */
    private void node_selected( OracleNode onSelect )
    {        
        onSelect.confType = this.rn.confType;
        onSelect.an       = this.rn.an;

        if( onSelect.type == 1 )
        {
            if( onSelect.confType != AuditConstants.DEFAULT_NODE )
            {                 
               // Maps confType to a row of TRAIL_TABLE_WIDTH: privilege 0, statement 1, user 2,
               // table, view and sequence 3, MAC 4, anything else 5.
               int iType = 0;
               if(      onSelect.confType == AuditConstants.PRIV_NODE )
               {
                  iType = 0;
               }
               else if( onSelect.confType == AuditConstants.STMT_NODE )
               {
                  iType = 1;
               }
               else if( onSelect.confType == AuditConstants.USER_NODE )
               {
                  iType = 2;
               }
               else if( onSelect.confType == AuditConstants.TABLE_NODE ||
            		    onSelect.confType == AuditConstants.VIEW_NODE ||
            		    onSelect.confType == AuditConstants.SEQUENCE_NODE
                   )
               {
                  iType = 3;
               }
               else if( onSelect.confType == AuditConstants.MAC_NODE )
               {
                  iType = 4;
               }
               else
               {
                  iType = 5;
               }                             
               // refreshContent loads the node's rows from the database before getTitle and
               // getContent are read.
               onSelect.refreshContent(dbac);
               
               // Example: a VIEW_NODE gives iType 3, so the columns take their widths from
               // TRAIL_TABLE_WIDTH[3].
               repaintTable(table,onSelect.getTitle(),onSelect.getContent(),AuditResource.TRAIL_TABLE_WIDTH[iType]);              
            }       
        }
        else if( onSelect.type == 2 )
        {
            if( onSelect.confType != AuditConstants.DEFAULT_NODE )
            {
               onSelect.refreshContent(dbac);                 
               repaintTable(table,onSelect.getTitle(),onSelect.getContent(),AuditResource.SECURE_TABLE_WIDTH);              
            } 
        }
        else if( onSelect.type == 3 )
        {
            if( onSelect.confType != AuditConstants.DEFAULT_NODE )
            {
               onSelect.refreshContent(dbac);                 
               repaintTable(table,onSelect.getTitle(),onSelect.getContent(),AuditResource.CLIQUE_TABLE_WIDTH);                          
            } 
        }
        else
        {
           // Null titles make modifyData drop all columns and rows, which leaves an empty table.
           repaintTable(table,null,null,null);    
        }    
    }
}
