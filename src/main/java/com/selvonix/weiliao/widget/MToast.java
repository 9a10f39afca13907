package com.selvonix.weiliao.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message as a toast for the given duration (Toast.LENGTH_SHORT or LENGTH_LONG).
 */
public class MToast {

	public static void show(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
