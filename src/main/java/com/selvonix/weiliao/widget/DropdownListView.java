/*
 * Grows a zero-height header row as the finger drags down while the list is at its top. On release
 * the header either snaps shut or, once past triggerHeight, stays open, shows a loading text and
 * calls the refresh listener. Further pulls are ignored until onRefreshCompleteHeader folds the
 * header away.
 */
package com.selvonix.weiliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A chat list that loads earlier messages when pulled down at its top. The header is a real
 * header row (position 0).
 */
public class DropdownListView extends ListView {

	/**
	 * Finger travel is divided by this, so a 90px drag adds 50px of header. Each move is cut to
	 * whole pixels, which means a step under 1.8px adds nothing.
	 */
	private static final float DRAG_RATE = 1.8f;

	private final int triggerHeight;
	private LinearLayout headerView;
	private TextView headerText;
	private OnRefreshListenerHeader refreshListener;
	private boolean refreshing = false;
	/**
	 * -1 means no drag is under way; it is set on down and cleared when the gesture ends.
	 */
	private float lastY = -1;
	private int headerHeight = 0;

	public interface OnRefreshListenerHeader {
		void onRefresh();
	}

	public DropdownListView(Context context) {
		super(context);
		triggerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		init(context);
	}

	public DropdownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		triggerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		init(context);
	}

	private void init(Context context) {
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setText("下拉加载更多");
		headerView.addView(headerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, triggerHeight));
		headerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 0));
		// Added as not selectable and with no data, so the header can't be picked as an item.
		addHeaderView(headerView, null, false);
	}

	public void setOnRefreshListenerHead(OnRefreshListenerHeader l) {
		refreshListener = l;
	}

	/** Ends a refresh started by pulling down, and folds the header away. */
	public void onRefreshCompleteHeader() {
		refreshing = false;
		headerText.setText("下拉加载更多");
		setHeaderHeight(0);
	}

	private void setHeaderHeight(int height) {
		headerHeight = Math.max(height, 0);
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView.getLayoutParams();
		lp.height = headerHeight;
		headerView.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A move that arrives without a down just becomes the new start point.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Once the header is open, upward moves shrink it too, clamped at 0 by
			// setHeaderHeight. setSelection(0) keeps the list pinned at the top, and returning
			// true stops the list itself from scrolling while the header is dragged.
			if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || deltaY > 0)) {
				setHeaderHeight(headerHeight + (int) (deltaY / DRAG_RATE));
				headerText.setText(headerHeight >= triggerHeight ? "松开加载" : "下拉加载更多");
				setSelection(0);
				return true;
			}
			break;
		// Up, cancel and every other action end the drag.
		default:
			lastY = -1;
			if (!refreshing && headerHeight > 0) {
				// With 50dp at density 2, a header pulled to 100px or more starts a refresh and
				// stays 100px high until onRefreshCompleteHeader.
				if (headerHeight >= triggerHeight) {
					refreshing = true;
					headerText.setText("正在加载...");
					setHeaderHeight(triggerHeight);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
