/*
 * Builds in code a white vertical list of three centred labels as a popup sized to its content.
 * Each label carries the R.id that the caller's listener checks. The popup takes focus and closes
 * on outside touches, but it does not close itself on a choice; the listener must dismiss it if
 * that is wanted.
 */
package com.selvonix.weiliao.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvonix.weiliao.R;

/**
 * The level filter popup: three choices, 初级, 中级 and 高级, stacked under the view it drops
 * from. Taps go to the listener given, which tells them apart by view id.
 */
public class CreamePopupWindow extends PopupWindow {

	public TextView tv_primary;
	public TextView tv_middle;
	public TextView tv_high;

	public CreamePopupWindow(Context context, android.view.View.OnClickListener itemsOnClick) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		tv_primary = createItem(context, layout, R.id.pop_ranking_primary, "初级", itemsOnClick);
		tv_middle = createItem(context, layout, R.id.pop_ranking_middle, "中级", itemsOnClick);
		tv_high = createItem(context, layout, R.id.pop_ranking_high, "高级", itemsOnClick);
		setContentView(layout);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// On older Android versions a PopupWindow only closes on an outside touch or a back press
		// when it has a background, hence the transparent drawable.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private static TextView createItem(Context context, LinearLayout parent, int id, String text,
			android.view.View.OnClickListener listener) {
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		TextView tv = new TextView(context);
		tv.setId(id);
		tv.setText(text);
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.CENTER);
		// Padding is 12dp at top and bottom and twice that at the sides.
		tv.setPadding(pad * 2, pad, pad * 2, pad);
		tv.setOnClickListener(listener);
		parent.addView(tv);
		return tv;
	}
}
