/*
 * Keeps a replaceable array of display values, given as an array, a list or an EnumDataProxy, on
 * top of MVC_DefaultTableCellRenderer; the array is stored as given, not copied.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.mvc.EnumDataProxy;

import java.util.ArrayList;

/** Table cell renderer for a list of values */
public class EnumRenderer extends MVC_DefaultTableCellRenderer {
	
	private Object[] display_vals;
    
	public EnumRenderer(Object[] values) {
		super(); 
    	display_vals = values;
	}
    
    public EnumRenderer(ArrayList aList) {
        this(aList.toArray());
    }

	public EnumRenderer(EnumDataProxy values) {
      this(values.initAndToArray());
	}	
	
	public void resetValues(Object[] values)	{
		display_vals = values;
	}
}
