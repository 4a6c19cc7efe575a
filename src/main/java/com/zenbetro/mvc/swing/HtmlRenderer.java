/*
 * Example: "<b>Bold</b>" becomes "<html><b>Bold</b>", which the label renders as HTML; the check
 * ignores case.
 */
package com.zenbetro.mvc.swing;

/**
 * Shows the value as HTML, adding the html tag when the text lacks it.
 */
public class HtmlRenderer extends MVC_DefaultTableCellRenderer {

	protected void setValue(Object value) {
		String text = (value == null) ? "" : value.toString();
		if (text.toLowerCase().indexOf("<html") < 0)
			text = "<html>" + text;
		super.setValue(text);
	}
}
