/*
 * Once jbInit is called, it lays out a tab pane above a right-aligned row of OK, Cancel and Apply
 * buttons, and then calls customInit so the subclass can fill the tabs. It is also a composite
 * view: child views added with addChildView receive each refresh, clear and store call in index
 * order. The button labels come from a resource bundle loaded when the class is first used.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.mvc.CompositeView;
import com.zenbetro.mvc.View;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A dialog with a tab pane and OK, Cancel and Apply buttons. Subclasses fill the tabs in
 * customInit() and apply in jApply_actionPerformed.
 */
public class BaseEditDialog extends JDialog implements CompositeView {
	/**
	 * Loaded during class initialisation, so a missing bundle fails the class's first use.
	 */
	public static ResourceBundle res = ResourceBundle.getBundle("com.zenbetro.mvc.swing.BaseEditDialog_res");

	protected JTabbedPane tabPane;
	private Vector views = new Vector();

	public BaseEditDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
	}

	/**
	 * OK applies and then closes; Cancel and the window's close box only close.
	 */
	protected void jbInit() {
		// The constructor does not call jbInit; until it runs, tabPane is null.
		tabPane = new JTabbedPane();
		JButton jOK = new JButton(res.getString("Button_OK_Label"));
		jOK.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {
			// Apply runs before close, so OK keeps the dialog's changes even though it is disposed
			// next.
			jApply_actionPerformed(e);
			close();}});
		JButton jCancel = new JButton(res.getString("Button_Cancel_Label"));
		jCancel.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {
			close();}});
		JButton jApply = new JButton(res.getString("Button_Apply_Label"));
		jApply.addActionListener(new ActionListener() {public void actionPerformed(ActionEvent e) {
			jApply_actionPerformed(e);}});
		// The close box does nothing by itself; the listener sends it to close(), the same path
		// Cancel takes.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {
			close();}});

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(jOK);
		buttonPanel.add(jCancel);
		buttonPanel.add(jApply);
		getContentPane().add(tabPane, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Runs last, once the tab pane exists and is placed.
		customInit();
	}

	protected void customInit() {
	}

	void jApply_actionPerformed(ActionEvent e) {
	}

	protected void close() {
		dispose();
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

	public void clearView() {
		for (int i = 0; i < subViews(); i++) {
			getSubView(i).clearView();
		}
		// The children are cleared first and then dropped, so a later refresh reaches none of
		// them.
		views.clear();
	}

	public void storeView() {
		for (int i = 0; i < subViews(); i++) {
			getSubView(i).storeView();
		}
	}
}
