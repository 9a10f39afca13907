/*
 * Pairs a group name with a list of Child entries. Both start null, and the setter keeps the
 * caller's list reference.
 */
package com.selvonix.weiliao.model;

import java.util.List;

public class Group {
	private List<Child> childList;

	private String groupName;

	public List<Child> getChildList() {
		return childList;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setChildList(List<Child> childList) {
		this.childList = childList;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
