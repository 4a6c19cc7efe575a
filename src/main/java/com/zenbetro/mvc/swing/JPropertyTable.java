/*
 * A table over a JPropertyTableModel for the controller's group. A new editor is built on each
 * request; the Boolean and enum renderers are shared, and the enum one is reset to the cell's
 * constants before each use.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.mvc.AbstractGroupController;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The value column holds values of many types, so the editor and renderer are chosen per cell by
 * the value's class. An edit never changes a value's type.
 */
public class JPropertyTable extends JTable {
	private BooleanRenderer booleanRenderer = new BooleanRenderer();
	private EnumRenderer enumRenderer = new EnumRenderer(new Object[0]);

	public JPropertyTable(AbstractGroupController ctrl) {
		super(new JPropertyTableModel(ctrl));
	}

	public TableCellEditor getCellEditor(int row, int column) {
		Object value = getValueAt(row, column);
		// Checked in this order; anything else gets JTable's default editor for the column's
		// class.
		if (value instanceof Boolean)
			return new BooleanEditor();
		if (value instanceof Number)
			return new CheckEditor(null);
		// getDeclaringClass gives the enum type even for a constant with its own body, so every
		// constant of that enum is offered.
		if (value instanceof Enum)
			return new EnumEditor(((Enum)value).getDeclaringClass().getEnumConstants());
		return super.getCellEditor(row, column);
	}

	public TableCellRenderer getCellRenderer(int row, int column) {
		Object value = getValueAt(row, column);
		if (value instanceof Boolean)
			return booleanRenderer;
		if (value instanceof Enum) {
			enumRenderer.resetValues(((Enum)value).getDeclaringClass().getEnumConstants());
			return enumRenderer;
		}
		return super.getCellRenderer(row, column);
	}
}
