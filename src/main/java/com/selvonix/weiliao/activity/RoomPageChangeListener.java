package com.selvonix.weiliao.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

/** 页面改变监听器 */
public class RoomPageChangeListener implements ViewPager.OnPageChangeListener {
	final RoomActivity activity;
	
	public RoomPageChangeListener(final RoomActivity activity) {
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
		switch (position) {
		case 0:
			activity.titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
			// currentPage mirrors the page. RoomMessageReceiver2 shows headerText for incoming
			// messages only while currentPage is not 1. Other page indexes change nothing.
			activity.currentPage = 0;
			activity.headerTitle.setVisibility(View.VISIBLE);
			break;
		case 1:
			activity.titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
			activity.currentPage = 1;
			activity.headerTitle.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
