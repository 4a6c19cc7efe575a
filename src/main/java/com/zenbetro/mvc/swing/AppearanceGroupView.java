/*
 * A DefaultGroupView subclass that adds nothing; it only gives the view a class of its own.
 */
package com.zenbetro.mvc.swing;

public class AppearanceGroupView extends DefaultGroupView {
}
