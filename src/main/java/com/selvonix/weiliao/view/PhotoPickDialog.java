/*
 * Builds a date picker dialog in code: three NumberPicker wheels in a row, year from 1900 to the
 * current year, month 1 to 12 and day, set between an optional title and cancel and confirm
 * buttons. The day wheel's upper bound follows the chosen year and month through updateDays, which
 * the constructor calls and which the shared change listener calls again. Confirm passes the three
 * values to ThreeFieldCallback and dismisses; cancel only dismisses.
 */
package com.selvonix.weiliao.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A bottom sheet with three wheels, year, month and day, each followed by its unit label. It
 * opens on today's date; confirm hands the three numbers, as text, to the callback.
 */
public class PhotoPickDialog extends Dialog {

	private final NumberPicker yearPicker;
	private final NumberPicker monthPicker;
	private final NumberPicker dayPicker;

	public PhotoPickDialog(Context context, final ThreeFieldCallback callback, String firstLabel,
			String secondLabel, String thirdLabel, int width, int height, String title) {
		super(context);
		// This must come before setContentView, because a window feature cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Calendar today = Calendar.getInstance();

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		if (!TextUtils.isEmpty(title)) {
			TextView titleView = new TextView(context);
			titleView.setText(title);
			titleView.setGravity(Gravity.CENTER);
			root.addView(titleView);
		}

		LinearLayout wheels = new LinearLayout(context);
		wheels.setOrientation(LinearLayout.HORIZONTAL);
		wheels.setGravity(Gravity.CENTER);
		yearPicker = addWheel(context, wheels, 1900, today.get(Calendar.YEAR), firstLabel);
		monthPicker = addWheel(context, wheels, 1, 12, secondLabel);
		dayPicker = addWheel(context, wheels, 1, 31, thirdLabel);
		yearPicker.setValue(today.get(Calendar.YEAR));
		monthPicker.setValue(today.get(Calendar.MONTH) + 1);
		// This runs after year and month are set and before the day, so the day bound already fits
		// the current month and today's day lies within it.
		updateDays();
		dayPicker.setValue(today.get(Calendar.DAY_OF_MONTH));
		// The year and month wheels share this listener, because a year change matters for
		// February: moving from 2024 to 2023 lowers the bound from 29 to 28, and a picked 29 drops
		// to 28.
		NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDays();
			}
		};
		yearPicker.setOnValueChangedListener(monthChange);
		monthPicker.setOnValueChangedListener(monthChange);
		// The wheel row gets a quarter of the height argument, and height is not used anywhere
		// else; width sets the window width below.
		root.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 4));

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		Button confirm = new Button(context);
		confirm.setText("确定");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The values go out as plain decimal text without zero padding, e.g. "2024", "3",
				// "7".
				callback.onResult(String.valueOf(yearPicker.getValue()), String.valueOf(monthPicker.getValue()),
						String.valueOf(dayPicker.getValue()));
				dismiss();
			}
		});
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		root.addView(buttons);
		setContentView(root);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = width;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
	}

	private static NumberPicker addWheel(Context context, LinearLayout parent, int min, int max, String label) {
		NumberPicker picker = new NumberPicker(context);
		// Keeps the picker's text field from taking focus, so values change only by scrolling the
		// wheel.
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		parent.addView(picker);
		TextView unit = new TextView(context);
		unit.setText(label);
		unit.setPadding(8, 0, 24, 0);
		parent.addView(unit);
		return picker;
	}

	/** Limits the day wheel to the length of the month picked. */
	private void updateDays() {
		Calendar c = Calendar.getInstance();
		c.clear();
		// clear() drops the time fields, so this gives the first of the chosen month (months count
		// from 0 here); getActualMaximum then yields its length, e.g. 29 for February 2024.
		c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
		dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}
}
