/*
 * Checks the group views that the class factory supplies: the HTML view and the name-plus-HTML
 * view, the tree view, and an HTML controller whose editor is replaced. It also checks that the
 * factory fills its static class and class-name fields. Each panel holds one group in apply mode.
 * The tests edit through a view's controller or its components, call applyChanges, and read back
 * the source list.
 */
package com.zenbetro.mvc.swing;

import static com.zenbetro.mvc.swing.CustomizableEditPanelTest.*;
import static org.junit.Assert.*;

import com.zenbetro.mvc.CustomParamListController;
import com.zenbetro.params.Group;
import com.zenbetro.params.ParamsList;
import com.zenbetro.params.ParamsProperty;
import com.zenbetro.params.info.GroupInfo;
import com.zenbetro.params.info.ListInfo;
import com.zenbetro.params.tree.TreePropData;
import com.zenbetro.swing.editcomponent.EditControler;
import com.zenbetro.swing.treetable.TreeTableModel;

import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.Test;

public class GroupViewsTest {

	/**
	 * Lists only the given group, so that group's view is always sub-view 0 whenever it gets a
	 * tab.
	 */
	private static CustomizableEditPanel panel(ParamsList source, GroupInfo info) {
		return new CustomizableEditPanel(new CustomParamListController(source, new ListInfo(new GroupInfo[] {info})),
			CustomizableEditPanel.MODE_APPLY);
	}

	/**
	 * The group's key and title are both name, and its properties are named "p0", "p1" and so on,
	 * in the order of values.
	 */
	private static ParamsList list(String name, Object[] values) {
		ParamsList list = new ParamsList("List");
		Group group = new Group(name, name, true);
		for (int i = 0; i < values.length; i++)
			group.add(new ParamsProperty("p" + i, values[i]));
		list.addGroup(group);
		return list;
	}

	@Test
	public void factoryFillsEveryField() {
		// The asserts below read the static fields only after instance() has run, so that call is
		// what fills them.
		BaseMVCClassFactory.instance();
		assertEquals(BooleanEditor.class.getName(), BaseMVCClassFactory.cellEditorBoolean);
		assertEquals(BooleanRenderer.class.getName(), BaseMVCClassFactory.cellRenderBoolean);
		assertEquals(CheckEditor.class.getName(), BaseMVCClassFactory.cellEditorNumber);
		assertEquals(JTextAreaCellEditor.class.getName(), BaseMVCClassFactory.cellEditorJTextArea);
		assertEquals(JTextAreaCellRenderer.class.getName(), BaseMVCClassFactory.cellRenderJTextArea);
		assertEquals(EnumEditor.class.getName(), BaseMVCClassFactory.cellEditorEnum);
		assertEquals(EnumRenderer.class.getName(), BaseMVCClassFactory.cellRenderEnum);
		assertEquals(MVC_DefaultTableCellRenderer.class.getName(), BaseMVCClassFactory.cellRenderDefault);
		assertEquals(HtmlEditor.class.getName(), BaseMVCClassFactory.cellEditorHTML);
		assertEquals(HtmlRenderer.class.getName(), BaseMVCClassFactory.cellRendererHTML);
		assertSame(HTMLGroupView.class, BaseMVCClassFactory.HTMLGroupViewClass);
		assertSame(HTMLGroupCtrl.class, BaseMVCClassFactory.HTMLGroupCtrlClass);
		assertSame(NameHTMLGroupView.class, BaseMVCClassFactory.NameHTMLViewClass);
		assertSame(NameHTMLGroupCtrl.class, BaseMVCClassFactory.NameHTMLCtrlClass);
		assertSame(TableCellEditor.class, BaseMVCClassFactory.TableCellEditorClass);
		assertSame(TableCellRenderer.class, BaseMVCClassFactory.TableCellRendererClass);
		assertSame(TreeTableGroupView.class, BaseMVCClassFactory.TreeTableGroupViewClass);
		assertSame(AppearanceGroupView.class, BaseMVCClassFactory.AppearanceGroupViewClass);
		assertSame(TreeTableModel.class, BaseMVCClassFactory.TreeTableModelClass);
		assertSame(TreePropData.class, BaseMVCClassFactory.TreePropDataClass);
		assertSame(ArrayList.class, BaseMVCClassFactory.ArrayListClass);
	}

