/*
 * Extends the Swing tree model with column methods, so one model can give both each node's place
 * in the tree and the cell values in the row beside it.
 */
package com.zenbetro.swing.treetable;

import javax.swing.tree.TreeModel;

/**
 * A tree model whose nodes also have columns, for a tree table.
 */
public interface TreeTableModel extends TreeModel {
	int getColumnCount();

	String getColumnName(int column);

	Class getColumnClass(int column);

	Object getValueAt(Object node, int column);

	boolean isCellEditable(Object node, int column);

	void setValueAt(Object aValue, Object node, int column);
}
