/*
 * Shows a short or long toast by passing the matching Toast length constant to MToast.show.
 */
package com.selvonix.weiliao.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts, shown through MToast.
 */
public class ToastUtil {

	public static void showShortToast(Context context, String text) {
		MToast.show(context, text, Toast.LENGTH_SHORT);
	}

	public static void showLongToast(Context context, String text) {
		MToast.show(context, text, Toast.LENGTH_LONG);
	}
}
