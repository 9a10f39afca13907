/*
 * Shows friend avatars for ConstellationActivity in a grid capped at six cells. Each portrait is
 * loaded through ImageLoadHelper, and each cell gets an AvatarClickListener2 that opens that
 * friend's personal space. The activity and friends fields are package-visible because the click
 * listener reads them directly.
 */
package com.selvonix.weiliao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.activity.ConstellationActivity;
import com.selvonix.weiliao.model.ConstellationHeadData.DataBean.QuickMatchConstellationFriendListBean;
import com.selvonix.weiliao.utils.ImageLoadHelper;
import com.selvonix.weiliao.widget.CircleImageView;

import java.util.List;

public class ConstellationFriendAdapter extends BaseAdapter {

	ConstellationActivity activity;
	List<QuickMatchConstellationFriendListBean> friends;

	public ConstellationFriendAdapter(ConstellationActivity activity, List<QuickMatchConstellationFriendListBean> friends) {
		this.friends = friends;
		this.activity = activity;
	}

	public int getCount() {
		// Caps the grid at six cells. For example, a list of 9 friends gives 6 cells, and a list
		// of 4 gives 4.
		return friends.size() <= 6 ? friends.size() : 6;
	}

	public Object getItem(int position) {
		return friends.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;
		if (convertView == null) {
			holder = new FriendViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_constellation_friend, parent, false);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		ImageLoadHelper.displayAvatar(activity, friends.get(position).getPortrait(), holder.avatarView);
		// A new listener is set on every bind because a recycled cell may now show a different
		// position.
		holder.avatarView.setOnClickListener(new AvatarClickListener2(this, position));
		return convertView;
	}
}
