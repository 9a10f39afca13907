/*
 * Keeps NetPKGameActivity's header in step with its two-page pager. Selecting a page records it in
 * currentPage and tells chatView. Page 0 shows all title items and the game button, while page 1
 * hides the third title item and the game button. Other indices change nothing.
 */
package com.selvonix.weiliao.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PkGamePageChangeListener implements ViewPager.OnPageChangeListener {

	final NetPKGameActivity activity;

	public PkGamePageChangeListener(NetPKGameActivity activity){
		this.activity = activity;
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int index) {
		switch (index) {
		case 0:
			activity.currentPage = 0;
			activity.titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
			activity.gameButton.setVisibility(View.VISIBLE);
			activity.chatView.setPager(0);
			break;
		case 1:
			activity.currentPage = 1;
			activity.titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
			activity.gameButton.setVisibility(View.GONE);
			activity.chatView.setPager(1);
			break;
		}
		
	}

}
