package com.selvonix.weiliao.activity;

import android.support.v4.view.ViewPager;

class RoomChatIndicatorListener implements ViewPager.OnPageChangeListener {
	final RoomChatActivity activity;
	
	RoomChatIndicatorListener(final RoomChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Do nothing.
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Do nothing.
	}
	
	@Override
	public void onPageSelected(int arg0) {
		// This needs one indicator child per page: arg0 must be below the child count. All
		// children are cleared, then only the current one is selected.
		for (int i = 0; i < activity.emojiContainer.getChildCount(); i++) {
			activity.emojiContainer.getChildAt(i).setSelected(false);
		}
		activity.emojiContainer.getChildAt(arg0).setSelected(true);
	}
}
