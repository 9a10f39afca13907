/*
 * Fills a list of Friend rows with avatar, nickname, age, level and a gender badge. getView
 * inflates a row only when no recycled view is given, and keeps its widgets in a FriendViewHolder3
 * tag. Every bound field is set again on each call, so nothing from a previous friend stays
 * visible. The sex string picks one of three background and icon pairs.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Friend;
import com.selvonix.weiliao.utils.ImageLoaderHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

public class FriendAdapter2 extends BaseAdapter {

    private List<Friend> friends;
    private Context context;

    public FriendAdapter2(Context context, List<Friend> friends) {
        this.context = context;
        this.friends = friends;
    }

    @Override
    public int getCount() {
        return (friends != null) ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list, so callers must stay below
        // getCount.
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Friend friend = friends.get(position);
		FriendViewHolder3 holder;
		// convertView is null only when the list view has no recycled row to offer; otherwise the
		// holder in its tag is reused.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_friend, null);
			holder = new FriendViewHolder3(this);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.friend_list_iv_head);
			holder.nickName = (TextView) convertView.findViewById(R.id.friend_list_tv_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.friend_list_tv_subtitle);
			holder.genderMark = (ImageView) convertView.findViewById(R.id.img_gender_text);
			holder.tagText = (TextView) convertView.findViewById(R.id.friend_list_tv_time);
			holder.age = (TextView) convertView.findViewById(R.id.tv_friend_age);
			holder.genderBackground = (LinearLayout) convertView.findViewById(R.id.lay_friend_age_bg);
			holder.genderIcon = (ImageView) convertView.findViewById(R.id.img_friend_sex);
			holder.level = (TextView) convertView.findViewById(R.id.tv_friend_level);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder3) convertView.getTag();
		}

		holder.age.setText(friend.getAge());
		// Only the exact strings 女 and 男 choose the female or male badge. Null, empty or any other
		// value falls through to the third style. Calling equals on the literal keeps a null sex
		// from throwing.
		if ("女".equals(friend.getSex())) {
			holder.genderBackground.setBackgroundResource(R.drawable.bg_female);
			holder.genderIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_friend_female));
		} else if ("男".equals(friend.getSex())) {
			holder.genderBackground.setBackgroundResource(R.drawable.bg_male);
			holder.genderIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_friend_male));
		} else {
			holder.genderBackground.setBackgroundResource(R.drawable.bg_bisexual);
			holder.genderIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_friend_bisexual));
		}

		// The time label is hidden on every bind, so recycled rows never show it.
		holder.tagText.setVisibility(View.GONE);

		ImageLoaderHelper.getImageLoader(context).displayImage(friend.getPortrait(), holder.avatar, ImageLoaderHelper.getDisplayOptions());
		holder.nickName.setText(friend.getNick_name());
		// A level of 3 shows as "LV 3".
		holder.level.setText("LV " + friend.getLevel());
		return convertView;
	}

}
