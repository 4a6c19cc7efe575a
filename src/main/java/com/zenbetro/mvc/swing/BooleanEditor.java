/*
 * Table cell editor that edits a value through a centred check box handed to the
 * MVC_DefaultTableCellEditor base.
 */
package com.zenbetro.mvc.swing;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

public class BooleanEditor extends MVC_DefaultTableCellEditor {
	
	public BooleanEditor() {
		super(new JCheckBox());
		JCheckBox checkBox = (JCheckBox)getComponent();
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
	}
	
}
