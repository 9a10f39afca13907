/*
 * Selects RoomActivity's left tab. It shows friendXList, hides friendListView, and swaps
 * backgrounds and text colours so the left tab looks checked and the right one normal.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.R;

class RoomChatTabClickListener implements View.OnClickListener {
	final RoomActivity activity;
	
	RoomChatTabClickListener(final RoomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.friendXList.setVisibility(View.VISIBLE);
		activity.friendListView.setVisibility(View.GONE);
		activity.leftTab.setBackgroundResource(R.drawable.btn_tab_checked);
		activity.leftTab.setTextColor(activity.getResources().getColor(R.color.MWlRoomFontColor));
		activity.rightTab.setTextColor(activity.getResources().getColor(R.color.white));
		activity.rightTab.setBackgroundResource(R.drawable.btn_tab_normal);
	}
}
