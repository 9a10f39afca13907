/*
 * Switches the room pager to page 1 and hides headerText, which RoomMessageReceiver2 shows for
 * incoming messages while page 1 is not current.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class RoomSwitchTabClickListener implements View.OnClickListener {
	final RoomActivity activity;
	
	RoomSwitchTabClickListener(final RoomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(1);
		activity.headerText.setVisibility(View.GONE);
	}
}
