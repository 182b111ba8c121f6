package com.fenvevo.audit.gui;
import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.node.AuditNode;
import com.fenvevo.audit.node.DbLifeNode;
import com.fenvevo.audit.node.MigrateNode;
import com.fenvevo.audit.node.Node;
import com.fenvevo.audit.node.StateNode;
import com.fenvevo.audit.util.DBAConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Observer;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Main window with three query tabs. Each tab has its own date, type and user filters and its own
 * paging buttons, all written into the selected AuditNode before it reloads.
 */
@SuppressWarnings("unchecked")
public class MainFrame extends JFrame implements Observer {
	/**
	 * Shared by all three tabs, both as the query limit and as the row count that means another
	 * page may exist.
	 */
	private static int PAGESIZE = 33;// 页面分页中每页默认大小
	
	private JTree tree;
	/**
	 * Tree node whose user object every query reads; it must be set before any query runs.
	 */
	private DefaultMutableTreeNode dmtnSelect = null;
	private JTabbedPane tabbedPane;
	
	private JTable trailTable = null;
	
	private JTable secureTable = null;
	
	private JTable cliqueTable = null;

	// 数据审计页面
	private JTextField minDateTxt = null;
	private JTextField maxDateTxt = null;// 最小最大
	private JComboBox bySqlTypeCbx = null;// sql类型
	private JComboBox byUserCbx = null;// 操作用户
	private JComboBox byModeCbx = null;// 高中低
	private JComboBox byApplicationCbx = null;// 应用程序
	private  JComboBox bySortCbx = null;//升序降序 
	private JButton trailPreviousBtn = null;
	private JButton trailNextBtn = null;// 数据审计分页上下页按钮

	// 异常审计页面
	private JTextField  secureMinDateTxt = null;
	private JTextField  secureMaxDateTxt  = null;// 最小最大
	private JComboBox   secureBySqlTypeCbx = null;// sql类型
	private JComboBox   secureByUserCbx = null;// 操作用户
	private JButton secureNextBtn;
	private JButton securePreviousBtn;

