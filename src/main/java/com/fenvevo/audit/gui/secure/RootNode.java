/*
 * Holds the single security event attached to an audit root, with its clique and trigger children,
 * loaded through a DBAConnection and kept in the public sn field. DataToList fills sn, then its
 * cliques, then each clique's triggers, and ListToTree turns that in-memory state into a JTree.
 * The add, delete and modify methods write to the database first and change sn only when the call
 * reports success, so sn follows the stored record.
 */
package com.fenvevo.audit.gui.secure;

import com.fenvevo.anywhere.UniverLanguage;
import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class RootNode extends OracleNode
{
    /**
     * Null means no security event is held; addSecureEvent refuses while it is set and
     * modifySecureEvent refuses while it is null.
     */
    public SecureNode sn = null;

    public RootNode()
    {
        this.type = 1;
        this.strName = UniverLanguage.getString("RootNode.RootNode");
    }

    /**
     * Loads in strict order because each step needs the one before: sn must exist before its
     * cliques are queried, and the clique list before triggers. A missing level stops the load
     * silently and leaves deeper levels unloaded.
     */
    public void DataToList(DBAConnection dbac)
    {
        int size;
        if(!findSecureEvent(dbac, ID))
            return;
        if(!sn.findCliqueEvent(dbac, sn.ID))
            return;
        if(sn.alChild == null)
            return;
        size = sn.alChild.size();
        if(size <= 0)
            return;
        for(int j = 0; j < size; j++)
        {
            CliqueNode cn = (CliqueNode)sn.alChild.get(j);
            cn.findTriggerEvent(dbac, cn.ID);
        }

    }

    /**
     * Expects a list of Integer ID, mode string, level string and Boolean state, in that order;
     * the Boolean is stored as "t" or "f". A null list clears sn and returns false.
     */
    public boolean findSecureEvent(DBAConnection dbac, int rootID)
    {
        ArrayList al = dbac.querySecureEvent(rootID);
        if(al == null)
        {
            sn = null;
            return false;
        }
        sn = new SecureNode();
        sn.ID = ((Integer)al.get(0)).intValue();
        sn.strMode = (String)al.get(1);
        sn.strLevel = (String)al.get(2);
        if(((Boolean)al.get(3)).booleanValue())
        {
            sn.onOff = "t";
        } else
        {
            sn.onOff = "f";
        }
        return true;
    }

    /**
     * Under JTree's default of expanding a selected path's parents, each setSelectionPath call
     * opens the branch just built; the last call then leaves only the root selected.
     */
    public JTree ListToTree()
    {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(this);
        DefaultTreeModel treeModel = new DefaultTreeModel(root);
        JTree tree = new JTree(treeModel);
        if(sn != null)
        {
            DefaultMutableTreeNode tn = new DefaultMutableTreeNode(sn);
            root.add(tn);
            TreeNode nodes[] = treeModel.getPathToRoot(tn);
            TreePath path = new TreePath(nodes);
            tree.setSelectionPath(path);
            if(sn.alChild != null)
            {
                int size = sn.alChild.size();
                if(size > 0)
                {
                    for(int i = 0; i < size; i++)
                    {
                        CliqueNode cn = (CliqueNode)sn.alChild.get(i);
                        DefaultMutableTreeNode ctn = new DefaultMutableTreeNode(cn);
                        treeModel.insertNodeInto(ctn, tn, i);
                        nodes = treeModel.getPathToRoot(ctn);
                        path = new TreePath(nodes);
                        tree.setSelectionPath(path);
                        if(cn.tn != null)
                        {
                            DefaultMutableTreeNode ttn = new DefaultMutableTreeNode(cn.tn);
                            ctn.add(ttn);
                            nodes = treeModel.getPathToRoot(ttn);
                            path = new TreePath(nodes);
                            tree.setSelectionPath(path);
                        }
                    }

                }
            }
        }
        TreeNode nodes[] = treeModel.getPathToRoot(root);
        TreePath path = new TreePath(nodes);
        tree.setSelectionPath(path);
        return tree;
    }

    /**
     * Returns false without touching the database when an event already exists. A returned ID of 0
     * counts as failure; otherwise the new ID is written into ssn before ssn becomes sn.
     */
    public boolean addSecureEvent(DBAConnection dbac, SecureNode ssn)
    {
        if(sn != null)
            return false;
        int secureID = dbac.addSecureEvent(ssn, ID, confType);
        if(secureID == 0)
            return false;
        ssn.ID = secureID;
        dbac.changeSomeSecureState(secureID, ssn.onOff);
        sn = ssn;
        return true;
    }

    /**
     * Having no event counts as success, so a repeated delete returns true.
     */
    public boolean deleteSecureEvent(DBAConnection dbac)
    {
        if(sn == null)
            return true;
        if(dbac.deleteSecureEvent(sn.ID) == 0)
            return false;
        sn = null;
        return true;
    }

    public boolean modifySecureEvent(DBAConnection dbac, SecureNode ssn)
    {
        if(sn == null)
            return false;
        int secureID = dbac.modifySecureEvent(sn.ID, ssn);
        if(secureID == 0)
            return false;
        // Level and mode are copied once the update succeeds, but onOff changes only if the
        // separate state update also succeeds.
        sn.strLevel = ssn.strLevel;
        sn.strMode = ssn.strMode;
        if(dbac.changeSomeSecureState(secureID, ssn.onOff))
            sn.onOff = ssn.onOff;
        return true;
    }

    public String[] getTitle()
    {
        return an.getTrailTitles();
    }

    public void refreshContent(DBAConnection dbac)
    {
        alContent = null;
        alContent = an.getIDTrailList(dbac,ID);
    }
}
