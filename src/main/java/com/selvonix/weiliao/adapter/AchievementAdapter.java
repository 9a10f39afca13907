/*
 * Supplies list rows for Achievement items. getView inflates layout_achievement_item and fills
 * four views: a title, an avatar loaded through ImageLoaderHelper, a label taken from the
 * achievement title, and a progress line. getCount and getItem report nothing when the list is
 * null. Item ids are simply the row position.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.model.Achievement;
import com.selvonix.weiliao.utils.ImageLoaderHelper;

import java.util.List;

public class AchievementAdapter extends BaseAdapter{

	/**
	 * Only the caller's list reference is stored, so later changes to that list appear after the
	 * list view refreshes.
	 */
	private List<Achievement> achievements;
	private Context context;

	public AchievementAdapter(List<Achievement> achievements, Context context) {
		this.achievements = achievements;
		this.context = context;
	}
	@Override
	public int getCount() {
		return achievements == null ? 0 : achievements.size();
	}

	@Override
	public Object getItem(int position) {
		return achievements == null ? null : achievements.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Achievement achievement = achievements.get(position);
		ViewHolder holder = null;
		if (0 == 0) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_achievement_item, null);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.titleText.setText(achievement.getAchievement_content());
		// The progress line hides when complete_status is "1" or when the current count equals the
		// target. For example, 3 of 5 shows "3/5", while 5 of 5 hides it. The counts are compared
		// with equals, so getAchievement_count must not return null.
		if ("1".equals(achievement.getComplete_status()) || achievement.getAchievement_count().equals(achievement.getCurrent_count())) {
			holder.subtitleText.setVisibility(View.GONE);
		} else {
			holder.subtitleText.setVisibility(View.VISIBLE);
			holder.subtitleText.setText(achievement.getCurrent_count() + "/" +achievement.getAchievement_count());
		}
		ImageLoaderHelper.getImageLoader(context).displayImage(achievement.getPortrait(), holder.avatarImage, ImageLoaderHelper.getDisplayOptions());
		// The tv_time view shows the achievement title here, not a time.
		holder.timeText.setText(achievement.getAchievement_title());
		return convertView;
	}
}
