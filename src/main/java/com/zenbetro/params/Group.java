/*
 * A named group of properties kept in insertion order. Adding a property links it to this group,
 * and the group's list link carries it further, so setValue can find where to fire.
 */
package com.zenbetro.params;

import java.util.Vector;

public class Group {
	private String name;
	private String displayName;
	private boolean visible;
	private Vector properties = new Vector();
	/** The list that holds this group, set by ParamsList.addGroup. */
	ParamsList list;

	public Group(String name, String displayName, boolean visible) {
		this.name = name;
		this.displayName = displayName;
		this.visible = visible;
	}

	public void add(ParamsProperty property) {
		property.group = this;
		properties.add(property);
	}

	public ParamsProperty get(int i) {
		// An index out of range throws ArrayIndexOutOfBoundsException.
		return (ParamsProperty)properties.elementAt(i);
	}

	public int size() {
		return properties.size();
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public boolean isVisible() {
		return visible;
	}
}
