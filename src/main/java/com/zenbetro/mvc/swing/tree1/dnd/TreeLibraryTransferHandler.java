/*
 * Gives JTrees a Swing TransferHandler that exports the selected PropertyMutableTreeTableNode user
 * objects as a NodeInfo[] payload and imports such payloads under the lead selection row.
 * canImport checks only the flavor and that a lead selection exists, while importData checks that
 * the target node type accepts each node type before changing the model. An import adds new
 * DefaultMutableTreeNode wrappers around the transferred nodes and leaves the source rows where
 * they are. A static icon, loaded once, serves as the visual representation of every transfer.
 */
package com.zenbetro.mvc.swing.tree1.dnd;

import com.zenbetro.mvc.swing.tree1.PropertyMutableTreeTableNode;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * A TransferHandler for import/export of PropertyMutableTreeTableNode objects
 * within a tree.
 */
public class TreeLibraryTransferHandler extends TransferHandler {

    /**
     * a representation icon for all the nodes
     */
    private static Icon representationIcon;
    
   
    public TreeLibraryTransferHandler ()
    {
        
    }

    /**
     * class definition for {@link NodeInfo NodeInfo}.
     */
    public static final Class nodeInfoClass = NodeInfo.class;
    public static final Class nodeInfoArray = NodeInfo[].class;

    static {
        // A leading slash makes the path absolute on the class path; if the resource is missing or
        // ImageIcon throws, the icon stays null.
        URL url = nodeInfoClass.getResource("/org/javalobby/icons/20x20/Folder.gif");
        if (url == null){
            representationIcon = null;
        }else {
            Icon icon;
            try {
                icon = new ImageIcon(url);
            }
            catch (Exception e) {
                icon = null;
            }
            representationIcon = icon;
        }
    }

    /**
     * the <code>{@link DataFlavor DataFlavor}</code> for the {@link NodeInfo NodeInfo}.
     */
    private static final DataFlavor transportFlavor;

    static {
        transportFlavor = new DataFlavor(nodeInfoArray, "Java Object");
    }

    /**
     * Returns null, so no export occurs, when the component is not a tree, the selection is empty,
     * or any selected row fails to resolve to a PropertyMutableTreeTableNode.
     */
    @Override
    protected Transferable createTransferable(JComponent c) {
        if (c instanceof JTree) {
            JTree tree = (JTree)c;
            TreePath[] paths = tree.getSelectionPaths();
            if (paths == null || paths.length == 0) return null;
            ArrayList nodes = new ArrayList();
            for (int i = 0; i < paths.length; i++) {
                TreePath path = paths[i];
                Object object = path.getLastPathComponent();
                while ( object instanceof DefaultMutableTreeNode ) {
                    object = ((DefaultMutableTreeNode)object).getUserObject();
                }

                if ( object instanceof PropertyMutableTreeTableNode ) {
                    PropertyMutableTreeTableNode node = (PropertyMutableTreeTableNode)object;
                    nodes.add(( new NodeInfo(node) ));
                } else {
                    // A single unmatched row aborts the whole export, unlike the drag adaptor,
                    // which skips such rows.
                    return null;
                }
            }
            NodeInfo[] objects = (NodeInfo[])nodes.toArray(new NodeInfo[nodes.size()]);
            return new JavaObjectTransferable(objects);
        }
        return null;
    }

    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
    }

    /**
     * Checks import criteria for tree nodes:
     * @param comp JComponent
     * @param transferFlavors DataFlavor[]
     * @return boolean
     */
    @Override
    public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {

        // Acceptance needs a lead selection to act as target and any flavor whose representation
        // class is NodeInfo[]; node types are checked later in importData.
        if (!(comp instanceof JTree))
             return false;

        JTree tree = (JTree)comp;
        TreePath dad = tree.getLeadSelectionPath();
        if (dad == null)
            return false;

        if (transferFlavors != null) {
            for (int i = 0; i < transferFlavors.length; i++) {
                DataFlavor flavor = transferFlavors[i];
                Class cls = flavor.getRepresentationClass();
                if (cls != null && cls.equals(nodeInfoArray)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getSourceActions(JComponent c) {

        // Trees offer both MOVE and COPY; other components offer nothing.
        if (c instanceof JTree)
            return MOVE | COPY;
        else
            return NONE;

    }

    /**
     * Uses the lead selection as the target. Returns true only when every dragged node type is
     * accepted, so an empty array passes and a single refusal rejects the whole import. Each
     * accepted node is added under the target in a new DefaultMutableTreeNode.
     */
    @Override
    public boolean importData(JComponent comp, Transferable transferable) {

        if (comp instanceof JTree) {
            TreePath dad = ((JTree)comp).getLeadSelectionPath();
            if (dad == null)
                return false;
            Object object = dad.getLastPathComponent();
            while ( object instanceof DefaultMutableTreeNode ) {
                object = ((DefaultMutableTreeNode)object).getUserObject();
            }
            if (!( object instanceof PropertyMutableTreeTableNode ))
             return false;
            PropertyMutableTreeTableNode target = (PropertyMutableTreeTableNode)object;
            NodeInfo[] nodeInfos;
            // Try to see if we recognise anything in the dataflavors
            try {
                nodeInfos = (NodeInfo[])transferable.getTransferData(
                                     new DataFlavor(TreeLibraryTransferHandler.nodeInfoArray, "Java Object"));

            } catch (UnsupportedFlavorException e) {
                return false;
            } catch (IOException e) {
                return false;
            } catch (Exception e) {
                return false;
            }

            // Every node is checked before any insertion, so one refusal leaves the tree
            // unchanged.
            ArrayList movedNodes = new ArrayList();
            int key;
            for(key = 0; key< nodeInfos.length; key++){
                NodeInfo drag    = nodeInfos[key];
                if (target.getNode().isAcceptChildren(drag.getNode().getNodeType()) == false) {
                    return false;
                }
                movedNodes.add(drag);
            }

            DefaultTreeModel model = (DefaultTreeModel)((JTree)comp).getModel();
            // The parent is the lead row's tree node itself, so new children appear under the row
            // the user selected.
            MutableTreeNode parent = (MutableTreeNode)dad.getLastPathComponent();
            for (Iterator iter = movedNodes.iterator(); iter.hasNext();) {
                NodeInfo info = (NodeInfo) iter.next();
                // The wrapper's user object is the transferred PropertyMutableTreeTableNode, which
                // the unwrap loops in this package resolve when the row is later used.
                model.insertNodeInto(new DefaultMutableTreeNode(info.getNode()),
                                     parent, parent.getChildCount());
            }
            return true;


        }
        return false;
    }

    @Override
    public Icon getVisualRepresentation(Transferable t) {
        // May be null when the icon resource was not found at class initialisation.
        return representationIcon;
    }

    @Override
    public void exportAsDrag(JComponent comp, InputEvent e, int action) {
    }

    @Override
    public void exportToClipboard(JComponent comp, Clipboard clip, 
                                 int action) {
        // Delegates to TransferHandler, which builds the contents through createTransferable
        // above.
        super.exportToClipboard(comp, clip, action);
    }

}// class
