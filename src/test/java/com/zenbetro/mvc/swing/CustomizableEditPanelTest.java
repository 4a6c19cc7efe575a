/*
 * Builds edit panels over a sample settings list in the modal, apply and no-button modes, and
 * checks when table edits reach the source list. The other panel tests reuse its static sample
 * builders and its component search helpers. The last test plays the host: it fires X_PRESSED and
 * answers the prompt that this opens.
 */
package com.zenbetro.mvc.swing;

import static org.junit.Assert.*;

import com.zenbetro.mvc.CustomParamListController;
import com.zenbetro.params.Group;
import com.zenbetro.params.ParamsList;
import com.zenbetro.params.ParamsProperty;
import com.zenbetro.params.info.GroupInfo;
import com.zenbetro.params.info.ListInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CustomizableEditPanelTest {
	/**
	 * Gives the "Size" property an enum value, so the table has an enum row to edit.
	 */
	public enum Size { SMALL, LARGE }

	/** A visible group with four values, a hidden group and an empty visible group. */
	static ParamsList sampleList() {
		ParamsList list = new ParamsList("Settings");
		Group general = new Group("general", "General", true);
		general.add(new ParamsProperty("Title", "Hello"));
		general.add(new ParamsProperty("Count", new Integer(3)));
		general.add(new ParamsProperty("Enabled", Boolean.TRUE));
		general.add(new ParamsProperty("Size", Size.SMALL));
		list.addGroup(general);
		Group hidden = new Group("hidden", "Hidden", false);
		hidden.add(new ParamsProperty("Secret", "x"));
		list.addGroup(hidden);
		list.addGroup(new Group("empty", "Empty", true));
		return list;
	}

	/**
	 * "empty" has no view class. Together with the hidden group, this leaves the panel with a
	 * single tab.
	 */
	static ListInfo sampleInfo() {
		return new ListInfo(new GroupInfo[] {new GroupInfo("general", DefaultGroupView.class, null),
			new GroupInfo("hidden", DefaultGroupView.class, null), new GroupInfo("empty", null, null)});
	}

	/**
	 * Searches depth first below root but never tests root itself. A match is still searched, so
	 * nested matches are found too, in component order.
	 */
	static List find(Container root, Class type) {
		List found = new ArrayList();
		Component[] children = root.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])) found.add(children[i]);
			if (children[i] instanceof Container) found.addAll(find((Container)children[i], type));
		}
		return found;
	}

	/**
	 * Returns the first button below root whose text equals the given text, or null if there is
	 * none.
	 */
	static AbstractButton button(Container root, String text) {
		List buttons = find(root, AbstractButton.class);
		for (int i = 0; i < buttons.size(); i++) {
			if (text.equals(((AbstractButton)buttons.get(i)).getText())) return (AbstractButton)buttons.get(i);
		}
		return null;
	}

	static JTable table(Container root) {
		return (JTable)find(root, JTable.class).get(0);
	}

	/**
	 * Index 1 of "general" is "Count", so this is the value that row 1, column 1 of the table
	 * edits.
	 */
	static Object count(ParamsList list) {
		return list.getGroup("general").get(1).getValue();
	}

	@Test
	public void modalPanelAppliesOnOkAfterAnEditAndKeepsSourceOnCancel() {
		ParamsList source = sampleList();
		CustomizableEditPanel panel = new CustomizableEditPanel(
			new CustomParamListController(source, sampleInfo()), CustomizableEditPanel.MODE_MODAL);
		JTabbedPane tabs = (JTabbedPane)find(panel, JTabbedPane.class).get(0);
		assertEquals(1, tabs.getTabCount());
		assertEquals("General", tabs.getTitleAt(0));
		AbstractButton ok = button(panel, "OK");
		// OK stays disabled until the first edit, so an unchanged panel has nothing to apply.
		assertFalse(ok.isEnabled());
		table(panel).setValueAt(new Integer(7), 1, 1);
		assertTrue(ok.isEnabled());
		// Shows that in modal mode the edit stays in the panel until OK is clicked.
		assertEquals(new Integer(3), count(source));
		ok.doClick();
		assertEquals(new Integer(7), count(source));

		ParamsList other = sampleList();
		CustomizableEditPanel cancelled = new CustomizableEditPanel(
			new CustomParamListController(other, sampleInfo()), CustomizableEditPanel.MODE_MODAL);
		table(cancelled).setValueAt(new Integer(9), 1, 1);
		button(cancelled, "Cancel").doClick();
		// Cancel throws away the 9, and the source keeps its original 3.
		assertEquals(new Integer(3), count(other));
	}

	@Test
	public void applyModeEnablesApplyAppliesOnceAndResetRebuildsTabs() {
		ParamsList source = sampleList();
		final List events = new ArrayList();
		source.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				events.add(evt);
			}
		});
		CustomizableEditPanel panel = new CustomizableEditPanel(
			new CustomParamListController(source, sampleInfo()), CustomizableEditPanel.MODE_APPLY);
		AbstractButton apply = button(panel, "Apply");
		assertFalse(apply.isEnabled());
		table(panel).setValueAt(new Integer(5), 1, 1);
		assertTrue(apply.isEnabled());
		apply.doClick();
		// The second click must fire nothing, because the first one has already applied the only
		// pending change.
		apply.doClick();
		// The single event carries the old value 3 and the new value 5 under the property name
		// "Count".
		assertEquals(1, events.size());
		PropertyChangeEvent evt = (PropertyChangeEvent)events.get(0);
		assertEquals("Count", evt.getPropertyName());
		assertEquals(new Integer(3), evt.getOldValue());
		assertEquals(new Integer(5), evt.getNewValue());

		ParamsList two = sampleList();
		Group more = new Group("more", "More", true);
		more.add(new ParamsProperty("Note", "n"));
		two.addGroup(more);
		// Resetting with a new controller rebuilds the tabs from the new info: "general" and
		// "more", both with four or one values, give two tabs.
		panel.reset(new CustomParamListController(two, new ListInfo(new GroupInfo[] {
			new GroupInfo("general", DefaultGroupView.class, null), new GroupInfo("more", null, null)})));
		JTabbedPane tabs = (JTabbedPane)find(panel, JTabbedPane.class).get(0);
		assertEquals(2, tabs.getTabCount());
		assertEquals("More", tabs.getTitleAt(1));
	}

	@Test
	public void noButtonModeAppliesEachChangeAtOnce() {
		ParamsList source = sampleList();
		CustomizableEditPanel panel = new CustomizableEditPanel(
			new CustomParamListController(source, sampleInfo()), CustomizableEditPanel.MODE_NOBTN);
		// Without buttons there is no default button, and each edit goes straight into the source.
		assertNull(panel.getDefaultButton());
		table(panel).setValueAt(new Integer(4), 1, 1);
		assertEquals(new Integer(4), count(source));
	}

	@Test
	public void xPressedAsksAndAppliesOnYesOnly() throws Exception {
		ParamsList source = sampleList();
		CustomParamListController ctrl = new CustomParamListController(source, sampleInfo());
		CustomizableEditPanel panel = new CustomizableEditPanel(ctrl, CustomizableEditPanel.MODE_APPLY);
		// In apply mode the panel reports that it asks before applying.
		assertTrue(panel.askForApply());

		table(panel).setValueAt(new Integer(8), 1, 1);
		pressXAndAnswer(ctrl, "Yes");
		assertEquals(new Integer(8), count(source));

		table(panel).setValueAt(new Integer(2), 1, 1);
		pressXAndAnswer(ctrl, "No");
		assertEquals(new Integer(8), count(source));
	}

	/** Fires X_PRESSED as a host does, and clicks the answer in the prompt that it opens. */
	private static void pressXAndAnswer(final CustomParamListController ctrl, String answer) throws Exception {
		// Fires the event later on the event thread, so this thread stays free to find the prompt
		// that the handler opens.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ctrl.getParamList().firePropertyChange("X_PRESSED", null, Boolean.TRUE);
			}
		});
		// Polls every 100 ms, for up to 100 tries (about 10 seconds), for a showing dialog.
		for (int tries = 0; tries < 100; tries++) {
			Thread.sleep(100);
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++) {
				if (windows[i] instanceof JDialog && windows[i].isShowing()) {
					final AbstractButton b = button((JDialog)windows[i], answer);
					// The answer button is clicked on the event thread, as Swing needs.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							b.doClick();
						}
					});
					// Waits for an empty task to run, so any work queued by the click has run
					// before the caller checks the source.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
						}
					});
					return;
				}
			}
		}
		fail("no prompt appeared");
	}
}
