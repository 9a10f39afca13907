/*
 * Reverses PagerClickListener: it hides the chat layout, returns the chat view to pager 0, shows
 * the share title again and clears backFlag.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.view.View;

final class ResetPagerRunnable implements Runnable {
	final NetClickOwner parent;
	ResetPagerRunnable(NetClickOwner parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		parent.parent.activity.chatLayout.setVisibility(View.GONE);
		parent.parent.activity.chatView.setPager(0);
		parent.parent.activity.titleShareText.setVisibility(View.VISIBLE);
		parent.parent.activity.backFlag = 0;
	}
}
