/*
 * Touch listener that acts on each finger-down. It hides the keyboard and collapses
 * RoomChatActivity's attach, image and emoji panels, and resets the emoji button icon when the
 * image or emoji panel closes. It returns false, so the touch still reaches the view's own
 * handling.
 */
package com.selvonix.weiliao.activity;

import android.view.MotionEvent;
import android.view.View;

import com.selvonix.weiliao.R;

class RoomChatTouchListener implements View.OnTouchListener {
	final RoomChatActivity activity;
	
	RoomChatTouchListener(final RoomChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (activity.attachPanel.getVisibility() == View.VISIBLE) {
				activity.attachPanel.setVisibility(View.GONE);
			}
			activity.hideKeyboard();
			if (activity.imagePanel.getVisibility() == View.VISIBLE) {
				activity.imagePanel.setVisibility(View.GONE);
				activity.emojiButton.setImageResource(R.mipmap.emoji_toggle);
			}
			if (activity.attachPanel.getVisibility() == View.VISIBLE) {
				activity.attachPanel.setVisibility(View.GONE);
			}
			if (activity.emojiPanel.getVisibility() == View.VISIBLE) {
				activity.emojiPanel.setVisibility(View.GONE);
				activity.emojiButton.setImageResource(R.mipmap.emoji_toggle);
			}
		}
		return false;
	}
}
