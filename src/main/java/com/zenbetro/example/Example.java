/*
 * Each editing surface gets its own CustomParamListController over the same source list, so each
 * works on a copy, and the listener on the source hears a value when it is applied back through a
 * controller. The tree model is both the value of the "library" group's property and the model of
 * the drag-and-drop tree, and copying the list keeps that same model object, so both show the same
 * nodes. The ListInfo pairs each group name with the view and controller classes used for it. All
 * window building runs later on the event dispatch thread.
 */
package com.zenbetro.example;

import com.zenbetro.mvc.CustomParamListController;
import com.zenbetro.mvc.swing.BaseMVCClassFactory;
import com.zenbetro.mvc.swing.CustomizableEditDialog;
import com.zenbetro.mvc.swing.CustomizableEditPanel;
import com.zenbetro.mvc.swing.DefaultGroupView;
import com.zenbetro.mvc.swing.tree1.PropertyMutableTreeTableNode;
import com.zenbetro.mvc.swing.tree1.dnd.TreeLibraryDNDAdaptor;
import com.zenbetro.mvc.swing.tree1.dnd.TreeLibraryTransferHandler;
import com.zenbetro.params.Group;
import com.zenbetro.params.ParamsList;
import com.zenbetro.params.ParamsProperty;
import com.zenbetro.params.info.GroupInfo;
import com.zenbetro.params.info.ListInfo;
import com.zenbetro.params.tree.TreePropData;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Builds a parameter list and a tree, and shows them in an edit panel, an edit dialog and a tree
 * with drag and drop. Each applied change is printed to standard output.
 */
public class Example {
	/**
	 * An enum value makes JPropertyTable choose its enum editor and renderer, filled with the
	 * constants of the value's declaring class.
	 */
	enum Size { SMALL, MEDIUM, LARGE }

	/**
	 * Child types a folder accepts, so folders can nest and hold items; items get an empty array
	 * and accept nothing.
	 */
	static final String[] FOLDER_CHILDREN = new String[] {"folder", "item"};

	public static void main(String[] args) {
		BaseMVCClassFactory.instance();
		// The root is not movable, and every node's user object is a PropertyMutableTreeTableNode,
		// so the tree labels each node by its name.
		final DefaultTreeModel treeModel = new DefaultTreeModel(folder("Library", false));
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
		DefaultMutableTreeNode documents = folder("Documents", true);
		documents.add(item("Report", true));
		root.add(documents);
		root.add(folder("Pictures", true));
		root.add(item("Readme", true));
		// The false flag is stored as the node data's moveble field.
		root.add(item("Licence (fixed)", false));

		// The source that every controller copies; the listener added below is on this list, not
		// on the copies.
		final ParamsList list = new ParamsList("Example settings");
		Group general = new Group("general", "General", true);
		general.add(new ParamsProperty("Title", "Hello"));
		// An Integer gets CheckEditor, which rebuilds the value through Integer(String); for
		// example the text "42" gives new Integer("42").
		general.add(new ParamsProperty("Count", new Integer(3)));
		general.add(new ParamsProperty("Enabled", Boolean.TRUE));
		general.add(new ParamsProperty("Size", Size.MEDIUM));
		list.addGroup(general);
		Group html = new Group("html", "HTML", true);
		html.add(new ParamsProperty("Text", "<b>Bold</b> and plain text"));
		list.addGroup(html);
		Group note = new Group("note", "Note", true);
		note.add(new ParamsProperty("Name", "First note"));
		note.add(new ParamsProperty("Body", "<i>Some</i> words"));
		list.addGroup(note);
		// The group's visible flag is false, and its GroupInfo names neither a view class nor a
		// controller class.
		Group hidden = new Group("hidden", "Hidden", false);
		hidden.add(new ParamsProperty("Secret", "not shown"));
		list.addGroup(hidden);
		Group library = new Group("library", "Library", true);
		// The property holds the tree model itself; TreeTableGroupView shows the first TreeModel
		// value it finds in its group.
		library.add(new ParamsProperty("Tree", treeModel));
		list.addGroup(library);

		// Entries are matched to groups by name; a null controller class makes groupCtrl fall back
		// to DefaultGroupController.
		final ListInfo info = new ListInfo(new GroupInfo[] {
			new GroupInfo("general", DefaultGroupView.class, null),
			new GroupInfo("html", BaseMVCClassFactory.HTMLGroupViewClass, BaseMVCClassFactory.HTMLGroupCtrlClass),
			new GroupInfo("note", BaseMVCClassFactory.NameHTMLViewClass, BaseMVCClassFactory.NameHTMLCtrlClass),
			new GroupInfo("hidden", null, null),
			new GroupInfo("library", BaseMVCClassFactory.TreeTableGroupViewClass, null)});

		list.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				// Example: applying Count 5 over the source's 3 prints "Count: 3 -> 5".
				System.out.println(e.getPropertyName() + ": " + e.getOldValue() + " -> " + e.getNewValue());
			}
		});

		// Swing components are created and shown on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				final JFrame frame = new JFrame("Parameter list example");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				// The panel's controller copies the source as it is now; the panel and each dialog
				// edit separate copies.
				frame.getContentPane().add(new CustomizableEditPanel(new CustomParamListController(list, info),
					CustomizableEditPanel.MODE_APPLY, CustomizableEditPanel.DEF_SIZE), BorderLayout.CENTER);
				JButton open = new JButton("Edit in a dialog...");
				open.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// A fresh controller on each click, so each dialog starts from the
						// source's values at that moment.
						CustomizableEditDialog dialog =
							new CustomizableEditDialog(frame, new CustomParamListController(list, info));
						dialog.setLocationRelativeTo(frame);
						dialog.setVisible(true);
					}
				});
				frame.getContentPane().add(open, BorderLayout.SOUTH);
				// Same model object as the library property, so both trees show one structure.
				JTree tree = new JTree(treeModel);
				new TreeLibraryDNDAdaptor().addMountedTree(tree);
				tree.setTransferHandler(new TreeLibraryTransferHandler());
				frame.getContentPane().add(new JScrollPane(tree), BorderLayout.EAST);
				frame.pack();
				frame.setVisible(true);
			}
		});
	}

	/**
	 * Folder node: data typed "folder", accepting FOLDER_CHILDREN.
	 */
	static DefaultMutableTreeNode folder(String name, boolean movable) {
		return new DefaultMutableTreeNode(new PropertyMutableTreeTableNode(
			new TreePropData(name, "folder", movable, FOLDER_CHILDREN)));
	}

	/**
	 * Item node: typed "item" with an empty child-type array, so isAcceptChildren is false for
	 * every type.
	 */
	static DefaultMutableTreeNode item(String name, boolean movable) {
		return new DefaultMutableTreeNode(new PropertyMutableTreeTableNode(
			new TreePropData(name, "item", movable, new String[0])));
	}
}
