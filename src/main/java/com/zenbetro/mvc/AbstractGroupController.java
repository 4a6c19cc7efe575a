/*
 * Base of group controllers: it holds the ParamModel whose group it edits and the views registered
 * with it, and subclasses may be built with or without a model.
 */
package com.zenbetro.mvc;

import com.zenbetro.params.Group;

import java.util.Vector;

public abstract class AbstractGroupController {
	private ParamModel model;
	private Vector views = new Vector();

	public AbstractGroupController() {
	}

	public AbstractGroupController(ParamModel model) {
		this.model = model;
	}

	/**
	 * Null when the controller was built without a model.
	 */
	public Group getGroup() {
		return model == null ? null : model.getGroup();
	}

	public void addView(View view) {
		views.add(view);
	}

	public void removeView(View view) {
		views.remove(view);
	}
}
