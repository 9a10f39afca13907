package com.selvonix.weiliao.activity;

import android.support.v4.view.ViewPager;

class RoomChatIndicatorListener implements ViewPager.OnPageChangeListener {
	final RoomChatActivity activity;
	
	RoomChatIndicatorListener(final RoomChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		// Do nothing.
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Do nothing.
	}
	
	@Override
	public void onPageSelected(int position) {
		// This needs one indicator child per page: position must be below the child count. All
		// children are cleared, then only the current one is selected.
		for (int i = 0; i < activity.emojiContainer.getChildCount(); i++) {
			activity.emojiContainer.getChildAt(i).setSelected(false);
		}
		activity.emojiContainer.getChildAt(position).setSelected(true);
	}
}
