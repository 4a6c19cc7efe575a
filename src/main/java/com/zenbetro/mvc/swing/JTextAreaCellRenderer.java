/*
 * One text area renders every cell; each call resets it to the value's text, with null as empty,
 * and to the table's selection or normal colours.
 */
package com.zenbetro.mvc.swing;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Multi-line renderer: the text wraps at word boundaries.
 */
public class JTextAreaCellRenderer extends JTextArea implements TableCellRenderer {

	public JTextAreaCellRenderer() {
		setLineWrap(true);
		setWrapStyleWord(true);
	}

	public Component getTableCellRendererComponent(JTable table,
		Object value,boolean isSelected,boolean hasFocus,int row,int column) {
		setText(value == null ? "" : value.toString());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return this;
	}
}
