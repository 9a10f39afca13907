package com.selvonix.weiliao.games.flybird2.main;

import android.view.View;

final class PagerClickListener implements View.OnClickListener {
	final FlyBirdNetActivity activity;
	PagerClickListener(FlyBirdNetActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// State 1 marks the chat panel open; ResetPagerRunnable sets it back to 0.
		activity.chatPanelState = 1;
		activity.chatContainer.setVisibility(View.VISIBLE);
		activity.chatToggleButton.setVisibility(View.GONE);
		activity.chatView.setPager(1);
		activity.chatTextView.setVisibility(View.GONE);
	}
}
