/*
 * Returns true for every event, so each touch on the view counts as handled and the view's own
 * touch handling is skipped.
 */
package com.selvonix.weiliao.activity;

import android.view.MotionEvent;
import android.view.View;

class RoomTouchConsumeListener implements View.OnTouchListener {
	final RoomActivity activity;
	
	RoomTouchConsumeListener(final RoomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
