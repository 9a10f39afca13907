/*
 * Animation listener that dismisses the registration-finish avatar popup when its animation ends;
 * start and repeat events do nothing.
 */
package com.selvonix.weiliao.activity;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
	final RegisterFinish activity;

	DismissAnimationListener(RegisterFinish activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.avatarPopup.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
