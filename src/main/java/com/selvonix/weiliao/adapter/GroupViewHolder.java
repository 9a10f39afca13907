/*
 * Holds one group row's name text, member container and nested member list, with a back reference
 * to its GroupListAdapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.view.MyListViewNoScroll1;

class GroupViewHolder {
    final GroupListAdapter adapter;

    GroupViewHolder(GroupListAdapter groupListAdapter) {
        adapter = groupListAdapter;
    }

    TextView groupName;
    LinearLayout childContainer;
    MyListViewNoScroll1 childList;
}
