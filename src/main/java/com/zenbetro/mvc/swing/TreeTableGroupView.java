/*
 * Reads the group given through setGroup, so that must be set first; every call builds a new tree
 * and scroll pane.
 */
package com.zenbetro.mvc.swing;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * Shows the group's first property whose value is a TreeModel in a tree. No component when there
 * is none.
 */
public class TreeTableGroupView extends AbstractTableGroupView {
	public JComponent getGroupComponent() {
		for (int i = 0; i < group.size(); i++) {
			Object value = group.get(i).getValue();
			if (value instanceof TreeModel)
				return new JScrollPane(new JTree((TreeModel)value));
		}
		return null;
	}
}
