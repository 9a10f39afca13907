/*
 * Holds one AchievementAdapter row's title, subtitle, avatar and time views, along with the owning
 * adapter.
 */
package com.selvonix.weiliao.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView titleText;
	TextView subtitleText;
	ImageView avatarImage;
	TextView timeText;
	final AchievementAdapter parent;

	ViewHolder(AchievementAdapter parent) {
		this.parent = parent;
	}
}
