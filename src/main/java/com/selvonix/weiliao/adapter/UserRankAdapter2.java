/*
 * Shows one ranking row per user of a game record; GameRecordAdapter2 sets it on each record's
 * nested list. Rows are recycled through a UserItemHolder tag. Each bind sets the rank background
 * and badge by position, then the name, "LV" plus level, the score followed by 分, and the avatar.
 * It also attaches a SpaceClickListener built with the row's position. List order is taken as rank
 * order; nothing is sorted here.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.PKData.DataBean.GameRecordListBean.UserListBean;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

public class UserRankAdapter2 extends BaseAdapter {
    Context context;
    List<UserListBean> users;

    public UserRankAdapter2(Context context, List<UserListBean> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserItemHolder holder;
        if (convertView == null) {
            holder = new UserItemHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_rank, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.levelText = (TextView) convertView.findViewById(R.id.tv_level);
            holder.badgeIcon = (ImageView) convertView.findViewById(R.id.iv_badge);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_user_avatar);
            holder.scoreText = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.rankText = (TextView) convertView.findViewById(R.id.tv_order);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
            convertView.setTag(holder);
        } else {
            holder = (UserItemHolder) convertView.getTag();
        }
        // The first three ranks get their own badge; only the winner shows the icon.
        if (position == 0) {
            holder.badgeIcon.setVisibility(View.VISIBLE);
            holder.rankText.setBackgroundResource(R.mipmap.list_no_one);
        } else if (1 == position) {
            holder.badgeIcon.setVisibility(View.GONE);
            holder.rankText.setBackgroundResource(R.mipmap.list_no_two);
        } else if (2 == position) {
            holder.badgeIcon.setVisibility(View.GONE);
            holder.rankText.setBackgroundResource(R.mipmap.list_no_three);
        } else {
            holder.badgeIcon.setVisibility(View.GONE);
            // A resource id of 0 clears the background for fourth place and below.
            holder.rankText.setBackgroundResource(0);
        }
        holder.nameText.setText(users.get(position).getNick_name());
        // A level of 5 reads "LV5", and on the next line a score of 120 reads "120分".
        holder.levelText.setText("LV" + users.get(position).getLevel());
        holder.scoreText.setText(users.get(position).getScore() + "分");
        ImageLoadHelper.displayAvatar(context, users.get(position).getPortrait(), holder.avatar);
        // A new listener is built on every bind, so a recycled row reports its current position
        // rather than an old one.
        holder.container.setOnClickListener(new SpaceClickListener(this, position));
        return convertView;
    }
}
