/*
 * Builds and edits an in-memory tree of sequence anomaly events, which sits under a single tip
 * node and is loaded from a DBAConnection. DataToList must run first: it replaces alSCN with the
 * database result, then fills each SeqCliqueNode's security-policy list, each SecureNode's child
 * anomaly list and each CliqueNode's trigger event. ListToTree only reads those lists to build a
 * JTree rooted at this node. The add, delete and modify methods write to the database first and
 * touch alSCN only after the matching call succeeds, so the list follows the stored rows.
 */
package com.fenvevo.audit.gui.scc;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.secure.CliqueNode;
import com.fenvevo.audit.gui.secure.OracleNode;
import com.fenvevo.audit.gui.secure.SecureNode;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
*
*  用来表述序列反常事件提示节点对象
*/
public class SeqCliqueTipNode extends OracleNode {
	/**
	* 添加类变量
	*/
	public ArrayList			alSCN	= null;		//用于存储序列反常事件节点对象

	/**
	* 构造一个序列反常事件提示节点对象
	*/
	public SeqCliqueTipNode(){
		super();
		// The type code and the localized display name are kept in fields inherited from
		// OracleNode; the name is what the root of the JTree built by ListToTree shows.
		type	= 11;
		strName	= UniverLanguage.getString("SeqCliqueTipNode.seqCliqueTipNodeMessage");
	}

	/**
	* 把数据库中的数据加载到数据列表中 
	*/
	public void DataToList(DBAConnection dbac){
		// When the query returns null, alSCN has already been set to null and nothing further is
		// loaded.
		if(findSeqCliqueEvent(dbac) == false)
			return;

		if(alSCN == null)
			return;

		// An empty result keeps the empty list in alSCN and skips all per-event queries.
		int size = alSCN.size();							//获得序列反常事件的个数
		if(size <= 0)
			return;
	
		//对每一个序列反常事件节点对象处理
		SeqCliqueNode scn = null;
		for(int i=0; i<size; i++){
			scn	= (SeqCliqueNode)alSCN.get(i);
			// Both queries must run before the inner loop, because findSCSecureEvent is what fills
			// scn.alSN, which the inner loop walks.
			scn.findTriggerEvent(dbac, scn.ID);			//查询动作反应事件加载到数据列表
			scn.findSCSecureEvent(dbac, scn.ID);		//查询安全策略反常事件加载的数据列表

			// A sequence event with no security-policy events keeps the trigger event loaded above
			// and then moves on.
			if(scn.alSN == null || scn.alSN.size() <= 0)//如果安全策略反常事件表为空，则继续处理下一个序列反常事件
				continue;
			
			//对安全策略反常事件表中的每一个节点对象进行处理
			SecureNode sn = null;
			int sn_size = scn.alSN.size();
			for(int j=0; j<sn_size; j++){
				sn	= (SecureNode)scn.alSN.get(j);
				// This fills sn.alChild, so it must come before the size check below.
				sn.findCliqueEvent(dbac, sn.ID);	//通过安全策略反常事件对象中的成员变量ID，把反常事件加载到其数据列表中
				if(sn.alChild == null || sn.alChild.size() <= 0)//如果反常事件表为空，则继续处理下一个安全策略反常事件
					continue;

				//对反常事件表中的每一个节点对象进行处理
				CliqueNode cn		= null;
				int cn_size = sn.alChild.size();
				for(int k=0; k<cn_size; k++){
					cn	= (CliqueNode)sn.alChild.get(k);
					// Each anomaly event gets its own trigger event, which ListToTree later hangs
					// beneath it.
					cn.findTriggerEvent(dbac, cn.ID);//查询动作反应事件加载到数据列表
				}//end for
			}//end for
		}//end for
	}//end DataToList(DBAConnection dbac)

