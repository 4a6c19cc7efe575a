/*
 * Group controller that holds the HTML editor of an HTMLGroupView and reads or writes that
 * editor's document as text. The view supplies the editor through setHtmlEditor, so getHtmlText
 * and setHtmlText need it set first.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.mvc.DefaultGroupController;
import com.zenbetro.mvc.ParamModel;
import com.zenbetro.swing.editcomponent.EditControler;

public class HTMLGroupCtrl extends DefaultGroupController {
	EditControler htmlEditor;
	
	public HTMLGroupCtrl(boolean dummy) {
		super(dummy);
	}

	public HTMLGroupCtrl(ParamModel model) {
		super(model);
	}

	public String getHtmlText(boolean full,boolean stripNL,boolean replaceP) {
		return htmlEditor.getHTMLDocument(full,stripNL,replaceP);
	}
	
	public String getHtmlText() {
		return htmlEditor.getHTMLDocument(true,false,false);
	}
	
	public void setHtmlText(String htmlText) {
		htmlEditor.loadDocument(htmlText);
	}
	
	public EditControler getHtmlEditor() {
		return htmlEditor;
	}

	public void setHtmlEditor(EditControler htmlEditor) {
		// A replaced editor gets its change listener cleared.
		if (this.htmlEditor != null)
			this.htmlEditor.setChangeListener(null);
			
		this.htmlEditor = htmlEditor;
	}


	/**
	 * The HTML text is kept in the group's first property.
	 */
	protected int getHTMLPropertyIndex() {
		return 0; 
	}

}
