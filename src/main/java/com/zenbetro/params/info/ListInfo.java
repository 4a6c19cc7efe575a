/*
 * Holds the GroupInfo array as given, without copying it.
 */
package com.zenbetro.params.info;

public class ListInfo {
	private GroupInfo[] groupInfo;

	public ListInfo(GroupInfo[] groupInfo) {
		this.groupInfo = groupInfo;
	}

	public GroupInfo[] getGroupInfo() {
		return groupInfo;
	}
}
