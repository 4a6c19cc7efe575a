/*
 * Read by CustomParamListController.groupCtrl, which matches entries by name and builds the
 * controller class through its (ParamModel) constructor.
 */
package com.zenbetro.params.info;

/**
 * Names a group and the classes of its view and controller. Either class may be null.
 */
public class GroupInfo {
	private String name;
	private Class groupView;
	private Class groupCtrl;

	public GroupInfo(String name, Class groupView, Class groupCtrl) {
		this.name = name;
		this.groupView = groupView;
		this.groupCtrl = groupCtrl;
	}

	public String getName() {
		return name;
	}

	public Class getGroupView() {
		return groupView;
	}

	public Class getGroupCtrl() {
		return groupCtrl;
	}
}
