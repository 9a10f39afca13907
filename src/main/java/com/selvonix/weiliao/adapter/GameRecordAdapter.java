/*
 * Feeds an expandable list in which each group is one JSON string describing a game, with the
 * game's name and creation time shown in the header. Every group has exactly one child row. That
 * row parses the same string's "user_list" array and hands it to a fresh UserRankAdapter on a
 * non-scrolling nested list. Group and child views are recycled through holders kept in the view
 * tag, and the JSON is parsed again on every bind.
 */
package com.selvonix.weiliao.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.view.MyListViewNoScroll1;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameRecordAdapter
    extends
    BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {

    /**
     * Each entry is a JSON object string; the same entry feeds both the group header and its
     * child.
     */
    private List<String> groups;
    private LayoutInflater inflater;
    private Activity activity;

    public GameRecordAdapter(Activity context, List<String> groups) {
        this.inflater = LayoutInflater.from(context);
        this.activity = context;
        this.groups=groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child item is the whole group string, since the child's data is taken from it.
        return groups.size()==0?null:groups.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        JSONArray userList= null;
        try {
            // If the string is not valid JSON or has no "user_list", userList stays null and the
            // nested adapter then reports zero rows.
            userList = new JSONObject(groups.get(groupPosition)).getJSONArray("user_list");
        } catch (JSONException e) {

        }

        ExpandableChildViewHolder holder;

        if (convertView == null) {
            holder = new ExpandableChildViewHolder(this);

            convertView = inflater.inflate(R.layout.listview_children_layout, parent, false);
            holder.userList = (MyListViewNoScroll1) convertView.findViewById(R.id.mlistview);
            convertView.setTag(holder);
        } else {

            holder = (ExpandableChildViewHolder) convertView.getTag();

        }

        // A new adapter is set on each bind, so a recycled child view always shows the current
        // group's users.
        UserRankAdapter userRankAdapter=new UserRankAdapter(activity,userList);
        holder.userList.setAdapter(userRankAdapter);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group whenever groups is non-null.
        return groups==null?0:1;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groups==null?null:groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups==null?0:groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


        GameGroupViewHolder holder;
        if (convertView == null) {
            holder = new GameGroupViewHolder(this);
            convertView = inflater.inflate(R.layout.listview_parent_layout, parent, false);
            holder.createTime = (TextView) convertView.findViewById(R.id.tv_create_time);
            holder.gameName = (TextView) convertView.findViewById(R.id.tv_game_name);
            convertView.setTag(holder);

        } else {
            holder = (GameGroupViewHolder) convertView.getTag();
        }

        try {
            JSONObject jsonObject=new JSONObject(groups.get(groupPosition));
            // optString returns an empty string for a missing key, so absent fields show blank
            // rather than throwing.
            holder.createTime.setText(jsonObject.optString("createtime"));
            holder.gameName.setText(jsonObject.optString("game_name"));
        } catch (JSONException e) {
            // Clears both texts so a recycled header does not keep the previous group's values.
            holder.createTime.setText("");
            holder.gameName.setText("");
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning true marks child clicks as consumed, with no further action.
        return true;
    }


}
