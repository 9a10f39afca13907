/*
 * Click listener that forwards every click to the activity's startMenuAnimation with the animation
 * fixed at construction, the same as AnimationActionClickListener; the view is ignored.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.view.animation.Animation;

class AnimationClickListener implements View.OnClickListener {
	final NetGameActivity activity;
	final Animation animation;

	AnimationClickListener(NetGameActivity activity, Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onClick(View view) {
		activity.startMenuAnimation(animation);
	}
}