	// 风险用户审计界面
	private JTextField  cliqueMinDateTxt = null;
	private JTextField  cliqueMaxDateTxt = null;// 最小最大
	private JComboBox   cliqueBySqlTypeCbx = null;// sql类型
	private JComboBox   cliqueByUserCbx = null;// 操作用户
	private JComboBox   cliqueByModeCbx = null;// 高中低
	private JButton cliqueNextBtn;
	private JButton cliquePreviousBtn;
	protected void on_qtrail() {
		TreePath selectionPath = tree.getSelectionPath();
		// State, lifecycle and migrate nodes run the query whatever tab is shown; any other node
		// runs it only while tab 1 is selected with a tree path. Past this test, only AuditNode
		// selections are queried.
		if ((dmtnSelect.getUserObject() instanceof StateNode)
				|| (dmtnSelect.getUserObject() instanceof DbLifeNode)
				|| (dmtnSelect.getUserObject() instanceof MigrateNode)
				|| ((null != selectionPath) && (1 == tabbedPane
						.getSelectedIndex()))) {
			Node n = (Node) dmtnSelect.getUserObject();			
			if (n instanceof AuditNode) {
				AuditNode an = (AuditNode) n;	
				
				if (minDateTxt.getText().compareTo("") != 0) {
					Date minDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						minDate = sdf.parse(minDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setMinYear(minDate.getYear()+1900);
					an.setMinMonth(minDate.getMonth()+1);
					an.setMinDay(minDate.getDate());
				} else {
					an.setMinDay(0);
					an.setMinMonth(0);
					an.setMinYear(0);
				}
				
				if (maxDateTxt.getText().compareTo("") != 0) {
					Date maxDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						maxDate = sdf.parse(maxDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setMaxYear(maxDate.getYear()+1900);
					an.setMaxMonth(maxDate.getMonth()+1);
					an.setMaxDay(maxDate.getDate());
				} else {
					an.setMaxDay(0);
					an.setMaxMonth(0);
					an.setMaxYear(0);
				}	
				//判断最小时间是否大于最大时间
				if(an.getMinYear()>an.getMaxYear()||an.getMinYear()==an.getMaxYear()&&an.getMinMonth()>an.getMaxMonth()
						||an.getMinYear()==an.getMaxYear()&&an.getMinMonth()==an.getMaxMonth()&&an.getMinDay()>an.getMaxDay())
				{
					showErrDialog(UniverLanguage.getString("MainFrame.showErrDialog"));
					return ;}
				
				String qSqlType = (String) bySqlTypeCbx
						.getSelectedItem();
				// 判断qSqlType是否有效值
				if (null != qSqlType && qSqlType.compareToIgnoreCase("ALL") != 0)
					an.setBySqlType((String) qSqlType);
				else
					an.setBySqlType( null);

				String qUser = (String) byUserCbx.getSelectedItem();
				// 判断qUser是否有效值
				if (qUser.compareToIgnoreCase("ALL") == 0)
					an.setByUser( null);
				else
					an.setByUser( qUser);
				/*获取应用程序条件*/
				if(null!=byApplicationCbx.getSelectedItem()){
					
				String qApplicationUser = (String) byApplicationCbx.getSelectedItem();
				// 判断qApplicationUser是否有效值
				if (qApplicationUser.compareToIgnoreCase("ALL") == 0)
					an.setByApplication( null);
				else
					an.setByApplication( qApplicationUser);
				}
				/*获取升序降序*/
				if(bySortCbx.getSelectedItem()!=null){
					an.setBySort((String) bySortCbx.getSelectedItem());
				}
				/* 把程序名加入列表 */
				HashSet<String> applicationSet =  auditConn.getApplicationSet();
				if(null!=applicationSet&&applicationSet.size()>0){
					DefaultComboBoxModel dcbm00 = (DefaultComboBoxModel) byApplicationCbx.getModel();					
					for(Object element:applicationSet){			
						boolean isExist = false;
						// Linear scan of the model that stops at the first equal entry.
						for(int z=0;z<dcbm00.getSize()&&isExist==false;z++){
							if(dcbm00.getElementAt(z).equals((String)element)){
								//元素已经存在  不需要添加											
								isExist = true;								
							}
						}
						if(isExist==false){
							dcbm00.addElement((String)element);
						}
					}
				}
				
				// The selected index itself is passed as the mode, so the order of the combo items
				// sets the mode values.
				int qMode = byModeCbx.getSelectedIndex();
				an.setByMode( qMode);
				
				int currentPage = this.getTrailCurrentPage();
				// Converts the 1-based page number to a row offset; page 3 starts at row (3-1)*33
				// = 66.
				int pageStart = (currentPage-1)*PAGESIZE;
				an.refreshTrailList(auditConn,PAGESIZE,pageStart);
				ArrayList<String[]> data = an.getTrailList();
				if(null!=data){
					int nodeType = an.getNodeType();
					// Picks the column width set for the table by node type; any type not listed
					// uses set 5.
					int tableIndex = 0;
					if(nodeType==1){//dbnode(服务器)
							tableIndex = 0;
						}else if(nodeType==2||nodeType==20||nodeType==22||nodeType==21){//ENTRY\ANYWHERE\POSTGRESQL\迁移
							tableIndex = 1;
						}else if(nodeType==4){//SCHEMA
							tableIndex = 2;
						}else if(nodeType==8||nodeType==10||nodeType==12){//TABLE
							tableIndex = 3;
						}else if(nodeType==16){//column
							tableIndex = 4;
						}else{
							tableIndex = 5;
						}
					
					// Type 21 results go to the migrate table with its own layout instead of the
					// trail table.
					if(nodeType==21){
						repaintMigrateAutitTable(migrateAuditTable,an.getTrailTitles(), data);
					}else{
						repaintTrailTable(trailTable,an.getTrailTitles(), data,
								AuditResource.TRAIL_TABLE_WIDTH[tableIndex],1);
					}
					
					// A full page of 33 rows leaves next enabled, even when nothing follows; only
					// a short or empty page disables it.
					boolean hasNext = true;// 是否有下一页
					/* 数据不为空并且够一页时才可以"next" */
					if (null == data || data.size() < PAGESIZE || data.size() == 0)
						hasNext = false;
					/* 设置按钮状态 */
							changePageBtnState(currentPage, hasNext, trailPreviousBtn,
									trailNextBtn);//上下页按钮状态判断	
				}
			}
		}
		return;
	}
	
	/**
	 * Previous is enabled only past page 1. Next starts enabled and is turned off whenever hasNext
	 * is false, including on page 1.
	 */
	private void changePageBtnState(int currentPage, boolean hasNext,
			JButton pageBtn, JButton pageNextBtn) {
		if (currentPage <= 1) {
			pageBtn.setEnabled(false);//previous
			pageNextBtn.setEnabled(true);//next
		} else {
			pageBtn.setEnabled(true);//previous
			pageNextBtn.setEnabled(true);//next
		}
		/* 没有下一页时禁用"next" */
		if (!hasNext) {
			pageNextBtn.setEnabled(false);
		}
	}
	 
	/**
	 * Sets every tab back to page 1 and disables all paging buttons until a query sets them again.
	 */
	private void resetPageAndButton() {
		// 分别表显示第几页
		this.setTrailCurrentPage(1);
		this.setSecureCurrentPage(1);
		this.setCliqueCurrentPage(1);
		trailPreviousBtn.setEnabled(false);
		trailNextBtn.setEnabled(false);
		
		securePreviousBtn.setEnabled(false);
		secureNextBtn.setEnabled(false);
		
		cliquePreviousBtn.setEnabled(false);
		cliqueNextBtn.setEnabled(false);
	}

	/**
	 * Runs only while tab 2 is selected and a tree node is chosen; the secure filters live in
	 * fields of the node separate from the trail ones.
	 */
	protected void on_secureQtrail() {
		if ((tree.getSelectionPath() == null) || (2 != tabbedPane.getSelectedIndex())) {
			return;
		} else {
			Node n = (Node) dmtnSelect.getUserObject();			

			if (n instanceof AuditNode) {
				AuditNode an = (AuditNode) n;
			
				if (secureMinDateTxt.getText().compareTo("") != 0) {
					Date minDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						minDate = sdf.parse(secureMinDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setSecureMinYear(minDate.getYear()+1900);
					an.setSecureMinMonth(minDate.getMonth()+1);
					an.setSecureMinDay(minDate.getDate());
				} else {
					an.setSecureMinDay(0);
					an.setSecureMinMonth(0);
					an.setSecureMinYear(0);
				}
				
				if (secureMaxDateTxt.getText().compareTo("") != 0) {
					Date maxDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						maxDate = sdf.parse(secureMaxDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setSecureMaxYear(maxDate.getYear()+1900);
					an.setSecureMaxMonth(maxDate.getMonth()+1);
					an.setSecureMaxDay(maxDate.getDate());
				} else {
					an.setSecureMaxDay(0);
					an.setSecureMaxMonth(0);
					an.setSecureMaxYear(0);
				}	
				//判断最小时间是否大于最大时间
				if(an.getSecureMinYear()>an.getSecureMaxYear()||an.getSecureMinYear()==an.getSecureMaxYear()&&an.getSecureMinMonth()>an.getSecureMaxMonth()
						||an.getSecureMinYear()==an.getSecureMaxYear()&&an.getSecureMinMonth()==an.getSecureMaxMonth()&&an.getSecureMinDay()>an.getSecureMaxDay())
				{
					showErrDialog(UniverLanguage.getString("MainFrame.showErrDialog"));
					return ;}
				
				String qSqlType = (String) secureBySqlTypeCbx
						.getSelectedItem();
				// 判断qSqlType是否有效值
				if (qSqlType.compareToIgnoreCase("ALL") == 0)
					an.setSecureBySqlType( null);
				else
					an.setSecureBySqlType((String) qSqlType);

				String qUser = (String) secureByUserCbx.getSelectedItem();
				// 判断qUser是否有效值
				if (qUser.compareToIgnoreCase("ALL") == 0)
					an.setSecureByUser( null);
				else
					an.setSecureByUser( qUser);
			
				int currentPage = this.getSecureCurrentPage();
				int pageStart = (currentPage - 1) * PAGESIZE;
				an.refreshSecureList(auditConn, PAGESIZE, pageStart);
				
				an.refreshSecureList(auditConn);
				
				ArrayList<String[]> data = an.getSecureList();
						
				if (null != data) {
					repaintTrailTable(secureTable, an.getSecureTitles(), data,
							AuditResource.SECURE_TABLE_WIDTH,2);
				}

				boolean hasNext = true;// 是否有下一页
				/* 数据不为空并且够一页时才可以"next" */
				if (null == data || data.size() < PAGESIZE || data.size() == 0)
					hasNext = false;
				/* 设置按钮状态 */
						changePageBtnState(currentPage, hasNext, securePreviousBtn,
								secureNextBtn);//上下页按钮状态判断	
			}
		}
		return;
	}
		
	
	
	//风险用户3
	protected void on_cliqueQtrail() {
		if ((tree.getSelectionPath() == null) || (3 != tabbedPane.getSelectedIndex())) {
			return;
		} else {
			Node n = (Node) dmtnSelect.getUserObject();			

			if (n instanceof AuditNode) {
				AuditNode an = (AuditNode) n;
			
				if (cliqueMinDateTxt.getText().compareTo("") != 0) {
					Date minDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						minDate = sdf.parse(cliqueMinDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setCliqueMinYear(minDate.getYear()+1900);
					an.setCliqueMinMonth(minDate.getMonth()+1);
					an.setCliqueMinDay(minDate.getDate());
				} else {
					an.setCliqueMinDay(0);
					an.setCliqueMinMonth(0);
					an.setCliqueMinYear(0);
				}
				
				if (cliqueMaxDateTxt.getText().compareTo("") != 0) {
					Date maxDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						maxDate = sdf.parse(cliqueMaxDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setCliqueMaxYear(maxDate.getYear()+1900);
					an.setCliqueMaxMonth(maxDate.getMonth()+1);
					an.setCliqueMaxDay(maxDate.getDate());
				} else {
					an.setCliqueMaxDay(0);
					an.setCliqueMaxMonth(0);
					an.setCliqueMaxYear(0);
				}	
				//判断最小时间是否大于最大时间
				if(an.getCliqueMinYear()>an.getCliqueMaxYear()||an.getCliqueMinYear()==an.getCliqueMaxYear()&&an.getCliqueMinMonth()>an.getCliqueMaxMonth()
						||an.getCliqueMinYear()==an.getCliqueMaxYear()&&an.getCliqueMinMonth()==an.getCliqueMaxMonth()&&an.getCliqueMinDay()>an.getCliqueMaxDay())
				{
					showErrDialog(UniverLanguage.getString("MainFrame.showErrDialog"));
					return ;}
				
				String qSqlType = (String) cliqueBySqlTypeCbx
						.getSelectedItem();
				// 判断qSqlType是否有效值
				if (qSqlType.compareToIgnoreCase("ALL") == 0)
					an.setCliqueBySqlType( null);
				else
					an.setCliqueBySqlType((String) qSqlType);

				String qUser = (String) cliqueByUserCbx.getSelectedItem();
				// 判断qUser是否有效值
				if (qUser.compareToIgnoreCase("ALL") == 0)
					an.setCliqueByUser( null);
				else
					an.setCliqueByUser( qUser);
				int qMode = cliqueByModeCbx.getSelectedIndex();
				an.setCliqueByMode( qMode);
				int currentPage = this.getCliqueCurrentPage();
				int pageStart = (currentPage - 1) * PAGESIZE;
				an.refreshCliqueList(auditConn, PAGESIZE, pageStart);
				ArrayList<String[]> data = an.getCliqueList();
				if (null != data) {
					repaintTrailTable(cliqueTable, an.getCliqueTitles(), data,
							AuditResource.CLIQUE_TABLE_WIDTH,3);
				}

				boolean hasNext = true;// 是否有下一页
				/* 数据不为空并且够一页时才可以"next" */
				if (null == data || data.size() < PAGESIZE || data.size() == 0)
					hasNext = false;
				/* 设置按钮状态 */
						changePageBtnState(currentPage, hasNext, cliquePreviousBtn,
								cliqueNextBtn);//上下页按钮状态判断	
			}
		}
		return;
	}
		
	//把风险用户审计页面的查询条件设置到选中节点并返回该节点
	@SuppressWarnings({ "null", "null" })
	protected AuditNode on_cliqueStatisticsNode(){
		AuditNode an = null;
		if ((tree.getSelectionPath() == null) || (3 != tabbedPane.getSelectedIndex())) {
		
		} else {
			Node n = (Node) dmtnSelect.getUserObject();			
			if (n instanceof AuditNode) {
				an =  (AuditNode) n;
			
				if (cliqueMinDateTxt.getText().compareTo("") != 0) {
					Date minDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						minDate = sdf.parse(cliqueMinDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setCliqueMinYear(minDate.getYear()+1900);
					an.setCliqueMinMonth(minDate.getMonth()+1);
					an.setCliqueMinDay(minDate.getDate());
				} else {
					an.setCliqueMinDay(0);
					an.setCliqueMinMonth(0);
					an.setCliqueMinYear(0);
				}
				
				if (cliqueMaxDateTxt.getText().compareTo("") != 0) {
					Date maxDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						maxDate = sdf.parse(cliqueMaxDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setCliqueMaxYear(maxDate.getYear()+1900);
					an.setCliqueMaxMonth(maxDate.getMonth()+1);
					an.setCliqueMaxDay(maxDate.getDate());
				} else {
					an.setCliqueMaxDay(0);
					an.setCliqueMaxMonth(0);
					an.setCliqueMaxYear(0);
				}	
				//判断最小时间是否大于最大时间
				if(an.getCliqueMinYear()>an.getCliqueMaxYear()||an.getCliqueMinYear()==an.getCliqueMaxYear()&&an.getCliqueMinMonth()>an.getCliqueMaxMonth()
						||an.getCliqueMinYear()==an.getCliqueMaxYear()&&an.getCliqueMinMonth()==an.getCliqueMaxMonth()&&an.getCliqueMinDay()>an.getCliqueMaxDay())
				{
					showErrDialog(UniverLanguage.getString("MainFrame.showErrDialog"));
					return an;}
				
				String qSqlType = (String) cliqueBySqlTypeCbx
						.getSelectedItem();
				// 判断qSqlType是否有效值
				if (qSqlType.compareToIgnoreCase("ALL") == 0||!cliqueBySqlTypeCbx.isEnabled())
					an.setCliqueBySqlType( null);
				else
					an.setCliqueBySqlType((String) qSqlType);

				String qUser = (String) cliqueByUserCbx.getSelectedItem();
				// 判断qUser是否有效值
				if (qUser.compareToIgnoreCase("ALL") == 0||!cliqueByUserCbx.isEnabled())
					an.setCliqueByUser( null);
				else
					an.setCliqueByUser( qUser);
				
				// Clears the trail user filter so it does not narrow the clique statistics.
				an.setByUser(null);
				int qMode = cliqueByModeCbx.getSelectedIndex();
				an.setCliqueByMode( qMode);
			
			
			}
		}
		return an;
		
	}
	
	
	
	//风险用户审计语句信息，按风险级别查询
		@SuppressWarnings("null")
		public void on_cliqueQtrailByRank(String stmtRank, AuditNode an) {
			if (an instanceof AuditNode) {
			
				if (cliqueMinDateTxt.getText().compareTo("") != 0) {
					Date minDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						minDate = sdf.parse(cliqueMinDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setCliqueMinYear(minDate.getYear()+1900);
					an.setCliqueMinMonth(minDate.getMonth()+1);
					an.setCliqueMinDay(minDate.getDate());
				} else {
					an.setCliqueMinDay(0);
					an.setCliqueMinMonth(0);
					an.setCliqueMinYear(0);
				}
				
				if (cliqueMaxDateTxt.getText().compareTo("") != 0) {
					Date maxDate = null;
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");					
					try {
						maxDate = sdf.parse(cliqueMaxDateTxt.getText());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					/* 得到年月日 */
					an.setCliqueMaxYear(maxDate.getYear()+1900);
					an.setCliqueMaxMonth(maxDate.getMonth()+1);
					an.setCliqueMaxDay(maxDate.getDate());
				} else {
					an.setCliqueMaxDay(0);
					an.setCliqueMaxMonth(0);
					an.setCliqueMaxYear(0);
				}	
				//判断最小时间是否大于最大时间
				if(an.getCliqueMinYear()>an.getCliqueMaxYear()||an.getCliqueMinYear()==an.getCliqueMaxYear()&&an.getCliqueMinMonth()>an.getCliqueMaxMonth()
						||an.getCliqueMinYear()==an.getCliqueMaxYear()&&an.getCliqueMinMonth()==an.getCliqueMaxMonth()&&an.getCliqueMinDay()>an.getCliqueMaxDay())
				{
					showErrDialog(UniverLanguage.getString("MainFrame.showErrDialog"));
					return ;}
				
				String qSqlType = (String) cliqueBySqlTypeCbx
						.getSelectedItem();
				// 判断qSqlType是否有效值
				if (qSqlType.compareToIgnoreCase("ALL") == 0)
					an.setCliqueBySqlType( null);
				else
					an.setCliqueBySqlType((String) qSqlType);

				String qUser = (String) cliqueByUserCbx.getSelectedItem();
				// 判断qUser是否有效值
				if (qUser.compareToIgnoreCase("ALL") == 0||!cliqueByUserCbx.isEnabled())
					an.setCliqueByUser( null);
				else
					an.setCliqueByUser( qUser);
				// Clears the trail user filter so it does not narrow the clique rank query.
				an.setByUser(null);
				
				int qMode = cliqueByModeCbx.getSelectedIndex();
				an.setCliqueByMode( qMode);
				
				an.refreshCliqueList(auditConn, stmtRank);
				ArrayList<String[]> data = an.getCliqueList();
				if (null != data) {
					
					repaintTrailTable(cliqueTable, an.getCliqueTitles(), data,
							AuditResource.CLIQUE_TABLE_WIDTH,3);
					
				}
			
			}
			return;
		}
	
	/**
	 * Connection passed to every node refresh and used to read application names.
	 */
	protected DBAConnection auditConn;

	private JTable migrateAuditTable;

}
