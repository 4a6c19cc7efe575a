package com.zenbetro.mvc.swing;

import com.zenbetro.mvc.checkers.Checker;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

/** 
 * Renderer which emphasizes a value (red border) if it is incorrect,
 * according to Checker class logic.
 */
public class CheckRenderer extends MVC_DefaultTableCellRenderer {
	Checker checker;
	
	/**
	 * checker must be non-null, because check() runs for every rendered cell.
	 */
	public CheckRenderer(Checker checker) {
		this.checker = checker;
	}
	
	public Component getTableCellRendererComponent(JTable table,
		Object value,boolean isSelected,boolean hasFocus,int row,int column) {
			
		// The cast assumes the superclass returns a JComponent.
		JComponent retComp = (JComponent)super.getTableCellRendererComponent(table,
						value, isSelected, hasFocus, row, column);
		// Only values that fail the check get a red border. Valid values keep the superclass
		// border.
		if (!checker.check(value)) {
			retComp.setBorder(new LineBorder(Color.red));
		}
		return retComp;
	}
}
