/*
 * Owns its groups in insertion order and one PropertyChangeSupport that every held property fires
 * through, keyed by the property's name alone, so equal names in two groups look alike to a
 * listener. copy() rebuilds groups and properties, so a copy fires through its own support while
 * the values themselves are shared by reference.
 */
package com.zenbetro.params;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A named list of groups of properties. A property's change is fired on the list that holds its
 * group.
 */
public class ParamsList {
	/**
	 * JPropertyTableModel also reads its column titles from here.
	 */
	public static ResourceBundle res = ResourceBundle.getBundle("com.zenbetro.params.ParamsList_res");

	private String name;
	private Vector groups = new Vector();
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public ParamsList(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}

	public void addGroup(Group group) {
		group.list = this;
		groups.add(group);
	}

	/**
	 * Returns null when no group has that name.
	 */
	public Group getGroup(String name) {
		// Linear search; when names repeat, the first match wins.
		for (int i = 0; i < size(); i++) {
			if (getGroup(i).getName().equals(name))
				return getGroup(i);
		}
		return null;
	}

	public Group getGroup(int i) {
		return (Group)groups.elementAt(i);
	}

	public int size() {
		return groups.size();
	}

	/**
	 * New groups and properties holding the same values. Listeners are not copied.
	 */
	public ParamsList copy() {
		ParamsList ret = new ParamsList(name);
		for (int i = 0; i < size(); i++) {
			Group gr = getGroup(i);
			Group grCopy = new Group(gr.getName(), gr.getDisplayName(), gr.isVisible());
			for (int j = 0; j < gr.size(); j++) {
				// Added through Group.add, so the new property points at grCopy.
				grCopy.add(new ParamsProperty(gr.get(j).getName(), gr.get(j).getValue()));
			}
			// addGroup links grCopy to ret, so edits on the copy fire on ret and not on this list.
			ret.addGroup(grCopy);
		}
		return ret;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	/**
	 * Fires nothing when both values are equal and non-null.
	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		changes.firePropertyChange(propertyName, oldValue, newValue);
	}
}
