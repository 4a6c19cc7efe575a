/*
 * The three calls every view answers; composite views pass each one on to their children.
 */
package com.zenbetro.mvc;

public interface View {
	/** Shows the model's current values. */
	void refreshView();

	/** Detaches the view from what it was registered with. */
	void clearView();

	/** Pushes edits still in progress into the model. */
	void storeView();
}
