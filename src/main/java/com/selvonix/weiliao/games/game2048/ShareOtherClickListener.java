/*
 * Closes the share popup and stops its animation. It opens the external share window only when a
 * share image file exists, and it applies the slide-in transition in both cases.
 */
package com.selvonix.weiliao.games.game2048;

import android.view.View;

import com.selvonix.weiliao.R;

class ShareOtherClickListener implements View.OnClickListener {

	final TwozerofoureightActivity activity;

	ShareOtherClickListener(TwozerofoureightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.popupContent.clearAnimation();
		if (activity.shareImage != null) {
			activity.showShareDialog(activity.shareImage);
		}
		activity.overridePendingTransition(R.anim.activity_translate_in,
				R.anim.activity_hold);

	}

}
