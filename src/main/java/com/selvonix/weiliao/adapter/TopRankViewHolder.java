/*
 * Caches one top-rank row's four text views and avatar, reused through the row's tag.
 */
package com.selvonix.weiliao.adapter;

import android.widget.TextView;

import com.selvonix.weiliao.widget.CircleImageView;

class TopRankViewHolder {
	final TopRankAdapter adapter;
	TextView rankView,nameView,levelView,scoreView; 
	CircleImageView avatarView;
	
	TopRankViewHolder(TopRankAdapter adapter) {
		this.adapter = adapter;
	}
}
