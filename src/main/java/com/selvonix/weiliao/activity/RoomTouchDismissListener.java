/*
 * Touch listener that acts on each finger-down. It hides the soft input and collapses
 * RoomActivity's action, share and emoji panels, and resets the emoji toggle icon when the share
 * or emoji panel closes. It returns false, so the touch still reaches the view's own handling.
 */
package com.selvonix.weiliao.activity;

import android.view.MotionEvent;
import android.view.View;

import com.selvonix.weiliao.R;

class RoomTouchDismissListener implements View.OnTouchListener {
	final RoomActivity activity;
	
	RoomTouchDismissListener(final RoomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (activity.actionPanel.getVisibility() == View.VISIBLE) {
				activity.actionPanel.setVisibility(View.GONE);
			}
			activity.hideSoftInput();
			if (activity.sharePanel.getVisibility() == View.VISIBLE) {
				activity.sharePanel.setVisibility(View.GONE);
				activity.emojiToggle.setImageResource(R.mipmap.emoji_toggle);
			}
			if (activity.actionPanel.getVisibility() == View.VISIBLE) {
				activity.actionPanel.setVisibility(View.GONE);
			}
			if (activity.emojiPanel.getVisibility() == View.VISIBLE) {
				activity.emojiPanel.setVisibility(View.GONE);
				activity.emojiToggle.setImageResource(R.mipmap.emoji_toggle);
			}
		}
		return false;
	}
}
