/*
 * Tree node for one security event, typed 2 so the table model and tree renderer treat it as one,
 * holding level, trigger-mode and on/off codes plus a description. Its clique-event children live
 * in alChild, which changes in memory only after the matching DBAConnection call succeeds, except
 * that a failed load clears it. The ArrayList constructor unpacks one result row.
 */
package com.fenvevo.audit.gui.secure;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

public class SecureNode extends OracleNode {
	public String  onOff = "f";			// 安全事件开启或关闭的状态(缺省为关闭）
	public String  strLevel = "S";		// 安全事件的等级：系统级（S）或用户级（U）--  缺省为系统级	--
	public String  strMode = "a";		// 安全事件触发的操作条件：a|s|f -- 缺省为ALL ( all | sucess | failure )--
	public String  strDesc = "";		// 安全事件启动策略描述，--
	
	public ArrayList alChild = null;	// 集合事件元素集合 

	public SecureNode() {
		super();
		type	= 2;	// 安全事件结点
		strName	= UniverLanguage.getString("SecureNode.secureNode");
	}
	
	public SecureNode( ArrayList al ) {
		super();
		type	= 2;	// 安全事件结点
		strName	= UniverLanguage.getString("SecureNode.secureNode");
		
		// Row layout: index 0 Integer ID, 1 mode code, 2 level code, 3 Boolean flag turned into t
		// or f, 4 description; any other element type throws ClassCastException.
		ID = ((Integer)al.get(0)).intValue();
		strMode = (String)al.get(1);
		strLevel = (String)al.get(2);
		if ( ((Boolean)al.get(3)).booleanValue() == true) {
			onOff = "t";
		}
		else {
			onOff = "f"; 
		}
		strDesc = (String)al.get(4);
	}

	/**
	 * find集合事件(CliqueEvent)
	 */
	public boolean findCliqueEvent( DBAConnection dbac, int uid ) {
		// 从DBA中取集合事件
		ArrayList al = dbac.queryCliqueEvent(uid);
		if ( al == null ) {
			// 取不到时清空并返回失败.
			alChild = null;
			return false;
		}

		// 存到alChild中.
		alChild = al;
		return true;
	}

	/**
	 * 为安全事件（SecureNode）添加集合事件（CliqueNode）
	 */
	public boolean addCliqueEvent(DBAConnection dbac, CliqueNode cn) {
		// A returned id of 0 means the insert failed; otherwise the new id is stored on cn and
		// cn's onOff is applied, ignoring whether that state change succeeds.
		int id = dbac.addCliqueEvent(cn, this.ID);
		if ( id != 0 ) {
			cn.ID = id;

			// 已经关联上了的触发事件的状态,以集合事件中的为准.
			dbac.changeSomeCliqueState( id, cn.onOff);

			if ( alChild == null ) {
				alChild = new ArrayList();
			}
			alChild.add( cn );

			return true;
		}
		return false;
	}

	/**
	 * 在数据库中删除集合事件（CliqueNode）,和安全事件（SecureNode）上删除
	 * @param cid 集合事件cliqueid
	 * @return 是否删除成功
	 */
	public boolean deleteCliqueEvent( DBAConnection dbac, int cid)
	{
		// With no children in memory it returns true without calling the database.
		if ( alChild == null ) {
			return true;
		}
		int size = alChild.size();
		if ( size <= 0 ) {
			return true;
		}
		
		if ( dbac.deleteCliqueEvent(cid) == 0 ) {
			return false;
		}

		for ( int i = 0; i < size; i++ ) {
			CliqueNode cn = (CliqueNode)alChild.get( i );
			if ( cn.ID == cid ) {
				// Removes only the first child with that id; the database delete has already run
				// even if no child matches.
				alChild.remove( i );
				break;
			}
		}
		return true;
	}
	
	/**
	 * 在数据库中修改集合事件,和安全事件上修改
	 * @param cid 集合事件cliqueid
	 * @param cn 待修改的结点对象
	 */
	public boolean modifyCliqueEvent( DBAConnection dbac, int cid, CliqueNode cn ) {
		if ( alChild == null ) {
			return false;
		}
		
		int size = alChild.size();
		if ( size <= 0 ) {
			return false;
		}
		
		if ( dbac.modifyCliqueEvent(cid, cn) == 0 ) {
			return false;
		}
		
		// 状态修改成功时才更新结点的状态.
		boolean bChangeState = false;
		// After a successful modify, timeValue, strTimeUnit and count are copied to every child
		// with that id, but onOff only if this state change also succeeded; an id absent from
		// alChild still returns true.
		if ( dbac.changeSomeCliqueState(cid, cn.onOff) == true ) {
			bChangeState = true;
		}
		
		for ( int i = 0; i < size; i++ ) {
			CliqueNode child = (CliqueNode)alChild.get( i );
			if ( child.ID == cid ) {
				child.timeValue = cn.timeValue;
				child.strTimeUnit = cn.strTimeUnit;
				child.count = cn.count;
				if ( bChangeState == true ) {
					child.onOff = cn.onOff;
				}
			}
		}
		
		return true;
	}


	// 重载getTitle方法
	@Override
	public String[] getTitle()
	{
		return an.getSecureTitles();
	}


	// 重载refreshContent方法
	@Override
	public void refreshContent( DBAConnection dbac )
	{
		// alContent is cleared first, so it stays null if the lookup throws.
		alContent = null;
		alContent	= an.getIDSecureList( dbac, this.ID );
	}
}
