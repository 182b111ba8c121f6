/*
 * Shows a window with a tree of nodes on the left and a detail table on the right, above a row of
 * Add, Modify, Delete, Refresh and Close buttons. The tree comes from a SeqCliqueTipNode filled
 * through the DBAConnection. The table shows whichever node is selected. Selecting a node, by the
 * listener or by a double-click, stores it in dmtnSelect and onSelect, sets the buttons from its
 * type and refills the table. The button handlers act on that stored node. Refresh runs reload,
 * which builds a new tree and table and selects the root again.
 */
package com.fenvevo.audit.gui.scc;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.MainFrame;
import com.fenvevo.audit.gui.secure.OracleNode;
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
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Button events reach the public *_ActionPerformed methods through one small adapter class per
 * button.
 */
public class SccMain extends JFrame implements ActionListener{
	public MainFrame mf=null;

	private Font font = new Font("Dialog", Font.PLAIN , 12);					//字体设置
	private KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0); //响应回车键

	private JSplitPane jspCenter = new JSplitPane(javax.swing.JSplitPane.HORIZONTAL_SPLIT);   //中央分隔窗口
	
	private JScrollPane treeScrollPane = new JScrollPane();					//树形显示区，即左面的JTree面板
	public JTree tree=null;
	/**
	 * The current tree node and its OracleNode. Both are written by reload, by the selection
	 * listener and by the double-click handler, and read by every button handler.
	 */
	public DefaultMutableTreeNode dmtnSelect=null;
	public OracleNode onSelect=null;
	/**
	 * Holds the data for the current tree. It is replaced on each load and used again by Delete
	 * for a type-12 node.
	 */
	public SeqCliqueTipNode sctn=null;
	public DBAConnection dbac=null;
	
	private JScrollPane rightScrollPane = new JScrollPane();				//右面的JTable面板
	public JTable table=null;
	
	private JPanel jpSouth = new JPanel();									//下方控制按钮区
	private JButton jbAdd = new JButton(UniverLanguage.getString("SccMain.jbAdd"));
	private JButton jbModify = new JButton(UniverLanguage.getString("SccMain.jbModify"));					//AlterCliqueTime
	private JButton jbDelete = new JButton(UniverLanguage.getString("SccMain.jbDelete"));
	private JButton jbFresh = new JButton(UniverLanguage.getString("SccMain.jbFresh"));
	private JButton jbClose = new JButton(UniverLanguage.getString("SccMain.jbClose"));


	/**
	 * The frame is built and made visible before reload runs, so the first data load happens with
	 * the window already on screen.
	 */
	public SccMain(MainFrame mf,DBAConnection dbac) {
		this.mf=mf;
		this.dbac=dbac;

		//主窗体的设置
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);															//关闭方式

		//图标
		setIconImage(new ImageIcon(getClass().getResource("/images/viewdataframe.gif")).getImage());							//图标

		this.setTitle(UniverLanguage.getString("SccMain.title"));
		this.setSize(new Dimension(500, 300));
		this.setLocationRelativeTo(null);

		Container container = getContentPane();
		container.setLayout(new BorderLayout());
		container.add(jspCenter, java.awt.BorderLayout.CENTER);												//加入主面板
		
		//左右分隔窗口及左右克敌显示区设置
		jspCenter.setBorder(BorderFactory.createEtchedBorder());
		jspCenter.setOneTouchExpandable(true);
		// Places the divider at 275 px of the 500 px wide frame. It is also stored as the last
		// location, so the one-touch arrows have a position to return to.
		jspCenter.setDividerLocation(275);
		jspCenter.setLastDividerLocation(275);
		jspCenter.setLeftComponent(treeScrollPane);
		jspCenter.setRightComponent(rightScrollPane);

		//底部按键控制区设置
		container.add(jpSouth, java.awt.BorderLayout.SOUTH);
		jpSouth.setBorder(BorderFactory.createEtchedBorder());
		BorderLayout borderLayout1 = new BorderLayout();
		jpSouth.setLayout(borderLayout1);
		borderLayout1.setVgap(10);
		borderLayout1.setHgap(10);
		JPanel jpWest = new JPanel();
		jpSouth.add(jpWest, BorderLayout.WEST);
		jpWest.add(jbAdd, null);
		jbAdd.setFont(font);
		jbAdd.registerKeyboardAction(this, enterKeyStroke, JComponent.WHEN_FOCUSED);			//再将ENTER键与按下按钮事件绑定！
		jbAdd.setPreferredSize(new Dimension(80, 20));
		jbAdd.setMinimumSize(new Dimension(80, 20));
		jbAdd.setMaximumSize(new Dimension(80, 20));
		jbAdd.addActionListener( new SccMain_AddButton_ActionAdapter(this));
		jpWest.add(jbModify, null);
		jbModify.setFont(font);
		jbModify.registerKeyboardAction(this, enterKeyStroke, JComponent.WHEN_FOCUSED);		//再将ENTER键与按下按钮事件绑定！
		jbModify.setPreferredSize(new Dimension(80, 20));
		jbModify.setMinimumSize(new Dimension(80, 20));
		jbModify.setMaximumSize(new Dimension(80, 20));
		jbModify.addActionListener( new SccMain_ModifyButton_ActionAdapter(this));
		jpWest.add(jbDelete, null);
		jbDelete.setFont(font);
		jbDelete.registerKeyboardAction(this, enterKeyStroke, JComponent.WHEN_FOCUSED);		//再将ENTER键与按下按钮事件绑定！
		jbDelete.setPreferredSize(new Dimension(80, 20));
		jbDelete.setMinimumSize(new Dimension(80, 20));
		jbDelete.setMaximumSize(new Dimension(80, 20));
		jbDelete.addActionListener( new SccMain_DeleteButton_ActionAdapter(this));
		JPanel jpEast = new JPanel();
		jpSouth.add(jpEast, BorderLayout.EAST);
		jpEast.add(jbFresh, null);
		jbFresh.setFont(font);
		jbFresh.registerKeyboardAction(this, enterKeyStroke, JComponent.WHEN_FOCUSED);				//再将ENTER键与按下按钮事件绑定！
		jbFresh.setPreferredSize(new Dimension(80, 20));
		jbFresh.setMinimumSize(new Dimension(80, 20));
		jbFresh.setMaximumSize(new Dimension(80, 20));
		jbFresh.addActionListener( new SccMain_RefreshButton_ActionAdapter(this));
		jpEast.add(jbClose, null);
		jbClose.setFont(font);
		jbClose.registerKeyboardAction(this, enterKeyStroke, JComponent.WHEN_FOCUSED);				//再将ENTER键与按下按钮事件绑定！
		jbClose.setPreferredSize(new Dimension(80, 20));
		jbClose.setMinimumSize(new Dimension(80, 20));
		jbClose.setMaximumSize(new Dimension(80, 20));
		jbClose.addActionListener( new SccMain_CloseButton_ActionAdapter(this));
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			}
		});

		setVisible(true);

		// reload is the only place where tree and table are created. Until it returns, both fields
		// are null.
		reload();

	}
	
	/**
	 * Disables every button and shows a wait cursor while loading. It then builds a new tree and
	 * table and puts them into the two viewports, where JViewport.add replaces the previous view.
	 * Finally it selects the root's OracleNode as the current node and enables the buttons for
	 * type 11, whatever the root's actual type is.
	 */
	public void reload(){
		makeButtonUnable();
		setCursor(Cursor.WAIT_CURSOR);
		load();
		treeScrollPane.getViewport().add(tree, null);						//将左面树形区显示
		// The root's user object must be an OracleNode, or the cast throws a ClassCastException.
		dmtnSelect=(DefaultMutableTreeNode)((DefaultTreeModel)tree.getModel()).getRoot();
		onSelect=(OracleNode)dmtnSelect.getUserObject();
		repaintTable(onSelect);
		rightScrollPane.getViewport().add(table, null);					//将JTable显示明细区
		makeButtonEnable(11);
		setCursor(Cursor.DEFAULT_CURSOR);
	}

	
	
	/**
	 * Used at the start of reload and as the fallback for any type that makeButtonEnable does not
	 * list.
	 */
	private void makeButtonUnable(){			//其他状态下所有按钮禁用数据
		jbAdd.setEnabled(false);		
		jbModify.setEnabled(false);
		jbDelete.setEnabled(false);
		jbFresh.setEnabled(false);
		jbClose.setEnabled(false);
	}
	//根据所选节点的类型设置按钮的状态
	private void makeButtonEnable(int nType){
		if(nType==0){
			jbAdd.setEnabled(false);		
			jbModify.setEnabled(false);
			jbDelete.setEnabled(false);
			jbFresh.setEnabled(true);
			jbClose.setEnabled(true);
		}else if(nType==11){					//克敌根节点
			jbAdd.setEnabled(true);		
			jbModify.setEnabled(false);
			jbDelete.setEnabled(false);
			jbFresh.setEnabled(true);
			jbClose.setEnabled(true);
		}else if(nType==12){				//克敌具体节点
			// This branch assumes every type-12 OracleNode is a SeqCliqueNode.
			if( ((SeqCliqueNode)onSelect).tn==null)					//无子节点时可添加
				jbAdd.setEnabled(true);
			else					
				jbAdd.setEnabled(false);
			jbModify.setEnabled(true);
			jbDelete.setEnabled(true);
			jbFresh.setEnabled(true);
			jbClose.setEnabled(true);
		}else if(		(nType==13)
		             ||	(nType==2)
		             ||	(nType==3)
		             ||	(nType==14)
		            ){
			jbAdd.setEnabled(false);		
			jbModify.setEnabled(false);
			jbDelete.setEnabled(false);
			jbFresh.setEnabled(true);
			jbClose.setEnabled(true);
		}else if(nType==4){				//审计触发器节点
			jbAdd.setEnabled(false);		
			jbModify.setEnabled(false);
			jbDelete.setEnabled(true);
			jbFresh.setEnabled(true);
			jbClose.setEnabled(true);
		}else{
			makeButtonUnable();
		}
	}


	
	//载入树形数据
	private void load(){
		sctn=new SeqCliqueTipNode();
		sctn.DataToList(dbac);
		tree=sctn.ListToTree();
		initTree();
		initTable();
	}
	

	
	//重描表格数据
	private void repaintTable(OracleNode on){
		SccTableModel tm=(SccTableModel)table.getModel();
		tm.modify(on);
		table.selectAll();
		table.tableChanged(new TableModelEvent(tm));
		table.repaint();
	}
	
	
	
	
	
	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * Opens the add dialog that matches the type: type 11 opens SeqCliqueAddDlg and type 12 opens
	 * SccTriggerAddDlg. For any other type it does nothing.
	 */
	public void AddButton_ActionPerformed(ActionEvent e) {
		if(onSelect.type==11){	
			new SeqCliqueAddDlg(this,"Select AddSeqClique( ... )").setVisible(true);
		}else if(onSelect.type==12){	
			new SccTriggerAddDlg(this,"<html><font size = 3>Select AudAddTrigger( ... )<br>Select AlterCliqueTrigger( ... )</font></html>").setVisible(true);
		}
	}
	
	public void ModifyButton_ActionPerformed(ActionEvent e) {
		ModifyButton_ActionPerformed();
	}
	//按钮和树节点双击共用的修改处理
	private void ModifyButton_ActionPerformed() {
		if(onSelect.type==12){		//改动克敌创建时间
			new SeqCliqueModifyDlg(this,"Select AlterCliqueTime( ... )").setVisible(true);
		}
	}

	/**
	 * Asks for confirmation, then deletes in the data layer. A type-12 node is deleted through
	 * sctn by its ID. A type-4 node is deleted through its parent, whose user object must be a
	 * SeqCliqueNode. On failure an error dialog is shown and the tree is left as it was. On
	 * success the node is removed from the model and its parent is selected.
	 */
	public void DeleteButton_ActionPerformed(ActionEvent e) {
		if(onSelect.type==12){		//删除克敌
			SeqCliqueNode scn=(SeqCliqueNode)onSelect;
			int option = JOptionPane.showOptionDialog(null,
					UniverLanguage.getString("SccMain.confirmDelete")+scn.strName+UniverLanguage.getString("SccMain.str"),
					UniverLanguage.getString("SccMain.deleteThresholdEvent"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, null, null);
			// Only YES continues. NO, or closing the dialog, leaves the data and the tree
			// untouched.
			if(option == JOptionPane.NO_OPTION || option == JOptionPane.CLOSED_OPTION){
				return;
			}else{
				if(!sctn.deleteSeqCliqueEvent(dbac,scn.ID)){
					showErrDialog(UniverLanguage.getString("SccMain.deleteSeqFailed"));
					return;
				}
			}
		}else if(onSelect.type==4){	//删除触发器
			int option = JOptionPane.showOptionDialog(null,
					UniverLanguage.getString("SccMain.confirmDelEvent"),
					UniverLanguage.getString("SccMain.deleteEvent"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, null, null);
			if(option == JOptionPane.NO_OPTION || option == JOptionPane.CLOSED_OPTION){
				return;
			}else{
				SeqCliqueNode scn=(SeqCliqueNode)((DefaultMutableTreeNode)dmtnSelect.getParent()).getUserObject();
				if(!scn.deleteTriggerEvent(dbac)){
					showErrDialog(UniverLanguage.getString("SccMain.deleteFailed"));
					return;
				}
			}
		}else{
			return;
		}
		
		// The root has no parent, so it is never removed here.
		if(dmtnSelect!=null && dmtnSelect.getParent()!=null){
			DefaultTreeModel tm=(DefaultTreeModel)tree.getModel();
			DefaultMutableTreeNode dmtnParent=(DefaultMutableTreeNode)dmtnSelect.getParent();
			tm.removeNodeFromParent(dmtnSelect);
			TreeNode[] tns=tm.getPathToRoot(dmtnParent);
			TreePath tp=new TreePath(tns);
			tree.scrollPathToVisible(tp);
			// Selecting the parent runs the selection listener, which resets the buttons and the
			// table for that parent.
			tree.setSelectionPath(tp);
		}
	}


	
	public void RefreshButton_ActionPerformed(ActionEvent e) {
		reload();
	}

	public void CloseButton_ActionPerformed(ActionEvent e) {
		// Dispose matches the DISPOSE_ON_CLOSE set in the constructor.
		System.gc();
		this.dispose();
	}



	//初始化整个树形数据
	private void initTree(){
		// Single selection keeps dmtnSelect and onSelect matched to exactly one node.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setShowsRootHandles(true);
		tree.putClientProperty("JTree.lineStyle", "Angled");
		ToolTipManager.sharedInstance().registerComponent(tree);
		tree.setEditable(false);

		tree.setCellRenderer(new SccTreeRenderer());
		tree.addTreeSelectionListener(new SccTreeSelectionListener());
		tree.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only left-button double-clicks on a node count. The selection state is set here
				// directly, with the listener's rule for a trigger under a clique, and then the
				// modify handler runs.
				if (e.getClickCount()>=2 ) {
					if(e.getButton()==MouseEvent.BUTTON1){
						TreePath selPath = tree.getPathForLocation(e.getX(), e.getY());
						if (selPath != null) {
							dmtnSelect=(DefaultMutableTreeNode)selPath.getLastPathComponent();
							onSelect=(OracleNode)dmtnSelect.getUserObject();
							
							// For example, a type-4 node under a type-3 parent is passed as 14, so
							// Add, Modify and Delete are disabled.
							makeButtonEnable((onSelect.type==4 && ((OracleNode)((DefaultMutableTreeNode)dmtnSelect.getParent()).getUserObject()).type==3)
									? 14 : onSelect.type);
							repaintTable(onSelect);										//重绘表格
							ModifyButton_ActionPerformed();
						}
					}
				}
			}
		});
	}

	
	//初始化表格数据
	private void initTable(){
		table=new JTable();
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		table.setShowGrid(false);
		table.setAutoCreateColumnsFromModel(false);
		table.setRowHeight(20);
		SccTableModel tm=new SccTableModel(null);
		table.setModel(tm);
		
		for (int t=0; t<tm.getColumnCount(); t++) {
			SccTipTableCellRenderer renderer = new SccTipTableCellRenderer();
			// The column is bound to model index t and starts 15 px wide. AUTO_RESIZE_LAST_COLUMN
			// gives the extra width to the last column.
			TableColumn column = new TableColumn(t, 15, renderer, null);
			table.addColumn(column);
		}
	}
	

	/**
	 * 树节点监听
	 */
	private class SccTreeSelectionListener implements TreeSelectionListener {

		/**
		 * Deselection events are ignored, because removing a path also fires one. A type-4 node
		 * under a type-3 parent gets button state 14, and every other node uses its own type. Any
		 * exception, such as a failed cast, is printed and leaves the buttons and table as they
		 * were.
		 */
		public void valueChanged(TreeSelectionEvent e) {
			try {
				TreePath tp = e.getPath();
				if (!e.isAddedPath())
					return;												//只处理增加的结点
				dmtnSelect=(DefaultMutableTreeNode)tp.getLastPathComponent();
				onSelect=(OracleNode)dmtnSelect.getUserObject();
				
				DefaultMutableTreeNode dmtnParent=(DefaultMutableTreeNode)dmtnSelect.getParent();
				OracleNode onParent=null;
				if(dmtnParent!=null)	
					onParent=(OracleNode)dmtnParent.getUserObject();
				
				if(  (onSelect.type==4)
				   &&(onParent.type==3)
				  )
					makeButtonEnable(14);
				else
					makeButtonEnable(onSelect.type);				//使按键有效
				repaintTable(onSelect);								//重绘表格

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	

	
	//显示错误对话框
	private void showErrDialog(String strErr){
		JOptionPane.showMessageDialog(this, 
				strErr,
				UniverLanguage.getString("SccMain.error"), JOptionPane.ERROR_MESSAGE);
	}
	//显示提示对话框
	private void showMsgDialog(String strMsg){
		JOptionPane.showMessageDialog(this, 
				strMsg,
				UniverLanguage.getString("SccMain.successed"), JOptionPane.PLAIN_MESSAGE);
	}

	
	public static void main(String args[]) {
	}
	
}
