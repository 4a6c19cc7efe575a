/*
 * Shares one text area across edits: each edit loads the value's text, with null as empty, and
 * stopping gives back that text as a String whatever the value's class.
 */
package com.zenbetro.mvc.swing;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellEditor;

/**
 * Multi-line editor: the text wraps at word boundaries, and the value given back is the text.
 */
public class JTextAreaCellEditor extends AbstractCellEditor implements TableCellEditor {
	private JTextArea textArea = new JTextArea();

	public JTextAreaCellEditor() {
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
	}

	public Component getTableCellEditorComponent(JTable table,
		Object value, boolean isSelected, int row, int column) {
		textArea.setText(value == null ? "" : value.toString());
		return textArea;
	}

	public Object getCellEditorValue() {
		return textArea.getText();
	}
}
