/*
 * Click handler that passes its stored animation to the activity's startPopupAnimation on every
 * click.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.view.animation.Animation;

class RegisterFinishAnimationClickListener implements View.OnClickListener {
	final RegisterFinish activity;

	final Animation animation;

	RegisterFinishAnimationClickListener(RegisterFinish activity,
	                                     Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onClick(View v) {
		activity.startPopupAnimation(animation);
	}
}
