/*
 * Wraps one PropertyMutableTreeTableNode so it can be carried as an element of the NodeInfo[]
 * payload in the tree drag-and-drop code.
 */
package com.zenbetro.mvc.swing.tree1.dnd;

import com.zenbetro.mvc.swing.tree1.PropertyMutableTreeTableNode;

import java.io.Serializable;

public class NodeInfo implements Serializable {
    
    private PropertyMutableTreeTableNode node;
    
    public NodeInfo( PropertyMutableTreeTableNode node) {
        this.node = node;
    }
    
    public PropertyMutableTreeTableNode getNode() {
        return node;
    }    
}
