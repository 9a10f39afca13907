/*
 * Opens the chat panel on pager 1 and hides the share title and comment text. It sets backFlag to
 * 1, so SubmitClickListener takes its chat branch instead of the exit dialog.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.view.View;

final class PagerClickListener implements View.OnClickListener {
	final FlyBirdNetActivity activity;
	PagerClickListener(FlyBirdNetActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.backFlag = 1;
		activity.chatLayout.setVisibility(View.VISIBLE);
		activity.titleShareText.setVisibility(View.GONE);
		activity.chatView.setPager(1);
		activity.commentText.setVisibility(View.GONE);
	}
}
