package com.fenvevo.audit.node;

import com.fenvevo.audit.util.DBAConnection;

import java.util.ArrayList;

/**
 * Defines audit node information of database tip-node.
 */
public class TipNode extends Node{
    //sub node-list
    protected ArrayList subList = new ArrayList();

    /**
     * Check weather the given sub-node exists in the sub-node list.
     *
     * @param name the sub-node name
     * @param subList the sub-node list
     * @return true if the given sub-node already exists
     */
    public static boolean isSubNodeValid(String name, ArrayList subList){
        // Returns true when an existing sub-node has the same display name, ignoring case, so
        // "EMP" matches "emp". An empty list gives false. Every element must be a Node.
        boolean isValid = false;
        for(int i = 0; i < subList.size(); i++){
            String subName = ( (Node) subList.get(i)).getDisplayName();
            // A null name or a null display name throws NullPointerException here.
            if(name.compareToIgnoreCase(subName) == 0){
                isValid = true;
                break;
            }
        }

        return isValid;
    }

    /**
     * Create a tip-node
     *
     * @param displayName the node display name
     */
    protected TipNode(String displayName){
        super(displayName);
    }

    /**
     * Build the tip-node sublist.
     *
     * @param dbaConnection the lower layer SQL connection
     */
    public void refreshSubList(DBAConnection dbaConnection){
    }

    // subList getter
    public ArrayList getSubList(){
        // Returns the live list. Refreshes clear and refill it in place, so a caller holding it
        // sees the changes.
        return subList;
    }
}
