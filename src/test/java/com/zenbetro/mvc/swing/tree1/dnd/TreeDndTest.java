/*
 * Tests dragging nodes in a JTree that holds property nodes, with real mouse input sent by a Robot
 * and with hand-made drop events. Each node's user object wraps a TreePropData that gives its
 * name, its type, whether it may move and which child types it accepts. Tests that use the Robot
 * need a visible frame and mount the DnD adaptor first. The last test uses the transfer handler
 * directly, with no frame shown.
 */
package com.zenbetro.mvc.swing.tree1.dnd;

import static org.junit.Assert.*;

import com.zenbetro.mvc.swing.tree1.PropertyMutableTreeTableNode;
import com.zenbetro.params.tree.TreePropData;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.InputEvent;

import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TreeDndTest {
	/**
	 * The child types that a folder accepts: both folders and items.
	 */
	private static final String[] ANY = new String[] {"folder", "item"};
	private static final int MOVE = DnDConstants.ACTION_MOVE;
	private DefaultMutableTreeNode root, docs, report, pics, photo, readme, fixed;
	private DefaultTreeModel model;
	private JTree tree;
	private JFrame frame;

	/**
	 * The tree's user objects are property nodes, not names. The last argument lists the accepted
	 * child types, and null is given to items.
	 */
	private static DefaultMutableTreeNode node(String name, String type, boolean movable, String[] children) {
		return new DefaultMutableTreeNode(new PropertyMutableTreeTableNode(
			new TreePropData(name, type, movable, children)));
	}

	/** root: Docs (folder, holds Report), Pics (folder, holds Photo), Readme (item), Fixed (item, not movable) */
	@Before
	public void buildTree() {
		root = node("Root", "folder", false, ANY);
		docs = node("Docs", "folder", true, ANY);
		report = node("Report", "item", true, null);
		pics = node("Pics", "folder", true, ANY);
		photo = node("Photo", "item", true, null);
		readme = node("Readme", "item", true, null);
		fixed = node("Fixed", "item", false, null);
		docs.add(report);
		pics.add(photo);
		root.add(docs);
		root.add(pics);
		root.add(readme);
		root.add(fixed);
		model = new DefaultTreeModel(root);
		tree = new JTree(model);
	}

	@After
	public void closeFrame() {
		if (frame != null) frame.dispose();
	}

	/**
	 * Builds and shows the frame on the event thread, so that row bounds exist and the Robot can
	 * reach them.
	 */
	private void show() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				new TreeLibraryDNDAdaptor().addMountedTree(tree);
				frame = new JFrame("dnd");
				frame.getContentPane().add(tree);
				frame.setBounds(50, 50, 300, 300);
				frame.setVisible(true);
			}
		});
	}

	/**
	 * Returns the row's centre in screen coordinates, as the Robot needs. The row must be visible
	 * for its bounds to exist.
	 */
	private Point centre(DefaultMutableTreeNode node) {
		Rectangle r = tree.getPathBounds(new TreePath(node.getPath()));
		Point p = new Point(r.x + r.width / 2, r.y + r.height / 2);
		SwingUtilities.convertPointToScreen(p, tree);
		return p;
	}

	/** Presses on from, drags in small steps to to, waits there for holdMillis and releases. */
	private void drag(Point from, Point to, int holdMillis) throws Exception {
		// The drag moves in twenty steps, so the drag source and the drop target see a run of
		// motion events and not a single jump.
		Robot robot = new Robot();
		robot.setAutoDelay(15);
		robot.waitForIdle();
		robot.mouseMove(from.x, from.y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		for (int i = 1; i <= 20; i++)
			robot.mouseMove(from.x + (to.x - from.x) * i / 20, from.y + (to.y - from.y) * i / 20);
		robot.delay(holdMillis);
		// The one-pixel move before the release gives the target a last dragOver at the drop
		// point.
		robot.mouseMove(to.x, to.y + 1);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.delay(300);
		robot.waitForIdle();
	}

	@Test
	public void dragMovesANodeWithItsSubtreeOntoAFolderThatAcceptsIt() throws Exception {
		show();
		drag(centre(pics), centre(docs), 200);
		assertSame(docs, pics.getParent());
		assertSame(pics, photo.getParent());
		// Pics moved with its child, so root is left with three children: Docs, Readme and Fixed.
		assertEquals(3, root.getChildCount());
	}

	@Test
	public void refusedDropsAndUnmovableNodesLeaveTheTree() throws Exception {
		show();
		// Readme is an item that accepts no children, so the drop is refused.
		drag(centre(pics), centre(readme), 200);
		assertSame(root, pics.getParent());
		Point below = centre(fixed);
		// 100 pixels below the last row lies no node at all to drop on.
		below.y += 100;
		drag(centre(pics), below, 200);
		assertSame(root, pics.getParent());
		// Docs would accept Fixed, but Fixed itself may not move.
		drag(centre(fixed), centre(docs), 200);
		assertSame(root, fixed.getParent());
		assertEquals(4, root.getChildCount());
	}

	@Test
	public void hoveringOverACollapsedFolderExpandsIt() throws Exception {
		show();
		TreePath docsPath = new TreePath(docs.getPath());
		assertTrue(tree.isCollapsed(docsPath));
		final boolean[] onEventThread = {false};
		tree.addTreeExpansionListener(new TreeExpansionListener() {
			public void treeExpanded(TreeExpansionEvent e) {
				onEventThread[0] = SwingUtilities.isEventDispatchThread();
			}
			public void treeCollapsed(TreeExpansionEvent e) {
			}
		});
		// Holding for 1600 ms over the collapsed Docs gives the hover expansion time to fire
		// before the release.
		drag(centre(readme), centre(docs), 1600);
		assertTrue(tree.isExpanded(docsPath));
		// The expansion must happen on the event thread.
		assertTrue(onEventThread[0]);
	}

	@Test
	public void aNewDragCancelsAPendingExpansion() throws Exception {
		TreeLibraryDNDAdaptor adaptor = new TreeLibraryDNDAdaptor();
		DropTargetContext context = new DropTarget(tree, adaptor).getDropTargetContext();
		Rectangle docsRow = tree.getPathBounds(new TreePath(docs.getPath()));
		Point overDocs = new Point(docsRow.x + 5, docsRow.y + 5);
		// Hovering over Docs starts an expansion timer. The dragEnter that follows at (0, 0)
		// stands for a new drag and must cancel it.
		adaptor.dragOver(new DropTargetDragEvent(context, overDocs, MOVE, MOVE));
		adaptor.dragEnter(new DropTargetDragEvent(context, new Point(0, 0), MOVE, MOVE));
		Thread.sleep(1500);
		// The empty task drains the event queue, so an expansion that had still fired would show
		// up before the assert.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertTrue(tree.isCollapsed(new TreePath(docs.getPath())));
	}

	@Test
	public void transferHandlerCarriesSelectedNodesAndPastesUnderAnAcceptingTarget() throws Exception {
		TreeLibraryTransferHandler handler = new TreeLibraryTransferHandler();
		tree.setSelectionPaths(new TreePath[] {new TreePath(readme.getPath()), new TreePath(fixed.getPath())});
		Transferable carried = handler.createTransferable(tree);
		// The flavor carries an array of NodeInfo objects.
		DataFlavor flavor = new DataFlavor(NodeInfo[].class, "Java Object");
		NodeInfo[] nodes = (NodeInfo[])carried.getTransferData(flavor);
		assertEquals(2, nodes.length);
		// The carried nodes follow selection order and hold the selected nodes' user objects.
		assertSame(readme.getUserObject(), nodes[0].getNode());

		DefaultMutableTreeNode plain = new DefaultMutableTreeNode("plain");
		root.add(plain);
		tree.setSelectionPath(new TreePath(plain.getPath()));
		// A node whose user object is a plain string cannot be carried, so the handler gives null.
		assertNull(handler.createTransferable(tree));

		tree.clearSelection();
		// With nothing selected there is no target, so nothing can be imported.
		assertFalse(handler.canImport(tree, carried.getTransferDataFlavors()));
		tree.setSelectionPath(new TreePath(readme.getPath()));
		assertFalse(handler.canImport(tree, new DataFlavor[] {DataFlavor.stringFlavor}));
		assertTrue(handler.canImport(tree, carried.getTransferDataFlavors()));
		// The flavor matches, but Readme accepts no children, so the import fails and Readme is
		// unchanged.
		assertFalse(handler.importData(tree, carried));
		assertEquals(0, readme.getChildCount());

		tree.setSelectionPath(new TreePath(docs.getPath()));
		assertTrue(handler.importData(tree, carried));
		// Docs held Report, and now also holds Readme and Fixed, added in order, which puts Fixed
		// at index 2.
		assertEquals(3, docs.getChildCount());
		assertSame(fixed.getUserObject(), ((DefaultMutableTreeNode)docs.getChildAt(2)).getUserObject());
	}
}
