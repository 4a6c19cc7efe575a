/*
 * Embeddable panel that edits a CustomParamListController's parameter list as tabs, one per
 * visible group that yields a component. The panel is both a view of the controller and a
 * property-change listener on its list; child group views are kept in a list so refresh, store and
 * clear are forwarded to each. The mode fixed at construction decides the buttons: OK and Cancel,
 * Apply only, or none, in which case each property change is applied at once. Before switching
 * controllers, and on an X_PRESSED event, the user is asked whether to apply unsaved changes.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.mvc.AbstractGroupController;
import com.zenbetro.mvc.CompositeView;
import com.zenbetro.mvc.CustomParamListController;
import com.zenbetro.mvc.GroupView;
import com.zenbetro.mvc.View;
import com.zenbetro.params.Group;
import com.zenbetro.params.ParamsList;
import com.zenbetro.params.info.GroupInfo;
import com.zenbetro.params.info.ListInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizableEditPanel extends JPanel implements 
    PropertyChangeListener,  CompositeView {
	Log logger;	
	
	/**
	 * Panel modes: MODE_MODAL shows OK and Cancel, MODE_APPLY a single Apply button, MODE_NOBTN no
	 * buttons and applies every change at once.
	 */
	public static final int MODE_MODAL = 0;
    public static final int MODE_APPLY = 1;
    public static final int MODE_NOBTN = 2;
    
    public static final Dimension DEF_SIZE = new Dimension(370,265);
	
	private CustomParamListController ctrl;

	private JTabbedPane tabPane;
	private JButton jApply, jOK;
	private int panelMode;
	/**
	 * Child views that refreshView, storeView and clearView forward to; initTabs fills it through
	 * addChildView.
	 */
	private Vector views;
	/**
	 * Optional preferred size for the tab pane; null leaves the tab pane at its own preferred
	 * size.
	 */
	private Dimension defSize = null;
	
	/**
	 * setController runs before views exists; this works because ctrl is still null at that point,
	 * so askForApply and its storeView are skipped. The controller must be set before init(),
	 * since initTabs reads the list info through it.
	 */
	public CustomizableEditPanel(CustomParamListController c, int mode)	{
		super();
		logger = LogFactory.getLog(getClass());
        setPanelMode(mode);
        setController(c);
		views = new Vector();
		init();
	}
	
	/**
	 * Same as above, but also keeps a size that init() applies to the tab pane.
	 */
	public CustomizableEditPanel(CustomParamListController c,int mode, Dimension size) {
		super();
		logger = LogFactory.getLog(getClass());
		setPanelMode(mode);
        setController(c);
		views = new Vector();
		defSize = size;
		init();		
	}
	
    /**
     * Returns false only when the data changed and the user declines, leaving the changes
     * unapplied; with no controller or no change it returns true without asking. Views are stored
     * first so isDataChanged sees pending edits. Only YES_OPTION applies; choosing No or closing
     * the dialog counts as declining.
     */
    public boolean askForApply() {
		if (ctrl != null) {
			storeView();
			if (ctrl.isDataChanged()) {
				int ret = JOptionPane.showOptionDialog(this,
				ctrl.getSource().toString() 
	            +" "+ParamsList.res.getString("Dockpanel_Apply_Message"),
				ParamsList.res.getString("Dockpanel_Apply_Title"), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null,
				new Object[]{ParamsList.res.getString("Button_Yes_Label"), 
				ParamsList.res.getString("Button_No_Label")},
				ParamsList.res.getString("Button_Yes_Label"));
				if (ret == JOptionPane.YES_OPTION) {
					ctrl.applyChanges();
					return true;
				}
				else 
				return false;
			}
		}
		return true;
	}	
	
	/**
	 * When a controller is replaced, the user is first offered to apply the old one's changes (the
	 * answer is not used), then the panel unhooks itself as view and listener. The new controller
	 * must not be null.
	 */
	public void setController(CustomParamListController c) {
        if (ctrl != null) {
            askForApply();
	        ctrl.getParamList().removePropertyChangeListener(this);
			ctrl.removeView(this);
		}
		ctrl = c;
		ctrl.addView(this);
		ctrl.getParamList().addPropertyChangeListener(this);
	}
	
	public CustomParamListController getController() {
		return ctrl;
	}
	
    public int getPanelMode() {
        return this.panelMode;
    }
	
    public void setPanelMode(int mode) {
        this.panelMode = mode;
    }
	
	/**
	 * Builds the tab pane and then the buttons for the current mode; each constructor calls it
	 * once.
	 */
	public void init() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));

		tabPane = new JTabbedPane();
		if (defSize != null)
			tabPane.setPreferredSize(defSize);
		add(tabPane, BorderLayout.CENTER);
		initTabs();
        initButtons();
	}
    
    /**
     * Switches to another controller and rebuilds only the tabs from it; the existing buttons are
     * kept.
     */
    public void reset(CustomParamListController ctrl) {
        setController(ctrl);
        tabPane.removeAll();
        views.clear();
        initTabs();
        validate();

        // the apply button exists only in MODE_APPLY
        if (jApply != null)
            jApply.setEnabled(true);
    }

	
	/**
	 * Each view is wired to the list controller, its group, its info and its group controller
	 * before getGroupComponent() is asked; a null component means nothing to show, so that view is
	 * neither registered nor given a tab.
	 */
	private void initTabs() {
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
	
	private void initButtons() {
        if (panelMode == MODE_NOBTN) return;
        
        // GridLayout(1, 0, ...) puts the buttons in one row of equal width, pinned to the right by
        // the EAST slot of the outer panel.
        JPanel buttonPanel = new JPanel(new GridLayout(1, 0, 5, 0));
        JPanel outBtnPanel = new JPanel(new BorderLayout());
        outBtnPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 2));
        outBtnPanel.add(buttonPanel, BorderLayout.EAST);
        if (panelMode == MODE_MODAL) {
            jOK = new JButton();
            jOK.setText(BaseEditDialog.res.getString("Button_OK_Label"));
            // OK starts enabled only if the data already differs; propertyChange toggles it later.
            jOK.setEnabled(ctrl.isDataChanged());
            jOK.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {
                jOK_actionPerformed(e);}});
        
            JButton jCancel = new JButton();
            jCancel.setText(BaseEditDialog.res.getString("Button_Cancel_Label"));
            jCancel.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {
                jCancel_actionPerformed(e);}});

            // Escape is bound across the focused window to an action that clicks its event source,
            // the Cancel button, so the key behaves like pressing Cancel.
            Action cancelKeyAction = new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
		            // do the same thing as the cancel button
		            ((JButton)e.getSource()).doClick();}};
            // Use escape key to cancel dialog
            KeyStroke cancelKeyStroke = KeyStroke.getKeyStroke('\u001b');
        
            InputMap inputMap = jCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
            ActionMap actionMap = jCancel.getActionMap();
            
            if (inputMap != null && actionMap != null) {
                inputMap.put(cancelKeyStroke, "cancel");
                actionMap.put("cancel", cancelKeyAction);
            }
        
            buttonPanel.add(jOK);
            buttonPanel.add(jCancel);
        } else if (panelMode == MODE_APPLY) {
            jApply = new JButton();
            jApply.setText(BaseEditDialog.res.getString("Button_Apply_Label"));
            jApply.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {
                jApply_actionPerformed(e);}});
            jApply.setEnabled(ctrl.isDataChanged());
            buttonPanel.add(jApply);
        }
    
		add(outBtnPanel, BorderLayout.SOUTH);
	}
    
    /**
     * Returns OK in MODE_MODAL, Apply in MODE_APPLY and null in MODE_NOBTN.
     */
    public JButton getDefaultButton() {
        JButton btn = null;
        if (panelMode == MODE_MODAL) {
            btn = jOK;
        } else if (panelMode == MODE_APPLY) {
            btn = jApply;
        }
        return btn;
    }
	
	public void applyChanges() {
		storeView();
		ctrl.applyChanges();
	}
    
    /**
     * Disposes and releases the controller; the panel itself is not removed from its parent here.
     */
    protected void dispose() {
        ctrl.dispose();
        ctrl = null;
    }	
  
    protected void jApply_actionPerformed(ActionEvent e) {
        applyChanges();
    } 

    /**
     * OK applies and then disposes the controller; Cancel only disposes it.
     */
    protected void jOK_actionPerformed(ActionEvent e) {
        applyChanges();
        dispose();
    } 
    
    protected void jCancel_actionPerformed(ActionEvent e) {
        dispose();
    } 

	/**
	 * X_PRESSED only offers to apply. In MODE_NOBTN every other event applies changes at once, and
	 * in MODE_MODAL and MODE_APPLY other events enable the default button (OK or Apply) while the
	 * data differs from the source or an edit starts, and disable it otherwise.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("X_PRESSED")) {
            askForApply();
		} else if (panelMode == MODE_APPLY || panelMode == MODE_MODAL){
			// A startEditing event enables the button even while the data still matches the
			// source.
			boolean apl =  ctrl.isDataChanged() || evt.getPropertyName().equals("startEditing");
			getDefaultButton().setEnabled(apl);
        } else if (panelMode == MODE_NOBTN){
            applyChanges();        
        }
	}
	
    public boolean addChildView(View child) {
        return views.add(child);
    }
    
    public boolean removeChildView(View child) {
        return views.remove(child);
    }
    
    public View getSubView(int i) {
        return (View)views.elementAt(i);
    }
    
    public int subViews() {
        return views.size();
    }
  
    public void refreshView() {
		for (int i = 0; i < subViews(); i++) {
			getSubView(i).refreshView();
		}
    }

    /**
     * Clears every child view, then empties and nulls the list, leaving the panel with no child
     * views.
     */
    public void clearView() {
		for (int i = 0; i < subViews(); i++) {
			getSubView(i).clearView();
		}
		views.clear();
        views = null;
    }

    public void storeView() {
        logger.trace("CustomizableEditDialog :: stopEditView()");
 		for (int i = 0; i < subViews(); i++) {
			getSubView(i).storeView();
		}
    }

    
}
