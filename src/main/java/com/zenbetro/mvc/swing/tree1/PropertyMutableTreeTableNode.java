/*
 * Wraps one TreePropData. Since toString gives the data's name, that name is the label the tree
 * shows, and the node type also comes from that data.
 */
package com.zenbetro.mvc.swing.tree1;

import com.zenbetro.params.tree.TreePropData;

import java.io.Serializable;

/**
 * A tree node's data, used as the user object of a DefaultMutableTreeNode. Serializable, because
 * the drag data is serialised.
 */
public class PropertyMutableTreeTableNode implements Serializable {
	private TreePropData node;

	public PropertyMutableTreeTableNode(TreePropData node) {
		this.node = node;
	}

	public TreePropData getNode() {
		return node;
	}

	public String getNodeType() {
		return node.getNodeType();
	}

	public String toString() {
		return node.getName();
	}
}
