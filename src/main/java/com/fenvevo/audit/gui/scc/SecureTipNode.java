/*
 * Tree node based on OracleNode that sets type code 13 and takes its display label from the
 * localized string table.
 */
package com.fenvevo.audit.gui.scc;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.gui.secure.OracleNode;

public class SecureTipNode
    extends OracleNode {
  public SecureTipNode() {
    // 节点的类型
    this.type = 13;
    // 在节点上显示的String
    this.strName = UniverLanguage.getString("SecureTipNode.secureTipNode");
  }
}
