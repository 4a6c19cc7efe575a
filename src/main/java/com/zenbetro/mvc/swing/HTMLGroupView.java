/*
 * Shows a group's HTML property in a scrollable editor and writes it back on store.
 * getGroupComponent loads the property's text into a new EditControler and hands that editor to
 * the HTMLGroupCtrl, which storeView later reads from; with any other controller no component is
 * produced.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.params.ParamsProperty;
import com.zenbetro.swing.editcomponent.EditControler;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class HTMLGroupView extends AbstractTableGroupView {
	public JComponent getGroupComponent() {
		if (!(ctrl instanceof HTMLGroupCtrl)) return null;
		HTMLGroupCtrl grctrl = (HTMLGroupCtrl)ctrl;
		ParamsProperty htmlProp = grctrl.getGroup().get(grctrl.getHTMLPropertyIndex());
		String htmlText = htmlProp.getValue().toString();	

		JPanel htmlPanel = new JPanel();
		EditControler htmlEditor = new EditControler(htmlPanel,2);		
		htmlEditor.loadDocument(htmlText);
		grctrl.setHtmlEditor(htmlEditor);
		return new JScrollPane(htmlPanel);
	}

	public void storeView() {
		// The base store runs first, then the HTML property is overwritten with the full editor
		// document.
		super.storeView();
		if (!(ctrl instanceof HTMLGroupCtrl)) return;		
		HTMLGroupCtrl grctrl = (HTMLGroupCtrl)ctrl;
		grctrl.getGroup().get(grctrl.getHTMLPropertyIndex()).setValue(grctrl.getHtmlText());		
	}
	
}
