/*
 * Feeds a list with friend rows, each showing an avatar, a decoded nickname and an invite button.
 * getView inflates item_friend only when no reusable view is passed in, caches its child views in
 * a FriendViewHolder2 stored as the view tag, and reads them back from the tag on reuse. Each bind
 * attaches a new InviteClickListener3 carrying that row's Friend, so the button invites the friend
 * the row currently shows.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Friend;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.StringCodec;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

/**
 * 好友邀请列表适配器
 */
public class FriendAdapter extends BaseAdapter {

    Context context;

    private List<Friend> friends;

    public FriendAdapter(Context context, List<Friend> friends) {
        this.context = context;
        this.friends = friends;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never asks getItem or getView for a
        // position.
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FriendViewHolder2 holder;
        Friend friend = friends.get(position);
        if (view == null) {
            view = View.inflate(context, R.layout.item_friend, null);
            holder = new FriendViewHolder2(this);

            holder.avatarView = (CircleImageView) view.findViewById(R.id.friend_avatar);
            holder.nameView = (TextView) view.findViewById(R.id.friend_name);
            holder.infoView = (TextView) view.findViewById(R.id.friend_info);
            holder.statusIcon = (ImageView) view.findViewById(R.id.friend_status_icon);
            holder.subtitleView = (TextView) view.findViewById(R.id.item_chat_list_friend_subtitle);
            holder.inviteButton = (Button) view.findViewById(R.id.chat_list_invite_btn);

            view.setTag(holder);
        } else {
            holder = (FriendViewHolder2) view.getTag();
        }
        // The avatar is loaded on every bind, including reused rows, so the image view is pointed
        // at this row's portrait rather than a previous one.
        ImageLoaderHelper.getImageLoader(context).displayImage(friend.getPortrait(), holder.avatarView, ImageLoaderHelper.getDisplayOptions());
        holder.nameView.setText(StringCodec.decodeUnicode(friend.getNick_name()));


        LogUtils.logInfo("邀请：" + friend.getNick_name() + friend.getPortrait());
        // The listener is replaced on each bind because a recycled row would otherwise keep the
        // previous friend and send the invitation to them.
        holder.inviteButton.setOnClickListener(new InviteClickListener3(this, friend));

        return view;
    }

}
