/*
 * One check box renders every Boolean cell; it is reset on each call and takes the table's
 * selection or normal colours.
 */
package com.zenbetro.mvc.swing;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * A centred check box, ticked for Boolean.TRUE.
 */
public class BooleanRenderer extends JCheckBox implements TableCellRenderer {

	public BooleanRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table,
		Object value,boolean isSelected,boolean hasFocus,int row,int column) {
		// A null or non-Boolean value shows unticked.
		setSelected(Boolean.TRUE.equals(value));
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return this;
	}
}
