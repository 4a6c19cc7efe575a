/*
 * Remembers the class of the value being edited and, each time the editor value is read, builds a
 * new instance of that class from the text. A failed stop puts a red border on the field and keeps
 * editing; the black border is set again each time editing starts.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.mvc.checkers.Checker;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Text editor that gives back the edited value's own class, built from the text through that
 * class's String constructor. It refuses to stop while the text does not convert or the checker
 * (may be null) rejects the value.
 */
public class CheckEditor extends MVC_DefaultTableCellEditor {
	Checker checker;
	private Class valueClass = String.class;

	public CheckEditor(Checker checker) {
		super(new JTextField());
		this.checker = checker;
	}

	public Component getTableCellEditorComponent(JTable table,
		Object value, boolean isSelected, int row, int column) {
		// A null value starts as String, so its text comes back as a new String of the same text.
		valueClass = (value == null) ? String.class : value.getClass();
		JComponent comp = (JComponent)super.getTableCellEditorComponent(table,
						value, isSelected, row, column);
		comp.setBorder(new LineBorder(Color.black));
		return comp;
	}

	/**
	 * Null when the text does not convert.
	 */
	public Object getCellEditorValue() {
		try {
			// Example: an Integer cell with text "12" gives new Integer("12"); with "abc" that
			// constructor throws and null comes back.
			return valueClass.getConstructor(new Class[] {String.class})
				.newInstance(new Object[] {super.getCellEditorValue()});
		} catch (Exception ex) {
			return null;
		}
	}

	public boolean stopCellEditing() {
		Object value = getCellEditorValue();
		if (value == null || (checker != null && !checker.check(value))) {
			((JComponent)getComponent()).setBorder(new LineBorder(Color.red));
			return false;
		}
		return super.stopCellEditing();
	}
}
