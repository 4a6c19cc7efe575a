/*
 * Holds an int array of row indexes, returning the same array reference that was passed to the
 * constructor.
 */
package com.zenbetro.mvc.swing.tree1.dnd;

import java.io.Serializable;

public class NodeInfo_rows  implements Serializable {
    
    private int [] rows;
    
    public NodeInfo_rows( int [] rows) {
        this.rows = rows;
    }
    
    public int [] getRows() {
        return rows;
    }    
}
