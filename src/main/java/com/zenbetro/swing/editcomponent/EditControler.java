/*
 * Builds an empty HTML JEditorPane and fills the given panel with it, setting that panel's layout
 * to BorderLayout. Inserts, removals and attribute changes in the editor's starting document reach
 * the single change listener, if one is set. getHTMLDocument reads the current text and can cut it
 * to the body and strip line breaks and paragraph tags.
 */
package com.zenbetro.swing.editcomponent;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * An HTML editor placed into a panel.
 */
public class EditControler {
	private JEditorPane editor;
	/** Kept as given; no caller says what else it selects. */
	private int mode;
	private ChangeListener changeListener;

	public EditControler(JPanel panel, int mode) {
		this.mode = mode;
		editor = new JEditorPane("text/html", "");
		editor.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				fireChange();
			}
			public void removeUpdate(DocumentEvent e) {
				fireChange();
			}
			public void changedUpdate(DocumentEvent e) {
				fireChange();
			}
		});
		panel.setLayout(new BorderLayout());
		panel.add(editor, BorderLayout.CENTER);
	}

	public void loadDocument(String html) {
		editor.setText(html);
	}

	/**
	 * The editor's HTML: the whole document when full, else only what is inside body. stripNL
	 * removes line breaks; replaceP drops the p opening tags and turns each closing one into br.
	 */
	public String getHTMLDocument(boolean full, boolean stripNL, boolean replaceP) {
		String html = editor.getText();
		if (!full) {
			int start = html.indexOf("<body");
			int end = html.lastIndexOf("</body>");
			// Example: "<html><body class=x>Hi</body></html>" yields "Hi", since the cut starts
			// after the first > past <body and ends at the last </body>; without both tags the
			// text stays whole.
			if (start >= 0 && end > start)
				html = html.substring(html.indexOf('>', start) + 1, end);
		}
		if (stripNL)
			html = html.replaceAll("[\r\n]", "");
		if (replaceP)
			html = html.replaceAll("<p(\\s[^>]*)?>", "").replaceAll("</p>", "<br>");
		return html;
	}

	/**
	 * The listener (none for null) hears every edit of the document.
	 */
	public void setChangeListener(ChangeListener listener) {
		changeListener = listener;
	}

	private void fireChange() {
		if (changeListener != null)
			changeListener.stateChanged(new ChangeEvent(this));
	}
}
