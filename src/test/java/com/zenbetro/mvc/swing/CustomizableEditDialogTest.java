/*
 * Drives the edit dialog through its buttons and its window close box, then checks the source list
 * behind the controller. The helpers come from the panel test. Apply writes the edits and keeps
 * the dialog open. OK writes and disposes it. Cancel and the close box dispose it without writing.
 */
package com.zenbetro.mvc.swing;

import static com.zenbetro.mvc.swing.CustomizableEditPanelTest.*;
import static org.junit.Assert.*;

import com.zenbetro.mvc.CustomParamListController;
import com.zenbetro.params.ParamsList;

import java.awt.event.WindowEvent;

import javax.swing.JTabbedPane;

import org.junit.Test;

public class CustomizableEditDialogTest {

	/**
	 * A null owner is enough here, because the tests only inspect components and never show the
	 * dialog.
	 */
	private static CustomizableEditDialog open(ParamsList source) {
		return new CustomizableEditDialog(null, new CustomParamListController(source, sampleInfo()));
	}

	@Test
	public void applyAndOkPutEditsIntoTheSourceAndOkCloses() {
		ParamsList source = sampleList();
		CustomizableEditDialog dialog = open(source);
		JTabbedPane tabs = (JTabbedPane)find(dialog.getContentPane(), JTabbedPane.class).get(0);
		// Only "General" gets a tab: the hidden group is not visible, and "Empty" has no view
		// class.
		assertEquals(1, tabs.getTabCount());
		// Row 1, column 1 is the value cell of "Count", which starts at 3.
		table(dialog.getContentPane()).setValueAt(new Integer(6), 1, 1);
		button(dialog.getContentPane(), "Apply").doClick();
		assertEquals(new Integer(6), count(source));
		// After Apply the dialog is still displayable, so the same table can be edited again.
		assertTrue(dialog.isDisplayable());

		table(dialog.getContentPane()).setValueAt(new Integer(11), 1, 1);
		button(dialog.getContentPane(), "OK").doClick();
		assertEquals(new Integer(11), count(source));
		assertFalse(dialog.isDisplayable());
	}

	@Test
	public void cancelAndCloseBoxCloseWithoutApplying() {
		ParamsList source = sampleList();
		CustomizableEditDialog dialog = open(source);
		table(dialog.getContentPane()).setValueAt(new Integer(6), 1, 1);
		button(dialog.getContentPane(), "Cancel").doClick();
		assertFalse(dialog.isDisplayable());

		dialog = open(source);
		table(dialog.getContentPane()).setValueAt(new Integer(6), 1, 1);
		// Sends the close-box event straight to the dialog. The count still being 3 shows that
		// neither close path applied the 6.
		dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		assertFalse(dialog.isDisplayable());
		assertEquals(new Integer(3), count(source));
	}
}
