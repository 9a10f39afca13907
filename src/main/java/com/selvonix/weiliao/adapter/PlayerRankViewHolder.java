/*
 * Caches one rank row's views, found once at inflation and read back from the row's tag on later
 * binds.
 */
package com.selvonix.weiliao.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class PlayerRankViewHolder {
	final PlayerRankAdapter adapter;
	TextView rankView, nameView,scoreView,levelView;
	CircleImageView avatarView;
	LinearLayout rowLayout;
	
	PlayerRankViewHolder(PlayerRankAdapter adapter) {
		this.adapter=adapter;
	}
}
