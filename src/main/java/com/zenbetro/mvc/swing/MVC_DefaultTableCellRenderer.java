/*
 * DefaultTableCellRenderer unchanged; HtmlRenderer extends it to override setValue.
 */
package com.zenbetro.mvc.swing;

import javax.swing.table.DefaultTableCellRenderer;

public class MVC_DefaultTableCellRenderer extends DefaultTableCellRenderer {
}
