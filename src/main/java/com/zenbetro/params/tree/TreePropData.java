/*
 * Serializable data for a tree node, set once through the constructor; the no-argument constructor
 * leaves every field null or false.
 */
package com.zenbetro.params.tree;

import java.io.Serializable;

/**
 * The data of one tree node: its name, its type, whether it may be moved and the node types it
 * accepts as children.
 */
public class TreePropData implements Serializable {
	private String name;
	private String nodeType;
	private boolean moveble;
	private String[] childTypes;

	public TreePropData() {
	}

	public TreePropData(String name, String nodeType, boolean moveble, String[] childTypes) {
		this.name = name;
		this.nodeType = nodeType;
		this.moveble = moveble;
		this.childTypes = childTypes;
	}

	public String getName() {
		return name;
	}

	public String getNodeType() {
		return nodeType;
	}

	public boolean getIsMoveble() {
		return moveble;
	}

	/**
	 * True when nodeType is one of this node's child types.
	 */
	public boolean isAcceptChildren(String nodeType) {
		// Null child types accept nothing, just as an empty array does.
		if (childTypes == null) return false;
		for (int i = 0; i < childTypes.length; i++) {
			// An exact, case-sensitive match: a folder with FOLDER_CHILDREN accepts "item" but not
			// "Item".
			if (childTypes[i].equals(nodeType))
				return true;
		}
		return false;
	}
}
