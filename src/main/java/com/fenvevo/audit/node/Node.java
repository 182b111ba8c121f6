package com.fenvevo.audit.node;

/**
 * Base of every user object in the audit tree: a display name and a node type number.
 */
public class Node {
    // node type (0 host, 1 priv, 2 stmt, ... 22 db life), set by each subclass
    protected int type;

    // the text shown in the tree
    protected String displayName;

    protected Node() {
    }

    protected Node(String displayName) {
        this.displayName = displayName;
    }

    public int getNodeType() {
        return type;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The tree label; null after HostNode.reset(). */
    public String toString() {
        return displayName;
    }
}