	/**
	* 把数据列表中内容转换到树形结构中
	*/
	public JTree ListToTree(){
		
		//创建树的根节点
		DefaultMutableTreeNode root 	= new DefaultMutableTreeNode(this);
		// The root wraps this object, so the tree's top row is labelled with this node's strName.
		DefaultTreeModel tm				= new DefaultTreeModel(root);
		JTree tree						= new JTree(tm);
		
		//先把序列反常事件树形处理好
		if(alSCN != null){
		
			DefaultMutableTreeNode dmtn = null;
			SeqCliqueNode scn			= null;
			int size = alSCN.size();
			for(int i=0; i<size; i++){
				scn		= (SeqCliqueNode)alSCN.get(i);
				dmtn 	= new DefaultMutableTreeNode(scn);
				// Sequence nodes go in at index i, which keeps them in alSCN order.
				tm.insertNodeInto(dmtn, root, i);

				SecureTipNode stn	= new SecureTipNode();	//创建安全策略违反节点
				int stn_size		= 0;
				if(scn.alSN != null)
					stn_size		= scn.alSN.size();
				
				// The header shows its security-event count; for example, three entries in alSN
				// turn the name into the base label followed by "(3)".
				stn.strName = stn.strName+"("+stn_size+")";
				DefaultMutableTreeNode stn_dmtn = new DefaultMutableTreeNode(stn);
				// The header always takes index 0 under the sequence node, so the trigger node
				// inserted later can use index 1.
				tm.insertNodeInto(stn_dmtn, dmtn, 0);

				TreeNode[] tns		= tm.getPathToRoot(stn_dmtn);
				TreePath   tp		= new TreePath(tns);
				// JTree expands the parents of a selected path by default, so each selection here
				// opens the tree down to this level.
				tree.setSelectionPath(tp);
				
				//把某一节点下的安全策略反常事件创建
				SecureNode sn			= null;
				DefaultMutableTreeNode sn_dmtn = null;
				for(int j=0; j<stn_size; j++){
					sn		= (SecureNode)scn.alSN.get(j);
					// The display name is rebuilt from strDesc on every call; the second entry,
					// for example, reads "No.2 : " plus its description.
					sn.strName	= "No."+(j+1)+" : "+sn.strDesc;		//获得安全策略描述信息
					sn_dmtn = new DefaultMutableTreeNode(sn);
					tm.insertNodeInto(sn_dmtn, stn_dmtn, j);

					tns					= tm.getPathToRoot(sn_dmtn);
				    tp					= new TreePath(tns);
					tree.setSelectionPath(tp);
					
					//对每一个安全策略反常事件中的反常事件处理
					int cn_size = 0;
					CliqueNode cn			= null;
					DefaultMutableTreeNode cn_dmtn	= null;
					if(sn.alChild != null && sn.alChild.size() > 0){
						cn_size = sn.alChild.size();

						//对反常事件节点循环处理
						for(int k=0; k<cn_size; k++){
							cn				= (CliqueNode)sn.alChild.get(k);
							cn_dmtn = new DefaultMutableTreeNode(cn);
							tm.insertNodeInto(cn_dmtn, sn_dmtn, k);

							//对反常事件下的动作反应事件处理
							DefaultMutableTreeNode ttn_dmtn	= null;
							if(cn.tn != null){
								ttn_dmtn	= new DefaultMutableTreeNode(cn.tn);
								// A CliqueNode with no trigger event gets no child row.
								tm.insertNodeInto(ttn_dmtn, cn_dmtn, 0);
							}//end if
						}//end for
					}//end if
				}//end for

				//对序列反常事件的动作反应事件处理
				DefaultMutableTreeNode tn_dmtn	= null;
				if(scn.tn != null){
					tn_dmtn	= new DefaultMutableTreeNode(scn.tn);
					// Index 1 puts the trigger event after the security-policy header under the
					// same sequence node.
					tm.insertNodeInto(tn_dmtn, dmtn, 1);

					tns					= tm.getPathToRoot(tn_dmtn);
				    tp					= new TreePath(tns);
					tree.setSelectionPath(tp);
				}//end if
			}//end for
		}//end if
		
		TreeNode[] tns		= tm.getPathToRoot(root);
		TreePath   tp		= new TreePath(tns);
		// Selecting the root last leaves it as the only selection, while the parents expanded by
		// earlier selections stay open.
		tree.setSelectionPath(tp);

		return tree;
	}//end ListToTree()
	
