/*
 * Holds the source list, a copy taken once in the constructor, and the ListInfo that names each
 * group's classes. Views edit the copy through group controllers made by groupCtrl. isDataChanged
 * and applyChanges compare the copy to the source value by value, and applyChanges writes each
 * difference back so the source fires its events.
 */
package com.zenbetro.mvc;

import com.zenbetro.params.Group;
import com.zenbetro.params.ParamsList;
import com.zenbetro.params.ParamsProperty;
import com.zenbetro.params.info.GroupInfo;
import com.zenbetro.params.info.ListInfo;

import java.util.Vector;

/**
 * Edits a copy of its source list, so that nothing reaches the source until applyChanges().
 */
public class CustomParamListController {
	private ParamsList source;
	/**
	 * Taken once; later changes to the source are not seen by this copy.
	 */
	private ParamsList list;
	private ListInfo info;
	private Vector views = new Vector();

	public CustomParamListController(ParamsList source, ListInfo info) {
		this.source = source;
		this.info = info;
		list = source.copy();
	}

	/** The copy that the views edit. */
	public ParamsList getParamList() {
		return list;
	}

	public ParamsList getSource() {
		return source;
	}

	public ListInfo getListInfo() {
		return info;
	}

	/**
	 * A new controller of the class that the group's GroupInfo names, built through its
	 * (ParamModel) constructor. DefaultGroupController when none is named or it can't be built.
	 */
	public AbstractGroupController groupCtrl(String name) {
		// The model wraps the copy's group, so edits reach the copy; an unknown name gives a model
		// whose group is null.
		ParamModel model = new ParamModel(list.getGroup(name));
		GroupInfo[] gi = info.getGroupInfo();
		for (int i = 0; i < gi.length; i++) {
			// The first entry with this name and a non-null controller class is used; a matching
			// entry with a null class is passed over.
			if (gi[i].getName().equals(name) && gi[i].getGroupCtrl() != null) {
				try {
					return (AbstractGroupController)gi[i].getGroupCtrl()
						.getConstructor(new Class[] {ParamModel.class})
						.newInstance(new Object[] {model});
				} catch (Exception ex) {
					// No public (ParamModel) constructor, a throwing constructor or a failed cast
					// all end here, and the default controller is built.
					break;
				}
			}
		}
		return new DefaultGroupController(model);
	}

	public void addView(View view) {
		views.add(view);
	}

	public void removeView(View view) {
		views.remove(view);
	}

	public boolean isDataChanged() {
		return compare(false);
	}

	/**
	 * Sets each changed value into the source, which fires its own events.
	 */
	public void applyChanges() {
		compare(true);
	}

	public void dispose() {
		views.clear();
	}

	/**
	 * Walks the copy against the source. Without apply it stops at the first difference.
	 */
	private boolean compare(boolean apply) {
		boolean changed = false;
		// Groups and properties are matched by index, which lines up because copy() built them in
		// the source's order.
		for (int i = 0; i < list.size(); i++) {
			Group gr = list.getGroup(i);
			Group srcGr = source.getGroup(i);
			for (int j = 0; j < gr.size(); j++) {
				Object value = gr.get(j).getValue();
				ParamsProperty srcProp = srcGr.get(j);
				// Null-safe equals: a null copy value differs only from a non-null source value.
				// Example: copy Count 5 against source 3 differs, and with apply the source takes
				// 5.
				if (value == null ? srcProp.getValue() != null : !value.equals(srcProp.getValue())) {
					if (!apply) return true;
					changed = true;
					// setValue fires on the source list, so its listeners hear one event per
					// changed property.
					srcProp.setValue(value);
				}
			}
		}
		return changed;
	}
}
