/*
 * Click listener that forwards every click to the activity's startMenuAnimation with the animation
 * given at construction; the clicked view is ignored.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.view.animation.Animation;

class AnimationActionClickListener implements View.OnClickListener {
	final NetGameActivity activity;
	final Animation animation;

	AnimationActionClickListener(NetGameActivity activity, Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onClick(View view) {
		activity.startMenuAnimation(animation);
	}
}
