package com.selvonix.weiliao.games.saolei;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PagerChangeListener implements ViewPager.OnPageChangeListener {
	final SaoLeiNetActivity activity;

	public PagerChangeListener(SaoLeiNetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// currentPage decides what the exit button does; the new-message marker hides on the chat
		// page and shows again only when a message arrives; other pages change nothing.
		switch (position) {
		case 0:
			activity.currentPage = 0;
			activity.chatView.setPager(0);
			break;
		case 1:
			activity.currentPage = 1;
			activity.chatButton.setVisibility(View.GONE);
			activity.chatView.setPager(1);
			break;
		default:
			break;
		}
	}
}
