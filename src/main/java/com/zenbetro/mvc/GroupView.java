/*
 * A view of one group; it receives its parent controller, group, GroupInfo and group controller
 * through setters, which its component needs before it is asked for.
 */
package com.zenbetro.mvc;

import com.zenbetro.params.Group;
import com.zenbetro.params.info.GroupInfo;

import javax.swing.JComponent;

public interface GroupView extends View {
	void setParent(CustomParamListController parent);

	void setGroup(Group group);

	void setGroupInfo(GroupInfo groupInfo);

	void setGroupCtrl(AbstractGroupController groupCtrl);

	/** Null when the group has nothing to show. */
	JComponent getGroupComponent();
}
