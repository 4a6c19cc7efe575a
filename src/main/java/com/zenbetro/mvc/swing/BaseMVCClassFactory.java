/*
 * Records, in static fields, the fully qualified class names of the package's table cell editors
 * and renderers, and the Class objects of its group views, group controllers and a few library
 * types, so other code can refer to them by name or by Class. Each value comes from building a
 * throwaway instance and asking for its class. For the three interfaces, an anonymous do-nothing
 * implementation is built and its declared interface is read back. The fields are set only when
 * instance() first runs the private constructor, so they stay null until then, and later calls
 * return the same object without reassigning them.
 */
package com.zenbetro.mvc.swing;

import com.zenbetro.params.tree.TreePropData;
import com.zenbetro.swing.treetable.TreeTableModel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.TreeModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Factory class for some com.zenbetro.swing classes
 * This factory separates mvc code from com.zenbetro.swing code
 * This allow to use custom com.zenbetro.swing components 
 * but still stay in com.zenbetro.mvc context
 */
public class BaseMVCClassFactory {
  /**
   * Fully qualified name of BooleanEditor; each String field here likewise holds the name of the
   * class built for it in the constructor, and is null until instance() has run.
   */
  public static String cellEditorBoolean;
  public static String cellRenderBoolean;
  public static String cellEditorNumber;
  public static String cellEditorJTextArea;
  public static String cellRenderJTextArea;
  public static String cellEditorEnum;
  public static String cellRenderEnum;
  public static String cellRenderDefault;
  /** HTML editor for property */
  public static String cellEditorHTML;
  /** HTML renderer for property */
  public static String cellRendererHTML;

  /** Class used for section view */
  public static Class HTMLGroupViewClass;
  /** Class used for section controller */
  public static Class HTMLGroupCtrlClass;
  /** Class used for section group view"HTML"*/
  public static Class NameHTMLViewClass;
  /**
   * Class of NameHTMLGroupCtrl, set in the constructor like the other Class fields.
   */
  public static Class NameHTMLCtrlClass;
  
  /** it TableCellEditor.class */
  public static Class TableCellEditorClass;
  /** it TableCellRenderer.class */
  public static Class TableCellRendererClass;

  /** Class used for tree table group view */
  public static Class TreeTableGroupViewClass;
  
  /** Class used for appearance group view */
  public static Class AppearanceGroupViewClass;
    
  /** Tree table model to be separeted from it's view */
  public static Class TreeTableModelClass;
  
  /** Tree table model properties class */
  public static Class TreePropDataClass;
  /**
   * Class of java.util.ArrayList, taken from an empty list.
   */
  public static Class ArrayListClass;
  

  /**
   * The single instance, created lazily by instance(); creating it is what fills every static
   * field above.
   */
  private static BaseMVCClassFactory factory;

  /**
   * Builds one instance of each listed class only to read its class, so any constructor side
   * effects of those components happen here, once per factory.
   */
  private BaseMVCClassFactory() {
    cellEditorBoolean = new BooleanEditor().getClass().getName();
    cellRenderBoolean = new BooleanRenderer().getClass().getName();
    // Built with a null argument only to read its class name.
    cellEditorNumber = new CheckEditor(null).getClass().getName(); 
    cellEditorJTextArea = new JTextAreaCellEditor().getClass().getName();
    cellRenderJTextArea = new JTextAreaCellRenderer().getClass().getName();
    // An empty value array is enough to build the enum renderer and editor for the class-name
    // lookup.
    cellRenderEnum = new EnumRenderer(new Object[0]).getClass().getName();
    cellEditorEnum = new EnumEditor(new Object[0]).getClass().getName();
    cellRenderDefault = new MVC_DefaultTableCellRenderer().getClass().getName();
    cellEditorHTML = 
      new HtmlEditor().getClass().getName();
    cellRendererHTML = 
      new HtmlRenderer().getClass().getName();
    
    // Both controller classes are built through their boolean constructor with false;
    // HTMLGroupCtrl passes it on to DefaultGroupController.
    HTMLGroupViewClass = new HTMLGroupView().getClass();
    HTMLGroupCtrlClass = new HTMLGroupCtrl(false).getClass();
    NameHTMLCtrlClass = new NameHTMLGroupCtrl(false).getClass();
    NameHTMLViewClass = new NameHTMLGroupView().getClass();

    // Interface types cannot be instantiated, so these three calls read the Class from anonymous
    // implementations instead.
    TreeTableModelClass = getTreeTableModelClass();
    TableCellEditorClass = getTableCellEditorClass();
    TableCellRendererClass = getTableCellRendererClass();
    
    TreeTableGroupViewClass = new TreeTableGroupView().getClass();
    AppearanceGroupViewClass = new AppearanceGroupView().getClass();

    TreePropDataClass = new TreePropData().getClass();
    ArrayListClass = new ArrayList().getClass();    
  }

