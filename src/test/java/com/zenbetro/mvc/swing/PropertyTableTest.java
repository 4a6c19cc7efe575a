/*
 * Tests the property table's editors and renderers, both inside a default group view and on their
 * own. A Checker decides which values are accepted, and a red line border marks the rejected ones.
 * The view test edits cells through each editor, calls storeView, and checks that the stored
 * values keep their types.
 */
package com.zenbetro.mvc.swing;

import static com.zenbetro.mvc.swing.CustomizableEditPanelTest.*;
import static org.junit.Assert.*;

import com.zenbetro.mvc.CustomParamListController;
import com.zenbetro.mvc.DefaultGroupController;
import com.zenbetro.mvc.EnumDataProxy;
import com.zenbetro.mvc.ParamModel;
import com.zenbetro.mvc.checkers.Checker;
import com.zenbetro.params.ParamsList;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.junit.Test;

public class PropertyTableTest {
	/**
	 * Accepts Integers below ten. The tests only pass it Integers.
	 */
	private static final Checker BELOW_TEN = new Checker() {
		public boolean check(Object value) {
			return ((Integer)value).intValue() < 10;
		}
	};

	/**
	 * True only for a line border whose color is red, which is how the editor and renderer mark a
	 * rejected value.
	 */
	private static boolean redBorder(JComponent comp) {
		return comp.getBorder() instanceof LineBorder
			&& Color.red.equals(((LineBorder)comp.getBorder()).getLineColor());
	}

	@Test
	public void tableShowsEachPropertyAndEditsKeepTheValueTypes() {
		ParamsList list = sampleList();
		DefaultGroupView view = new DefaultGroupView();
		view.setGroupCtrl(new DefaultGroupController(new ParamModel(list.getGroup("general"))));
		JTable table = table((JComponent)view.getGroupComponent());
		assertEquals(4, table.getRowCount());
		assertEquals("Title", table.getValueAt(0, 0));
		assertEquals("Hello", table.getValueAt(0, 1));
		// Column 0 holds the property names under the header "Name", and column 1 holds the
		// values.
		assertEquals("Name", table.getColumnName(0));

		table.editCellAt(1, 1);
		((JTextField)table.getEditorComponent()).setText("42");
		view.storeView();
		assertEquals(new Integer(42), list.getGroup("general").get(1).getValue());

		table.editCellAt(2, 1);
		((JCheckBox)table.getEditorComponent()).doClick();
		view.storeView();
		assertEquals(Boolean.FALSE, list.getGroup("general").get(2).getValue());

		table.editCellAt(3, 1);
		((JComboBox)table.getEditorComponent()).setSelectedItem(Size.LARGE);
		view.storeView();
		assertSame(Size.LARGE, list.getGroup("general").get(3).getValue());
	}

	@Test
	public void checkEditorRefusesTextThatDoesNotConvertOrFailsItsChecker() {
		CheckEditor editor = new CheckEditor(BELOW_TEN);
		JTextField field = (JTextField)editor.getTableCellEditorComponent(new JTable(), new Integer(1), false, 0, 0);
		field.setText("abc");
		// "abc" is refused because it does not convert. "12" converts but fails the check, and "5"
		// passes both.
		assertFalse(editor.stopCellEditing());
		assertTrue(redBorder(field));
		field.setText("12");
		assertFalse(editor.stopCellEditing());
		field.setText("5");
		assertTrue(editor.stopCellEditing());
		assertEquals(new Integer(5), editor.getCellEditorValue());
	}

	@Test
	public void checkRendererMarksOnlyRejectedValues() {
		CheckRenderer renderer = new CheckRenderer(BELOW_TEN);
		JTable table = new JTable();
		assertTrue(redBorder((JComponent)renderer.getTableCellRendererComponent(table, new Integer(12), false, false, 0, 0)));
		assertFalse(redBorder((JComponent)renderer.getTableCellRendererComponent(table, new Integer(2), false, false, 0, 0)));
	}

	@Test
	public void enumEditorOffersItsValuesFromArrayListOrProxy() {
		EnumDataProxy proxy = new EnumDataProxy() {
			public Object[] initAndToArray() {
				return new Object[] {"x", "y"};
			}
		};
		// The same two choices come from an array, an ArrayList and a proxy, and every editor must
		// offer both of them.
		EnumEditor[] editors = new EnumEditor[] {new EnumEditor(new Object[] {"x", "y"}),
			new EnumEditor(new ArrayList(Arrays.asList(new Object[] {"x", "y"}))), new EnumEditor(proxy)};
		for (int i = 0; i < editors.length; i++) {
			JComboBox box = (JComboBox)editors[i].getTableCellEditorComponent(new JTable(), "x", false, 0, 0);
			assertEquals(2, box.getItemCount());
			box.setSelectedIndex(1);
			assertEquals("y", editors[i].getCellEditorValue());
		}
	}
}
