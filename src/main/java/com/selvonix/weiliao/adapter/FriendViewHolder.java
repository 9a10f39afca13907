/*
 * Holds the avatar view of one constellation friend cell so ConstellationFriendAdapter can reuse
 * it.
 */
package com.selvonix.weiliao.adapter;

import com.selvonix.weiliao.widget.CircleImageView;

class FriendViewHolder {
	final ConstellationFriendAdapter adapter;
	CircleImageView avatarView;

	FriendViewHolder(ConstellationFriendAdapter friendAdapter) {
		adapter = friendAdapter;
	}
}
