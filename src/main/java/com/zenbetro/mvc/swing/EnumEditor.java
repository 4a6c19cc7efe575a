/*
 * Cell editor that picks a value from a fixed set in a combo box. All three constructors end in
 * the array one, which treats null as an empty set; starting an edit selects the cell's current
 * value, and the selected item becomes the editor's value.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.mvc.EnumDataProxy;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Combo box cell editor for a list of values
 */
public class EnumEditor extends MVC_DefaultTableCellEditor {

    EnumDataProxy values;
    
    /**
     * The array is wrapped in a DefaultComboBoxModel, which keeps the values in their given order.
     */
    public EnumEditor(Object[] vals) {
        super(new JComboBox());
        Object[] nvals = new Object[0];
        if (vals != null) nvals = vals;
        JComboBox box = (JComboBox)editorComponent;
        box.setModel(new DefaultComboBoxModel(nvals));
	}
    
    public EnumEditor(ArrayList aList) {    
        this(aList.toArray());
	}
	
	public EnumEditor(EnumDataProxy values) {
		this(values.initAndToArray());
	}

	public Object getCellEditorValue() {
		JComboBox combo = (JComboBox)editorComponent;
        
		return combo.getSelectedItem();
	}

	public Component getTableCellEditorComponent(
		JTable table,
		Object value,
		boolean isSelected,
		int row,
		int column) {
			
        JComboBox cb = (JComboBox)editorComponent;
        cb.setSelectedItem(value);
		return cb;
	}	
}
