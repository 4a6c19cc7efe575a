package com.zenbetro.params;

/**
 * A named value whose setValue stores the new value before firing, so listeners already read the
 * new value.
 */
public class ParamsProperty {
	private String name;
	private Object value;
	/** The group that holds this property, set by Group.add. */
	Group group;

	public ParamsProperty(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * Fires (name, old, new) on the list that holds this property's group. An equal value fires
	 * nothing.
	 */
	public void setValue(Object value) {
		Object old = this.value;
		this.value = value;
		// A property not yet in a group, or in a group not held by a list, is set without an
		// event.
		if (group != null && group.list != null)
			group.list.firePropertyChange(name, old, value);
	}
}
