/*
 * Each call returns a new DisplayMetrics, so callers may change it freely.
 */
package com.selvonix.weiliao.games.pintu2.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size of the display the given context shows on.
 */
public class DisplayUtil {

	public static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		// Activities read their window's default display; other contexts copy their resources'
		// metrics.
		if (context instanceof Activity) {
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		} else {
			metrics.setTo(context.getResources().getDisplayMetrics());
		}
		return metrics;
	}
}
