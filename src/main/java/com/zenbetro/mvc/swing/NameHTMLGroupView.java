/*
 * Builds a new name field on each getGroupComponent call, seeded with String.valueOf of property
 * 0, so a null name shows as "null".
 */
package com.zenbetro.mvc.swing;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The group's name (property 0) in a text field above its HTML editor.
 */
public class NameHTMLGroupView extends HTMLGroupView {
	private JTextField nameField;

	public JComponent getGroupComponent() {
		JComponent html = super.getGroupComponent();
		// With no base component, no panel and no new name field are made.
		if (html == null) return null;
		nameField = new JTextField(String.valueOf(ctrl.getGroup().get(0).getValue()));
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(nameField, BorderLayout.NORTH);
		panel.add(html, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * The HTML is stored first, then the name is written back.
	 */
	public void storeView() {
		super.storeView();
		if (nameField != null)
			ctrl.getGroup().get(0).setValue(nameField.getText());
	}
}
