/*
 * Closes the share popup without animating, screenshots the win screen and opens the platform
 * share window. Nothing is shared when the screenshot file is null.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ScreenshotCache;

import java.io.File;

/**
 * 分享到其他(非游戏圈内的分享)
 */
class ShareToOtherListener implements View.OnClickListener {

	final CoverWinActivity activity;
	
	ShareToOtherListener(CoverWinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.popupWindow.dismiss();
		activity.popupContent.clearAnimation();

		File file = ScreenshotCache.saveScreenshot(activity, activity, activity.rootView);
		if (file != null) {
			activity.shareImage(file);
		}
		// Sets the enter and exit animations used for the next window transition.
		activity.overridePendingTransition(R.anim.popu_in, R.anim.anim_pop_exit);
	}

}
