/*
 * Loads the asset font into the shared typeface once; typeface stays null until loadTypeface has
 * run, and later calls reuse it.
 */
package com.selvonix.weiliao.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

	public static Typeface typeface;

	public static void loadTypeface(Context context) {
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(),
					"font/fangzhengkatong.ttf");
		}
	}
}
