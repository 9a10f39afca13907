/*
 * Builds, in code, a dialog with a spinner beside a text label, and routes both setTitle overloads
 * to that label instead of a window title.
 */
package com.selvonix.weiliao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small spinner dialog. Its title is the text shown beside the spinner.
 */
public class LoadingDialog extends Dialog {

	private final TextView messageText;

	public LoadingDialog(Context context) {
		super(context);
		// The window title is turned off, and window features have to be requested before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		float density = context.getResources().getDisplayMetrics().density;
		// 16 dp converted to pixels; at density 3 that is 48 px, used as the panel's padding and
		// as the gap between spinner and text.
		int pad = (int) (16 * density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		layout.setBackgroundColor(0xCC000000);
		layout.addView(new ProgressBar(context));
		messageText = new TextView(context);
		messageText.setTextColor(Color.WHITE);
		messageText.setPadding(pad, 0, 0, 0);
		layout.addView(messageText);
		setContentView(layout);
		if (getWindow() != null) {
			// A transparent window background leaves only the layout's own dark, partly
			// transparent panel visible.
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		messageText.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		messageText.setText(titleId);
	}
}
