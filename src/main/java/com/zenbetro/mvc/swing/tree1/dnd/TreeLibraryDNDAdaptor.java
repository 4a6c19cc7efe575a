/*
 * Adds drag-and-drop move support to JTrees whose rows hold PropertyMutableTreeTableNode user
 * objects, with one adaptor instance serving as drop listener, drag source listener and gesture
 * listener for every tree mounted on it. A drag gesture wraps the movable selected nodes as a
 * NodeInfo[] payload and also records their tree nodes in draggedNodes. While the pointer hovers,
 * dragOver schedules a delayed expansion of collapsed rows on a shared timer and scrolls the
 * enclosing viewport. On drop, the payload's node types are checked against the target row, and
 * then the recorded tree nodes, not the payload, are moved under it. Drop therefore relies on a
 * gesture having been recognised by this same instance, and pending expansions are cancelled when
 * a drag enters and when it drops.
 */
package com.zenbetro.mvc.swing.tree1.dnd;

import com.zenbetro.mvc.swing.tree1.PropertyMutableTreeTableNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * <P>A transfer adaptor for better JTree dnd support.</P>
 * <P>The adaptor requires the flavor for <I>NodeInfo[]</I>.</P>
 */
public class TreeLibraryDNDAdaptor implements DropTargetListener,
        DragSourceListener, DragGestureListener {
    
    
    /**
     * MOVE is the only action offered to both the drop target and the gesture recogniser.
     */
    private static final int AVAILABLE_ACTIONS = DnDConstants.ACTION_MOVE;
    
    /**
     * The drag payload must offer this flavor, NodeInfo[] as a Java object, or isValidDragDrop
     * refuses the drop.
     */
    private static final DataFlavor REQUIRED_FLAVOR = new DataFlavor(NodeInfo[].class,  "Java Object");
    /**
     * Loaded once at class initialisation from the system class path and passed to startDrag as
     * the drag image.
     */
    private static final Image DRAG_DROP_IMAGE =
        (new ImageIcon(ClassLoader.getSystemResource(
               "org/javalobby/icons/20x20/Folder.gif"))).getImage();
    
    /**
     * Call once per tree; the tree becomes both a drop target and a drag source, with this adaptor
     * receiving all events, so expansion state is kept per tree in expandTasks.
     */
    public void addMountedTree(JTree tree)
    {
       new DropTarget(tree, AVAILABLE_ACTIONS, this).
           setDefaultActions(AVAILABLE_ACTIONS);
       DragSource dragSource = new DragSource();
       dragSource.createDefaultDragGestureRecognizer(
           tree, AVAILABLE_ACTIONS, this);
       
    }
    
    /**
     * Cancelling here stops an expansion scheduled during an earlier hover from firing once a new
     * drag enters.
     */
    public void dragEnter(DropTargetDragEvent evt)
    {
        // First, cancel all pending expand tasks
        destroyTasks();
        // Default to moving
        evt.acceptDrag(AVAILABLE_ACTIONS);
    
    }
    
    public void dragExit(DropTargetEvent evt)
    {
    }
    
    /**
     * Timer task that expands a tree path after a delay.
     */
    protected static class ExpandTask extends TimerTask {
        
        
        /**
         * The tree and path are fixed at construction, so each task expands exactly one path in
         * one tree.
         */
        private JTree tree;
        private TreePath path;
        
        public ExpandTask(JTree tree, TreePath path) {
            super();
            this.tree = tree;
            this.path = path;
        }
        
        /**
         * Runs on the expandTimer thread and hands the expansion to the Swing event thread. The
         * cast requires the model root to be a DefaultMutableTreeNode.
         */
        @Override
        public void run() {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
                    System.out.println("Expand from TimerTask (path):"+path.toString());
                    System.out.println("Expand from TimerTask (root):"+root.getChildCount());
                    tree.expandPath(path);
                }
            });
        }
        
        public TreePath getPath() {
            return path;
        }
        
        public JTree getTree() {
            return tree;
        }
    }
    
    /**
     * Time of the last viewport scroll, used to allow at most one scroll every 100 ms.
     */
    protected transient long lastScroll = 0;
    /**
     * Set while dragOver runs so that a nested call returns at once instead of working on
     * half-updated state.
     */
    protected transient boolean working = false;
    /**
     * A daemon timer, so it never keeps the JVM alive; static, so every adaptor shares its one
     * background thread.
     */
    protected static Timer expandTimer = new Timer(true);
    
    
    /**
     * Maps each JTree to its single pending ExpandTask; an entry is replaced or removed whenever
     * the hovered path changes.
     */
    protected transient Map expandTasks = new HashMap();

    /**
     * The tree nodes whose data the last recognised drag carries, for drop to move.
     */
    private transient ArrayList draggedNodes = new ArrayList();

    /**
     * Runs repeatedly while a drag moves over a tree, keeping at most one pending expansion for
     * the hovered row and scrolling the row into view.
     */
    public void dragOver(java.awt.dnd.DropTargetDragEvent evt)
    {
        if (working) return;
        try {
            working = true;
            Point over = evt.getLocation();
            JTree tree = (JTree)evt.getDropTargetContext().getComponent();
            TreePath path = tree.getPathForLocation(over.x, over.y);
    
            if (expandTasks == null) expandTasks = new HashMap();
            ExpandTask task = (ExpandTask)expandTasks.get(tree);
            // if it's a different path that we're over, cancel the old task, if there
            // is one
            if (task == null || path == null || ! path.equals(task.getPath())) {
                if (task != null) task.cancel();
                // Only collapsed rows that are not leaves in the model get an expansion task; for
                // example, hovering a collapsed folder for 1000 ms expands it.
                if (path != null
                        && tree.isCollapsed(path)
                        && ! tree.getModel().isLeaf(path.getLastPathComponent())) {
                    task = new ExpandTask(tree, path);
                    expandTimer.schedule(task, 1000);
                    expandTasks.put(tree, task);
                }
                else expandTasks.remove(tree);
            }
            
            // Being over a row accepts the current action; otherwise the drag is rejected, but the
            // nearest row is still used for scrolling.
            if (path != null)
            {
                evt.acceptDrag(evt.getDropAction());
            }
            else {
                evt.rejectDrag();
                // Snap to nearest, based on y
                path = tree.getClosestPathForLocation(over.x, over.y);
                Rectangle rect = tree.getPathBounds(path);
                // The snapped row is kept only when the pointer's y lies inside its bounds, as
                // when the pointer is to the right of a row's label; above or below it, scrolling
                // stops.
                if (rect == null || rect.y > over.y || rect.y + rect.height < over.y)
                    path = null;
            }
    
            if (path != null) {
                // scroll?
                Container container = tree.getParent();
    
                if (container instanceof JViewport) {
                    JViewport port = (JViewport) container;
                    Rectangle vRect = port.getViewRect();
                    // check to see if we have to scroll
                    Rectangle rect = tree.getPathBounds(path);
                    if (rect != null && (System.currentTimeMillis()-lastScroll > 100)) {
                        lastScroll = System.currentTimeMillis();
                        // have to scroll, expand rect
                        rect.y -= 16;
                        // The row rectangle is padded by 16 px above and below so neighbouring
                        // rows become visible, then clamped to the tree; for example, a row at y=0
                        // with height 20 becomes y=-16, height 52, and is clamped back to y=0.
                        rect.height += 32;
                        if (rect.height > tree.getHeight()) rect.height = tree.getHeight();
                        if (rect.y + rect.height > tree.getHeight()) rect.y = tree.getHeight() - rect.height;
                        if (rect.y < 0) rect.y = 0;
                        if (rect.width > tree.getWidth()) rect.width = tree.getWidth();
                        if (rect.x + rect.width > tree.getWidth()) rect.x = tree.getWidth() - rect.width;
                        if (rect.x < 0) rect.x = 0;
                        
                        // The view moves only as far as needed; for example, with vRect.y=100,
                        // height 200 and rect.y=290, height 52, the bottom 342 exceeds 300, so
                        // vRect.y becomes 142.
                        if (! vRect.contains(rect)) {
                            // need to scroll the parent to maximize visibility
                            if (rect.x < vRect.x ) vRect.x = rect.x;
                            if (rect.y < vRect.y) vRect.y = rect.y;
                            if (rect.x + rect.width > vRect.x + vRect.width)
                                vRect.x = rect.x + rect.width - vRect.width;
                            if (rect.y + rect.height > vRect.y + vRect.height)
                                vRect.y = rect.y + rect.height - vRect.height;
                        }
                        // When the padded rectangle is larger than the viewport, vRect still
                        // cannot contain it, so no scroll happens.
                        if (vRect.contains(rect)) {
                            port.setViewPosition(vRect.getLocation());
                        }
                    }
                }
            }
            
        }
        finally {
            // Reset in finally so that an exception does not leave dragOver permanently disabled.
            working = false;
        }
        
    }
    
    /**
     * Cancels every pending expansion in all trees and empties the map; a task that has already
     * run and queued its Swing work still expands.
     */
    private void destroyTasks() {
        // clear all expansion tasks
        Object[] tasks = expandTasks.entrySet().toArray();
        for (int i = 0; i < tasks.length; i++) {
            Map.Entry entry = (Map.Entry)tasks[i];
            System.out.println("Kill for "+entry.getKey());
            ExpandTask task = (ExpandTask)entry.getValue();
            task.cancel();
        }
        expandTasks.clear();
    }
    
    /**
     * A drop succeeds only for a local transfer that passes isValidDragDrop while the pointer is
     * over a row resolving to a PropertyMutableTreeTableNode. A MOVE moves the dragged tree nodes,
     * subtrees and all, under that row's node; a node is never moved into itself or below itself.
     */
    public void drop(DropTargetDropEvent evt)
    {
        System.out.println("DROP -> "+evt.getDropAction());
        // Expansions still pending from the hover must not change the tree once the drop is
        // handled.
        destroyTasks();
            // Get the Transferable Object
        evt.getTransferable();
        // Non-local transfers are rejected because the move uses draggedNodes, which are recorded
        // only by this adaptor's own gesture.
        if(!evt.isLocalTransfer()){
            evt.rejectDrop();
            return;
        }

        JTree tree = (JTree)evt.getDropTargetContext().getComponent();
            if (isValidDragDrop( evt, evt.getDropTargetContext().getComponent())) {

                Point droppoint = evt.getLocation();                                    // get the point
                // find out which Tree Path the drop point is over
                TreePath droppath = tree.getPathForLocation( droppoint.x, droppoint.y);
                if (droppath == null) {
                    evt.rejectDrop();
                    return;
                }
                Object object = droppath.getLastPathComponent();
                // Each DefaultMutableTreeNode user object is unwrapped in turn, so nested wrappers
                // still reach the PropertyMutableTreeTableNode inside.
                while ( object instanceof DefaultMutableTreeNode ) {
                    object = ((DefaultMutableTreeNode)object).getUserObject();
                }
                if (!( object instanceof PropertyMutableTreeTableNode )) {
                    evt.rejectDrop();
                    return;
                }
                // The drop is accepted as MOVE, and the tree is changed only when the event's drop
                // action is MOVE.
                evt.acceptDrop(DnDConstants.ACTION_MOVE);
                if(evt.getDropAction()==DnDConstants.ACTION_MOVE){
                    System.out.println("MOVE!");
                    DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
                    // The new parent is the row's own tree node, not the unwrapped user object, so
                    // moved nodes join the tree model directly.
                    DefaultMutableTreeNode parent = (DefaultMutableTreeNode)droppath.getLastPathComponent();
                    for (int i = 0; i < draggedNodes.size(); i++) {
                        DefaultMutableTreeNode moved = (DefaultMutableTreeNode)draggedNodes.get(i);
                        // isNodeDescendant is true when the target is the moved node or lies
                        // inside its subtree, so that node is skipped and left where it is.
                        if (moved.isNodeDescendant(parent)) continue;
                        // Removal before insertion lets the model fire both events, and each node
                        // is appended after the target's current last child.
                        model.removeNodeFromParent(moved);
                        model.insertNodeInto(moved, parent, parent.getChildCount());
                    }
                }
                // Completion is reported as successful even when some nodes were skipped.
                evt.getDropTargetContext().dropComplete(true);
    
                   return;
            } else {
                   evt.rejectDrop();
                   return;
            }
    }
    
    /**
     * The target checked here is the row under the drop point.
     * Any failure to read the NodeInfo[] data gives false, and an empty array gives true.
     */
    private boolean isValidDragDrop(DropTargetDropEvent dtde, Component comp) {
        Transferable transferable = dtde.getTransferable();
        if(!transferable.isDataFlavorSupported(REQUIRED_FLAVOR)) return false;
        Point droppoint = dtde.getLocation();
        TreePath dad = ((JTree)comp).getPathForLocation(droppoint.x, droppoint.y);
        if (dad == null)
            return false;
        Object object = dad.getLastPathComponent();
        while ( object instanceof DefaultMutableTreeNode ) {
            object = ((DefaultMutableTreeNode)object).getUserObject();
        }
        if (!( object instanceof PropertyMutableTreeTableNode )) {
            return false;
        }
        PropertyMutableTreeTableNode target = (PropertyMutableTreeTableNode)object;
        NodeInfo[] nodeInfos;
        // Try to see if we recognise anything in the dataflavors
        try {
            // A new DataFlavor with the NodeInfo[] representation class is used to read the data;
            // every element must then be accepted by the target.
            nodeInfos = (NodeInfo[]) transferable.getTransferData(
                new DataFlavor(TreeLibraryTransferHandler.nodeInfoArray,
                               "Java Object"));
        }
        catch (UnsupportedFlavorException e) {
            return false;
        }
        catch (IOException e) {
            return false;
        }
        catch (Exception e) {
            return false;
        }
        
        int key;
        for(key = 0; key< nodeInfos.length; key++){
            NodeInfo drag    = nodeInfos[key];
            // A node type refused by the target's isAcceptChildren rejects the whole drop, even
            // when other nodes would be accepted.
            if (target.getNode().isAcceptChildren(drag.getNode().getNodeType()) == false) {
                return false;
            }
        }
        
        return true;
    }
    
    
    
    /**
     * An action is accepted only if it shares a bit with MOVE; for example, a pure COPY gives 0
     * and is rejected.
     */
    public void dropActionChanged(DropTargetDragEvent evt)
    {
        if ((evt.getDropAction() & AVAILABLE_ACTIONS) == 0)
            evt.rejectDrag();
        else
            evt.acceptDrag(evt.getDropAction());
    
    }

    /**
     * Starts a drag only when at least one selected row holds a movable
     * PropertyMutableTreeTableNode, and records those rows' tree nodes for drop.
     */
    public void dragGestureRecognized(DragGestureEvent evt) {
        // Go no further if the selection is empty
        JTree tree = (JTree)evt.getComponent();
        NodeInfo[] sourceObjects = null;
        TreePath[] paths = tree.getSelectionPaths();
        // With no selection the method returns before draggedNodes is cleared, so the previous
        // drag's list stays.
        if (paths == null || paths.length == 0) return;
        ArrayList movedNodes = new ArrayList();
        // Clearing here means draggedNodes reflects only the current gesture.
        draggedNodes.clear();
        for (int i = 0; i < paths.length; i++) {
            TreePath path = paths[i];
            Object object = path.getLastPathComponent();
            while ( object instanceof DefaultMutableTreeNode ) {
                object = ((DefaultMutableTreeNode)object).getUserObject();
            }
                  
            if ( object instanceof PropertyMutableTreeTableNode ) {
                PropertyMutableTreeTableNode node = (PropertyMutableTreeTableNode)object;
                // Nodes whose getIsMoveble is false are left out of both the payload and
                // draggedNodes, so the two lists stay parallel.
                if (node.getNode().getIsMoveble()) {
                    movedNodes.add( new NodeInfo(node) );
                    draggedNodes.add(path.getLastPathComponent());
                }
            }
        }
        // The resulting array is never null, so in practice the check below depends only on its
        // length.
        sourceObjects = (NodeInfo[])movedNodes.toArray(new NodeInfo[movedNodes.size()]);        
        System.out.println("dragGhesture = "+sourceObjects);
        if (sourceObjects != null && sourceObjects.length > 0) {
            // Initiate the drag-and-drop
            evt.getDragSource().startDrag(
                    evt,
                    null,
                    DRAG_DROP_IMAGE,
                    new Point(10, 10),
                    new JavaObjectTransferable(sourceObjects),
                    this);
        }
    } // method dragGestureRecognized
    
    public void dragDropEnd(DragSourceDropEvent evt)
    {
    }
    
    public void dragEnter(DragSourceDragEvent evt)
    {
    }
    
    public void dragExit(DragSourceEvent evt)
    {
    }
    
    public void dragOver(DragSourceDragEvent evt)
    {
    }
    
    /**
     * Sets the drag cursor from the user's current action; any action other than MOVE, LINK or
     * COPY shows the move-no-drop cursor.
     */
    public void dropActionChanged(DragSourceDragEvent evt)
    {
        // Cursor changes depending on the user action
        if (evt.getUserAction() == DnDConstants.ACTION_MOVE) {
            // Assume MOVE
            System.out.println("MOVE");
            evt.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
        } else if (evt.getUserAction() == DnDConstants.ACTION_LINK) {
            // Assume LINK
            System.out.println("LINK");
            evt.getDragSourceContext().setCursor(DragSource.DefaultLinkDrop);
        } else if (evt.getUserAction() == DnDConstants.ACTION_COPY) {
            // Assume copy
            System.out.println("COPY");
            evt.getDragSourceContext().setCursor(DragSource.DefaultCopyNoDrop);
        } else {
            // Else its not valid
            System.out.println("ELSE");
            evt.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
        }        
        
    }
    
    private transient java.util.ArrayList listeners = new java.util.ArrayList();
    
}
