/*
 * Passes each of the three editing components straight to DefaultCellEditor; CheckEditor builds on
 * the text-field form.
 */
package com.zenbetro.mvc.swing;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class MVC_DefaultTableCellEditor extends DefaultCellEditor {

	public MVC_DefaultTableCellEditor(JCheckBox checkBox) {
		super(checkBox);
	}

	public MVC_DefaultTableCellEditor(JComboBox comboBox) {
		super(comboBox);
	}

	public MVC_DefaultTableCellEditor(JTextField textField) {
		super(textField);
	}
}
