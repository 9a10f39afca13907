/*
 * Selects RoomActivity's right tab. It hides friendXList and shows friendListView. The right tab
 * gets the checked background and the room font colour, and the left tab goes back to normal with
 * white text.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

import com.selvonix.weiliao.R;

class RoomListTabClickListener implements View.OnClickListener {
	final RoomActivity activity;
	
	RoomListTabClickListener(final RoomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.friendXList.setVisibility(View.GONE);
		activity.friendListView.setVisibility(View.VISIBLE);
		activity.rightTab.setBackgroundResource(R.drawable.btn_tab_checked);
		activity.leftTab.setBackgroundResource(R.drawable.btn_tab_normal);
		activity.leftTab.setTextColor(activity.getResources().getColor(R.color.white));
		activity.rightTab.setTextColor(activity.getResources().getColor(R.color.MWlRoomFontColor));
	}
	
}
