/*
 * Lists friend groups inside MainActivity. Each row shows the group name and, when the group has
 * members, reveals a container holding a non-scrolling nested list bound to a ChildListAdapter for
 * that group's children.
 */
package com.selvonix.weiliao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.MainActivity;
import com.selvonix.weiliao.model.Group;
import com.selvonix.weiliao.view.MyListViewNoScroll1;

import java.util.List;

/**
 * 群组列表适配器
 */
public class GroupListAdapter extends BaseAdapter {
    private List<Group> groups;
    private MainActivity activity;

    public GroupListAdapter(MainActivity activity, List<Group> groups, final char sortFirstLetter[]) {
        this.groups = groups;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null group list yields no rows, and getItem then returns null.
        return (groups == null) ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return (groups == null) ? null : groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Group group = groups.get(position);
        GroupViewHolder viewHolder = null;
        if (viewHolder == null) {
            viewHolder = new GroupViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_grouplist_item, null);
            viewHolder.groupName = (TextView) convertView.findViewById(R.id.tv_group_name);
            viewHolder.childContainer = (LinearLayout) convertView.findViewById(R.id.ll_child_container);
            viewHolder.childList = (MyListViewNoScroll1) convertView.findViewById(R.id.lv_child_list);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        viewHolder.groupName.setText(group.getGroupName());
        // getChildList must be non-null. When a group has no members, the container's visibility
        // stays as the inflated layout sets it and no child adapter is attached.
        if (group.getChildList().size() > 0) {
            viewHolder.childContainer.setVisibility(View.VISIBLE);
            // A new ChildListAdapter is created on every bind and shares the group's child list
            // itself rather than a copy.
            viewHolder.childList.setAdapter(new ChildListAdapter(activity, group.getChildList()));
        }
        return convertView;
    }
}
