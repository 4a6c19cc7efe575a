/*
 * A view holding child views, reached by index from 0 to subViews() - 1.
 */
package com.zenbetro.mvc;

public interface CompositeView extends View {
	boolean addChildView(View child);

	boolean removeChildView(View child);

	View getSubView(int i);

	int subViews();
}
