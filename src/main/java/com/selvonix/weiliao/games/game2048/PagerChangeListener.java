/*
 * Keeps the networked activity in step with the ViewPager. Selecting page 0 shows the chat button
 * and page 1 hides it; both store the page in pageState and pass it to chatView. Any other
 * position is ignored.
 */
package com.selvonix.weiliao.games.game2048;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PagerChangeListener implements ViewPager.OnPageChangeListener {

	final TwozerofoureightNetActivity activity;

	public PagerChangeListener(TwozerofoureightNetActivity activity) {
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
		switch (position) {
		case 0:
			activity.pageState = 0;
			activity.chatButton.setVisibility(View.VISIBLE);
			activity.chatView.setPager(0);
			break;

		case 1:
			activity.pageState = 1;
			activity.chatButton.setVisibility(View.GONE);
			activity.chatView.setPager(1);
			break;

		}

	}

}
