package com.selvonix.weiliao.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog drawn with the given theme; its content is set by the caller.
 */
public class MDialog extends Dialog {

	public MDialog(Context context, int theme) {
		super(context, theme);
	}
}