	/**
	* 查询所有序列反常事件加载到列表中
	*/
	public boolean findSeqCliqueEvent(DBAConnection dbac){
		// The query result replaces alSCN outright, so whatever was loaded before is dropped.
		ArrayList al = dbac.querySeqCliqueEvent();
		if(al == null){
			// A null result also clears the list, so ListToTree then shows only the root.
			alSCN = null;
			return false;
		}
		
		alSCN = al;
		return true;
	}//findSeqCliqueEvent(DBAConnection dbac)

	/**
	* 添加序列反常事件
	*/
	public boolean addSeqCliqueEvent(DBAConnection dbac, SeqCliqueNode scn){

		//获得新添事件所对应的ID
		int newID = dbac.addSeqCliqueEvent(scn);
		// A returned ID of 0 means the insert failed; scn is then left unchanged and is not added
		// to the list.
		if(newID == 0)
			return false;

		scn.ID	= newID;				//设置新添序列事件的ID
		//得到序列反常事件的开关状态
		if(scn.onOff){
			// The on/off flag is stored by a separate call as "t" or "f", keyed by the new ID.
			dbac.changeSomeCliqueState(newID, "t");
		}
		else{
			dbac.changeSomeCliqueState(newID, "f");
		}

		// The list is created lazily, so adding works even before DataToList has run or after a
		// failed load.
		if(alSCN == null)
			alSCN = new ArrayList();
		alSCN.add(scn);

		return true;
	}//addSeqCliqueEvent(DBAConnection dbac, SeqCliqueNode scn)

	/**
	* 删除序列反常事件
	*/
	public boolean deleteSeqCliqueEvent(DBAConnection dbac, int ID){
		// With no list or an empty list, it reports success without calling the database.
		if(alSCN == null)
			return true;

		int size = alSCN.size();
		if(size <= 0)
			return true;

		//删除数据库中的序列反常事件
		if(dbac.deleteCliqueEvent(ID) == 0)
			return false;
		
		//删除链表中的序列反常事件
		SeqCliqueNode scn = null;
		// Only the first node with a matching ID is removed; break is needed because remove shifts
		// later entries and size is not updated.
		for(int i=0; i<size; i++){
			scn	= (SeqCliqueNode)alSCN.get(i);
			if(scn.ID == ID){
				alSCN.remove(i);
				break;
			}
		}//end for

		return true;
	}//end deleteSeqCliqueEvent(DBAConnection dbac, int ID)

	/**
	* 修改序列反常事件
	*/
	public boolean modifySeqCliqueEvent(DBAConnection dbac, int ID, SeqCliqueNode scn){
		// Unlike delete, a missing or empty list counts as failure, and the database is not
		// touched.
		if(alSCN == null)
			return false;

		int size = alSCN.size();
		if(size <= 0)
			return false;

		//修改数据库中序列反常事件的状态信息
		if(dbac.modifySeqCliqueEvent(ID, scn) == 0)
			return false;

		//修改数据库中序列反常事件的开关状态
		boolean stateChanged = false;
		// The on/off flag is written in a separate call, and its boolean result decides below
		// whether the local flag is copied.
		if(scn.onOff)
			stateChanged = dbac.changeSomeCliqueState(ID, "t");
		else
			stateChanged = dbac.changeSomeCliqueState(ID, "f");

		//修改链表中序列反常事件的状态信息
		SeqCliqueNode scntemp = null;
		for(int i=0; i<size; i++){
			scntemp	= (SeqCliqueNode)alSCN.get(i);
			if(scntemp.ID == ID){
				scntemp.timeValue	= scn.timeValue;
				scntemp.strTimeUnit	= scn.strTimeUnit;
				// If the state call returned false, the local node keeps its old flag while time
				// value and unit are still updated.
				if(stateChanged)
					scntemp.onOff	= scn.onOff;
				break;
			}
		}//end for
		
		// Returns true even when no node in alSCN has this ID, since the database update has
		// already succeeded.
		return true;
	}//end modifySeqCliqueEvent(DBAConnection dbac, int ID, SeqCliqueNode scn)
}//end SeqCliqueTipNode
