/*
 * Touch interceptor for the invite-code popup that always returns false, so it never consumes a
 * touch.
 */
package com.selvonix.weiliao.activity;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
	final RecommendMoneyHandler owner;

	PopupTouchListener(RecommendMoneyHandler owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
