/*
 * Switches the pager to page 1 and hides the chat button, which PagerChangeListener also hides
 * when that page is selected.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;

class ShowPagerClickListener implements View.OnClickListener {
	final SaoLeiNetActivity activity;

	ShowPagerClickListener(SaoLeiNetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(1);
		activity.chatButton.setVisibility(View.GONE);
	}
}
