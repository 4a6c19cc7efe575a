/*
 * Reads the controller's group on every call instead of caching it, so the rows follow the group
 * as it is now; the column titles come from ParamsList's resource bundle.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.mvc.AbstractGroupController;
import com.zenbetro.params.ParamsList;
import com.zenbetro.params.ParamsProperty;

import javax.swing.table.AbstractTableModel;

/**
 * A row per property of the controller's group: its name, and its value, the only editable
 * column.
 */
public class JPropertyTableModel extends AbstractTableModel {
	private AbstractGroupController ctrl;

	public JPropertyTableModel(AbstractGroupController ctrl) {
		this.ctrl = ctrl;
	}

	public int getRowCount() {
		return ctrl.getGroup().size();
	}

	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int column) {
		return ParamsList.res.getString(column == 0 ? "Column_Name_Label" : "Column_Value_Label");
	}

	public Object getValueAt(int row, int column) {
		ParamsProperty prop = ctrl.getGroup().get(row);
		// Column 0 gives the name; any other column gives the value.
		return column == 0 ? prop.getName() : prop.getValue();
	}

	public boolean isCellEditable(int row, int column) {
		return column == 1;
	}

	public void setValueAt(Object value, int row, int column) {
		// The value goes into the controller's group and fires on the list holding that group; the
		// cell is then repainted.
		ctrl.getGroup().get(row).setValue(value);
		fireTableCellUpdated(row, column);
	}
}
