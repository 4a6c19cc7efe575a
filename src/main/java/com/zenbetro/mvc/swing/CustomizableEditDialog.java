/*
 * Modal dialog that edits a CustomParamListController's parameter list, with one tab per visible
 * group. The constructor registers the dialog as a view of the controller, then runs jbInit() and
 * pack(); an exception from either is only logged. Apply stores the views into the model before
 * the controller applies it. close() unwinds in this order: clear the child views, unregister from
 * the controller, dispose the controller, then dispose the window.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.mvc.AbstractGroupController;
import com.zenbetro.mvc.CustomParamListController;
import com.zenbetro.mvc.GroupView;
import com.zenbetro.params.Group;
import com.zenbetro.params.ParamsList;
import com.zenbetro.params.info.GroupInfo;
import com.zenbetro.params.info.ListInfo;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizableEditDialog extends BaseEditDialog  {

	private CustomParamListController ctrl;
	
	public CustomizableEditDialog(Frame frame, CustomParamListController c) {
		super(frame,  "", true);
		ctrl = c;
		ctrl.addView(this);
		try  {
			jbInit();
			pack();
		}
		catch(Exception ex) {
            Log log = LogFactory.getLog(getClass());
            log.error("Error creating edit dialog",ex);
        }

	}
	
    /**
     * For each visible group, instantiates the view class named in its GroupInfo, falling back to
     * DefaultGroupView when that fails; a tab is added only if the view returns a component.
     */
    protected void customInit() {
        ListInfo nfo = ctrl.getListInfo();
        ParamsList list = ctrl.getParamList();
        GroupInfo[] gi = nfo.getGroupInfo();
		
		for (int i = 0; i < gi.length; i++) {
			Group gr = list.getGroup(gi[i].getName());
			if (gr.isVisible()) {
				GroupView gview = null;
				try {
					gview = (GroupView)gi[i].getGroupView().newInstance();
				}	catch (Exception ex) {
					gview = new DefaultGroupView();
				}
				AbstractGroupController grctrl = ctrl.groupCtrl(gr.getName());
				gview.setParent(ctrl); 
				gview.setGroup(gr);
				gview.setGroupInfo(gi[i]);
				gview.setGroupCtrl(grctrl);

				JComponent comp = gview.getGroupComponent();
				if (comp != null) {
					grctrl.addView(gview);
					addChildView(gview);
					tabPane.add(comp, gr.getDisplayName());
				}
      		} 
      }

	}
	
    protected void close() {
        clearView();
        ctrl.removeView(this);
        ctrl.dispose();
        ctrl = null;
        dispose();
    }	
	
	/**
	 * Views are stored first so pending edits reach the model before the controller applies them.
	 */
	void jApply_actionPerformed(ActionEvent e) {
		storeView();
		ctrl.applyChanges();	
	}

	
    
}
