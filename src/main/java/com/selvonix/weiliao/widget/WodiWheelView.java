package com.selvonix.weiliao.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. offset blank rows sit above and below the items, so that the
 * middle row of the 2 * offset + 1 visible rows can hold any item. When scrolling stops, the
 * wheel snaps to a row and reports the item in the middle.
 */
public class WodiWheelView extends ScrollView {

	/** Told the index and text of the item in the middle row each time the wheel settles. */
	public static abstract class OnWheelViewListener {
		public void onSelected(int selectedIndex, String item) {
		}
	}

	private final LinearLayout container;
	private final List<String> items = new ArrayList<String>();
	private int offset = 1;
	private int displayCount = 3;
	private int selectedIndex = 0;
	private int itemHeight = 0;
	private OnWheelViewListener onWheelViewListener;
	private final Runnable settleCheck = new Runnable() {
		private int lastScrollY = -1;

		@Override
		public void run() {
			int y = getScrollY();
			if (y != lastScrollY) {
				lastScrollY = y;
				postDelayed(this, 50);
				return;
			}
			lastScrollY = -1;
			settle();
		}
	};

	public WodiWheelView(Context context) {
		this(context, null);
	}

	public WodiWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		addView(container);
		itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Exactly displayCount rows high.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(itemHeight * displayCount, MeasureSpec.EXACTLY));
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	/** Moves the wheel so that the item at position is in the middle row. */
	public void setSeletion(final int position) {
		selectedIndex = position;
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, selectedIndex * itemHeight);
			}
		});
	}

	public void setItems(List<String> list) {
		items.clear();
		items.addAll(list);
		displayCount = offset * 2 + 1;
		container.removeAllViews();
		for (int i = 0; i < offset; i++) {
			container.addView(createRow(""));
		}
		for (String item : items) {
			container.addView(createRow(item));
		}
		for (int i = 0; i < offset; i++) {
			container.addView(createRow(""));
		}
		requestLayout();
		refreshRows();
		scrollTo(0, selectedIndex * itemHeight);
	}

	public void setOnWheelViewListener(OnWheelViewListener l) {
		onWheelViewListener = l;
	}

	private TextView createRow(String text) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
		tv.setGravity(Gravity.CENTER);
		tv.setSingleLine(true);
		tv.setTextSize(18);
		tv.setText(text);
		return tv;
	}

	/** Marks the middle row: dark text there, grey text in the others. */
	private void refreshRows() {
		for (int i = 0; i < container.getChildCount(); i++) {
			TextView tv = (TextView) container.getChildAt(i);
			tv.setTextColor(i == selectedIndex + offset ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (itemHeight > 0 && !items.isEmpty()) {
			selectedIndex = Math.max(0, Math.min(items.size() - 1, (t + itemHeight / 2) / itemHeight));
			refreshRows();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			removeCallbacks(settleCheck);
		}
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			removeCallbacks(settleCheck);
			postDelayed(settleCheck, 50);
		}
		return super.onTouchEvent(ev);
	}

	private void settle() {
		if (itemHeight == 0 || items.isEmpty()) {
			return;
		}
		smoothScrollTo(0, selectedIndex * itemHeight);
		if (onWheelViewListener != null) {
			onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
		}
	}
}
