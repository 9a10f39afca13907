/*
 * Click handler that hides chatInputView, then moves NetPKGameActivity's pager to page 1.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class PkGameTabSwitchListener implements View.OnClickListener {

	final NetPKGameActivity activity;
	
	PkGameTabSwitchListener(NetPKGameActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.chatInputView.setVisibility(View.GONE);
		activity.viewPager.setCurrentItem(1);
	}

}