	@Test
	public void htmlGroupShowsItsPropertyAndApplyStoresTheEditorDocument() {
		BaseMVCClassFactory.instance();
		ParamsList source = list("html", new Object[] {"<b>Bold</b> text"});
		CustomizableEditPanel panel = panel(source, new GroupInfo("html",
			BaseMVCClassFactory.HTMLGroupViewClass, BaseMVCClassFactory.HTMLGroupCtrlClass));
		// Reaches the controller through the view's ctrl field to read and set the editor text
		// without a user typing it.
		HTMLGroupCtrl ctrl = (HTMLGroupCtrl)((HTMLGroupView)panel.getSubView(0)).ctrl;
		assertTrue(ctrl.getHtmlText().indexOf("<b>Bold</b>") >= 0);
		ctrl.setHtmlText("<i>New</i>");
		panel.applyChanges();
		String stored = (String)source.getGroup("html").get(0).getValue();
		// The stored value is a whole HTML document holding the new text, and the old "Bold" text
		// is gone.
		assertTrue(stored.indexOf("<html>") >= 0);
		assertTrue(stored.indexOf("<i>New</i>") >= 0);
		assertTrue(stored.indexOf("Bold") < 0);
	}

	@Test
	public void nameHtmlGroupShowsAndStoresBoth() {
		BaseMVCClassFactory.instance();
		ParamsList source = list("note", new Object[] {"First", "<b>Body</b>"});
		CustomizableEditPanel panel = panel(source, new GroupInfo("note",
			BaseMVCClassFactory.NameHTMLViewClass, BaseMVCClassFactory.NameHTMLCtrlClass));
		HTMLGroupCtrl ctrl = (HTMLGroupCtrl)((HTMLGroupView)panel.getSubView(0)).ctrl;
		// The name field is the panel's first text field and shows property 0. The HTML editor
		// holds property 1.
		JTextField name = (JTextField)find(panel, JTextField.class).get(0);
		assertEquals("First", name.getText());
		assertTrue(ctrl.getHtmlText().indexOf("<b>Body</b>") >= 0);
		name.setText("Second");
		ctrl.setHtmlText("<u>Other</u>");
		panel.applyChanges();
		// Apply stores the field's text as it is, and the editor text as a document that contains
		// the new markup.
		assertEquals("Second", source.getGroup("note").get(0).getValue());
		assertTrue(((String)source.getGroup("note").get(1).getValue()).indexOf("<u>Other</u>") >= 0);
	}

	@Test
	public void replacedHtmlEditorNoLongerReports() {
		final int[] heard = new int[1];
		EditControler first = new EditControler(new JPanel(), 2);
		first.setChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				heard[0]++;
			}
		});
		HTMLGroupCtrl ctrl = new HTMLGroupCtrl(false);
		ctrl.setHtmlEditor(first);
		// The first editor is replaced before it ever loads anything.
		ctrl.setHtmlEditor(new EditControler(new JPanel(), 2));
		first.loadDocument("<p>edit</p>");
		// Zero events means that once the editor was replaced, its changes reach no one, not even
		// the listener set on it before it was given to the controller.
		assertEquals(0, heard[0]);
	}

	@Test
	public void treeGroupGetsATabWithItsTreeAndOtherGroupsNone() {
		DefaultTreeModel model = new DefaultTreeModel(new DefaultMutableTreeNode("root"));
		CustomizableEditPanel panel = panel(list("tree", new Object[] {"label", model}),
			new GroupInfo("tree", TreeTableGroupView.class, null));
		// The tree shows the very TreeModel held as a property value in the group.
		assertSame(model, ((JTree)find(panel, JTree.class).get(0)).getModel());

		// With no TreeModel among its values, the tree group gets no tab at all.
		panel = panel(list("tree", new Object[] {"label"}), new GroupInfo("tree", TreeTableGroupView.class, null));
		assertEquals(0, ((JTabbedPane)find(panel, JTabbedPane.class).get(0)).getTabCount());
	}
}
