/*
 * Shows up to five visitor portraits for a personal space. getView inflates or reuses a cell and
 * keeps its CircleImageView in a VisitorViewHolder tag. It then passes the visitor's portrait URL
 * and that view to ImageLoadHelper.displayAvatar.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PersonalSpaceData;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

/**
 * 【适配器】个人空间 访客头像
 */
public class VisitorAvatarAdapter extends BaseAdapter {

    private List<PersonalSpaceData.DataBean.VisitorBean> visitors;
    private Context context;

    public VisitorAvatarAdapter(List<PersonalSpaceData.DataBean.VisitorBean> list, Context context) {
        this.visitors = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Example: 8 visitors give 5 cells showing visitors 0 to 4; 3 visitors give 3.
        return visitors.size() <= 5 ? visitors.size() : 5;
    }

    @Override
    public Object getItem(int position) {
        return visitors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VisitorViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_visitor, parent, false);

            holder = new VisitorViewHolder(this);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.visitor_avatar);
            convertView.setTag(holder);
        } else {
            holder = (VisitorViewHolder) convertView.getTag();
        }

        // Only positions below the capped count reach this lookup, so it stays within the list.
        String url = visitors.get(position).getPortrait();

        // The portrait is requested on every bind, so a recycled cell gets the current visitor's
        // avatar.
        ImageLoadHelper.displayAvatar(context, url, holder.avatarView);
        return convertView;
    }


}
