/*
 * Shows a group as a scrollable property table built from its group controller; it yields no
 * component, and so no tab, when the controller is not an AbstractGroupController or the table has
 * no rows.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.mvc.AbstractGroupController;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public class DefaultGroupView extends AbstractTableGroupView {
	public JComponent getGroupComponent() {
          if (!(ctrl instanceof AbstractGroupController)) return null;
          AbstractGroupController grctrl = (AbstractGroupController)ctrl;
          JPropertyTableModel model = new JPropertyTableModel(grctrl);
          table = new JPropertyTable(grctrl);
          table.setModel(model);
          if (table.getModel().getRowCount() == 0) { 
          	return null;
  		  }
		  return new JScrollPane(table);
	}
}
