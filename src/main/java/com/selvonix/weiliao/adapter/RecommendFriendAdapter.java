/*
 * Lists recommended friends. Each row shows nickname, age, level, a signature or placeholder
 * string, an optional VIP label, a sex icon and background, an avatar and a chat button. Rows are
 * recycled through RecommendFriendViewHolder, and each branch below sets the views it governs, so
 * a recycled row shows the new friend. The chat button gets a FriendChatClickListener, which reads
 * this adapter's context and friendList when tapped.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.RecommendFriendData;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

/**
 * 推荐好友界面适配器
 */

public class RecommendFriendAdapter extends BaseAdapter {


    /**
     * Package-visible so FriendChatClickListener can start the chat from this context and friend
     * list.
     */
    Context context;
    /**
     * Must not be null, since getCount and getItem use it directly.
     */
    List<RecommendFriendData.DataBean.FriendListBean> friendList;

    public RecommendFriendAdapter(Context context, List<RecommendFriendData.DataBean.FriendListBean> friendList) {
        this.context = context;
        this.friendList = friendList;
    }

    @Override
    public int getCount() {
        return friendList.size();
    }

    @Override
    public Object getItem(int position) {
        return friendList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendFriendViewHolder holder;
        if (null == convertView) {
            holder = new RecommendFriendViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.friend_recommend_item, parent, false);
            holder.ageView = (TextView) convertView.findViewById(R.id.age_textview);
            holder.signatureView = (TextView) convertView.findViewById(R.id.individual_signature);
            holder.levelView = (TextView) convertView.findViewById(R.id.level_textview);
            holder.nickNameView = (TextView) convertView.findViewById(R.id.nick_name);
            holder.sexImage = (ImageView) convertView.findViewById(R.id.sex_image);
            holder.portraitView = (CircleImageView) convertView.findViewById(R.id.user_portrait);
            holder.sexBackground = (LinearLayout) convertView.findViewById(R.id.bg_lin3);
            holder.vipView = (TextView) convertView.findViewById(R.id.vip);
            holder.chatButton = (TextView) convertView.findViewById(R.id.chat_textview);
            convertView.setTag(holder);
        } else {
            holder = (RecommendFriendViewHolder) convertView.getTag();
        }

        holder.nickNameView.setText(friendList.get(position).getNick_name());
        // Concatenating with "" passes the age as text; an int passed alone would go to
        // setText(int), which reads a resource id.
        holder.ageView.setText("" + friendList.get(position).getAge());
        holder.levelView.setText("LV" + friendList.get(position).getLevel());
        // An empty signature shows the no_individual_signature string instead.
        if (!friendList.get(position).getIndividual_signature().equals("")) {
            holder.signatureView.setText(friendList.get(position).getIndividual_signature());
        } else {
            holder.signatureView.setText(context.getResources().getString(R.string.no_individual_signature));
        }
        // Only "1" shows the VIP label; any other value hides it.
        if (!"1".equals(friendList.get(position).getIs_vip())) {
            holder.vipView.setVisibility(View.GONE);
        } else if ("1".equals(friendList.get(position).getIs_vip())) {
            holder.vipView.setVisibility(View.VISIBLE);
            holder.vipView.setText("VIP" + friendList.get(position).getVip_level());
        }
        // Sex is matched against the literal values 女 and 男. Any other value, including null, gets
        // the unknow icon and unkown_side background.
        if ("女".equals(friendList.get(position).getSex())) {
            holder.sexImage.setImageResource(R.drawable.woman_icon);
            holder.sexBackground.setBackgroundResource(R.drawable.woman_side);
        } else if ("男".equals(friendList.get(position).getSex())) {
            holder.sexImage.setImageResource(R.drawable.man_icon);
            holder.sexBackground.setBackgroundResource(R.drawable.man_side);
        } else {
            holder.sexImage.setImageResource(R.drawable.unknow);
            holder.sexBackground.setBackgroundResource(R.drawable.unkown_side);
        }


        // Avatars go through ImageLoadHelper.displayAvatar rather than the ImageLoaderHelper used
        // by the other adapters.
        ImageLoadHelper.displayAvatar(context, friendList.get(position).getPortrait(), holder.portraitView);
        // A new listener per bind carries the current position, so a recycled row's button opens a
        // chat with the friend it now shows.
        holder.chatButton.setOnClickListener(new FriendChatClickListener(this, position));
        return convertView;
    }
}