  /**
   * Creates the factory on the first call and returns that same object on every later call.
   */
  public static BaseMVCClassFactory instance() {
    if (factory == null)
      factory = new BaseMVCClassFactory();
    return factory;
  }

  /**
   * Obtains TableCellEditor.class from a stub implementation whose methods only return null or
   * false; the instance exists only to be inspected.
   */
  private Class getTableCellEditorClass() {
    Object o = new TableCellEditor() {
      public Component getTableCellEditorComponent(
        JTable arg0,
        Object arg1,
        boolean arg2,
        int arg3,
        int arg4) {
        return null;
      }
      public Object getCellEditorValue() {
        return null;
      }
      public boolean isCellEditable(EventObject arg0) {
        return false;
      }
      public boolean shouldSelectCell(EventObject arg0) {
        return false;
      }
      public boolean stopCellEditing() {
        return false;
      }
      public void cancelCellEditing() {
      }
      public void addCellEditorListener(CellEditorListener arg0) {
      }
      public void removeCellEditorListener(CellEditorListener arg0) {
      }
    };
    // getInterfaces() lists only the interfaces a class declares directly, and this anonymous
    // class declares exactly one, so index 0 is TableCellEditor.
    return o.getClass().getInterfaces()[0];
  }
  
  /**
   * Same technique for TableCellRenderer.class.
   */
  private Class getTableCellRendererClass() {
    Object o = new TableCellRenderer() {
      public Component getTableCellRendererComponent(
        JTable arg0,
        Object arg1,
        boolean arg2,
        boolean arg3,
        int arg4,
        int arg5) {
          return null;
        }
    };
    return o.getClass().getInterfaces()[0];
  }
  
  /**
   * Same technique for TreeTableModel; although the stub also implements TreeModel methods,
   * getInterfaces() reports only the directly declared TreeTableModel, so index 0 yields it rather
   * than any interface it extends.
   */
  private Class getTreeTableModelClass() {
    Object o = new TreeTableModel() {
      /**
       * @see com.zenbetro.swing.treetable.TreeTableModel#getColumnCount()
       */
      public int getColumnCount() {
        return 0;
      }
      /**
       * @see com.zenbetro.swing.treetable.TreeTableModel#getColumnName(int)
       */
      public String getColumnName(int column) {
        return null;
      }
      /**
       * @see com.zenbetro.swing.treetable.TreeTableModel#getColumnClass(int)
       */
      public Class getColumnClass(int column) {
        return null;
      }
      /**
       * @see com.zenbetro.swing.treetable.TreeTableModel#getValueAt(Object,
       *      int)
       */
      public Object getValueAt(Object node, int column) {
        return null;
      }
      /**
       * @see com.zenbetro.swing.treetable.TreeTableModel#isCellEditable(Object,
       *      int)
       */
      public boolean isCellEditable(Object arg0, int arg1) {
        return false;
      }
      /**
       * @see com.zenbetro.swing.treetable.TreeTableModel#setValueAt(Object,
       *      Object, int)
       */
      public void setValueAt(Object aValue, Object node, int column) {
      }

      // TreeModel implementation

      /**
       * @see javax.swing.tree.TreeModel#getRoot()
       */
      public Object getRoot() {
        return null;
      }
      /**
       * @see javax.swing.tree.TreeModel#getChild(Object, int)
       */
      public Object getChild(Object arg0, int arg1) {
        return null;
      }
      /**
       * @see javax.swing.tree.TreeModel#getChildCount(Object)
       */
      public int getChildCount(Object arg0) {
        return 0;
      }
      /**
       * @see javax.swing.tree.TreeModel#isLeaf(Object)
       */
      public boolean isLeaf(Object arg0) {
        return false;
      }
      /**
       * @see javax.swing.tree.TreeModel#valueForPathChanged(TreePath,
       *      Object)
       */
      public void valueForPathChanged(TreePath arg0, Object arg1) {
      }
      /**
       * @see javax.swing.tree.TreeModel#getIndexOfChild(Object, Object)
       */
      public int getIndexOfChild(Object parent, Object child) {
        return 0;
      }
      /**
       * @see javax.swing.tree.TreeModel#addTreeModelListener(TreeModelListener)
       */
      public void addTreeModelListener(TreeModelListener l) {
      }
      /**
       * @see javax.swing.tree.TreeModel#removeTreeModelListener(TreeModelListener)
       */
      public void removeTreeModelListener(TreeModelListener l) {
      }
    };
    return o.getClass().getInterfaces()[0];
  }
}
