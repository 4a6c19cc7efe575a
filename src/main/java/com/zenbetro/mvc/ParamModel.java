/*
 * Wraps one group, fixed at construction; passing null gives a model with no group.
 */
package com.zenbetro.mvc;

import com.zenbetro.params.Group;

/**
 * The model a group controller works on.
 */
public class ParamModel {
	private Group group;

	public ParamModel(Group group) {
		this.group = group;
	}

	public Group getGroup() {
		return group;
	}
}
