/*
 * Orders Group objects by groupName using String.compareTo, which compares UTF-16 code units, so
 * uppercase ASCII names sort before lowercase ones and a null name throws.
 */
package com.selvonix.weiliao.fragment;

import com.selvonix.weiliao.model.Group;

import java.util.Comparator;

class GroupNameComparator implements Comparator {
    final FriendsFragment messageFragment;

    GroupNameComparator(FriendsFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Group group1 = (Group) o1;
        Group group2 = (Group) o2;
        return group1.getGroupName().compareTo(group2.getGroupName());
    }
}
