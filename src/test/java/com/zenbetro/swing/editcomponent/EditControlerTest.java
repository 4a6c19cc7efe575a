/*
 * Checks the three flags of getHTMLDocument, and that loading a document notifies the change
 * listener.
 */
package com.zenbetro.swing.editcomponent;

import static org.junit.Assert.*;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

public class EditControlerTest {

	@Test
	public void documentIsGivenWholeOrAsBodyWithoutLineBreaksOrParagraphs() {
		EditControler editor = new EditControler(new JPanel(), 2);
		editor.loadDocument("<html><body><p>one</p><p>two</p></body></html>");
		// As tested, the first flag gives the whole document, the second removes line breaks, and
		// the third removes paragraph tags.
		String full = editor.getHTMLDocument(true, false, false);
		assertTrue(full.indexOf("<html>") >= 0 && full.indexOf("\n") >= 0);
		String body = editor.getHTMLDocument(false, false, false);
		assertTrue(body.indexOf("<body") < 0 && body.indexOf("<p") >= 0 && body.indexOf("one") >= 0);
		assertEquals(-1, editor.getHTMLDocument(false, true, false).indexOf("\n"));
		String noP = editor.getHTMLDocument(false, true, true);
		assertEquals(-1, noP.indexOf("<p"));
		assertEquals(-1, noP.indexOf("</p>"));
		// Without paragraph tags, the two paragraphs are separated by a line break tag.
		assertTrue(noP.indexOf("one") < noP.indexOf("<br>") && noP.indexOf("<br>") < noP.indexOf("two"));
	}

	@Test
	public void changeListenerHearsAnEdit() {
		final int[] heard = new int[1];
		EditControler editor = new EditControler(new JPanel(), 2);
		editor.setChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				heard[0]++;
			}
		});
		editor.loadDocument("<p>text</p>");
		// Only asks for at least one event, since loading may raise several.
		assertTrue(heard[0] > 0);
	}
}
