/*
 * The flavor is built once from the data's runtime class, so only an equal flavor is accepted and
 * any other request throws UnsupportedFlavorException. The data is handed back as is, not copied.
 */
package com.zenbetro.mvc.swing.tree1.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Offers one object under a single flavor made from its class.
 */
public class JavaObjectTransferable implements Transferable {
    
    private Object data;
    private DataFlavor flavor;
    
    public JavaObjectTransferable(Object data) {
        this.data = data;
        // A null data object throws NullPointerException here.
        flavor = new DataFlavor(data.getClass(), "Java Object");
    }
    
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {flavor};
    }
    
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return this.flavor.equals(flavor);
    }
    
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor))
            throw new UnsupportedFlavorException(flavor);
        return data;
    }
}
