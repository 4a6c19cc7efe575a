/*
 * Stores what a group view receives through its setters for subclasses to read, and implements the
 * View calls around an optional property table. Storing stops an edit in progress, refreshing
 * tells the table model that all of its data changed, and clearing deregisters this view from its
 * group controller.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.mvc.AbstractGroupController;
import com.zenbetro.mvc.CustomParamListController;
import com.zenbetro.mvc.GroupView;
import com.zenbetro.params.Group;
import com.zenbetro.params.info.GroupInfo;

import javax.swing.table.AbstractTableModel;

/**
 * A group view whose subclasses build their component, mostly around a property table.
 */
public abstract class AbstractTableGroupView implements GroupView {
	protected CustomParamListController parent;
	protected Group group;
	protected GroupInfo groupInfo;
	protected AbstractGroupController ctrl;
	/** Null until a subclass builds a table. */
	protected JPropertyTable table;

	public void setParent(CustomParamListController parent) {
		this.parent = parent;
	}

	public void setGroup(Group group) {
		this.group = group;
	}

	public void setGroupInfo(GroupInfo groupInfo) {
		this.groupInfo = groupInfo;
	}

	public void setGroupCtrl(AbstractGroupController groupCtrl) {
		ctrl = groupCtrl;
	}

	/**
	 * Stops an edit in progress, so that its value reaches the model.
	 */
	public void storeView() {
		// Without this, a value still being typed would be lost when the group is stored or
		// applied.
		if (table != null && table.isEditing())
			table.getCellEditor().stopCellEditing();
	}

	public void refreshView() {
		// The cast holds for a JPropertyTable built with its own JPropertyTableModel.
		if (table != null)
			((AbstractTableModel)table.getModel()).fireTableDataChanged();
	}

	public void clearView() {
		if (ctrl != null)
			ctrl.removeView(this);
	}
}
