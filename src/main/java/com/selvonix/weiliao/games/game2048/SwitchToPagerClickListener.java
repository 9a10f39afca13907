/*
 * Moves the networked activity's pager to page 1 and hides chatTextView; no other state is changed
 * here.
 */
package com.selvonix.weiliao.games.game2048;

import android.view.View;

class SwitchToPagerClickListener implements View.OnClickListener {

	final TwozerofoureightNetActivity activity;

	SwitchToPagerClickListener(TwozerofoureightNetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(1);
		activity.chatTextView.setVisibility(View.GONE);
	}

}
