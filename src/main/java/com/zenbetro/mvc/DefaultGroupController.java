/*
 * The fallback controller groupCtrl builds when no other class is named or can be built.
 */
package com.zenbetro.mvc;

public class DefaultGroupController extends AbstractGroupController {
	/**
	 * No model: the instance only serves to read its class.
	 */
	public DefaultGroupController(boolean dummy) {
		super();
	}

	public DefaultGroupController(ParamModel model) {
		super(model);
	}
}
