/*
 * Loads the cell's text into one EditControler editor that fills the panel, and reads it back as
 * full HTML with line breaks and p tags kept.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.swing.editcomponent.EditControler;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Cell editor holding an HTML editor in a panel; it gives back the whole document.
 */
public class HtmlEditor extends AbstractCellEditor implements TableCellEditor {
	private JPanel panel = new JPanel();
	private EditControler htmlEditor = new EditControler(panel, 2);

	public Component getTableCellEditorComponent(JTable table,
		Object value, boolean isSelected, int row, int column) {
		// A null value loads as empty text.
		htmlEditor.loadDocument(value == null ? "" : value.toString());
		return panel;
	}

	public Object getCellEditorValue() {
		// Whole document, line breaks kept, p tags kept.
		return htmlEditor.getHTMLDocument(true, false, false);
	}
}
