/*
 * Returns 1 as the HTML property index; both constructors pass straight through to HTMLGroupCtrl.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.mvc.ParamModel;

/**
 * A group holding a name (property 0) and an HTML text (property 1).
 */
public class NameHTMLGroupCtrl extends HTMLGroupCtrl {

	public NameHTMLGroupCtrl(boolean dummy) {
		super(dummy);
	}

	public NameHTMLGroupCtrl(ParamModel model) {
		super(model);
	}

	protected int getHTMLPropertyIndex() {
		return 1;
	}
}
