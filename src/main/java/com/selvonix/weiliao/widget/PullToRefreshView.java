/*
 * Turns vertical drags on the wrapped child into a pull-down header and a pull-up footer by
 * changing one value, the header's top margin. onInterceptTouchEvent takes over a drag only when
 * the child is at its top (pulling down) or its end (pulling up) and the matching listener is set.
 * onTouchEvent then moves the margin, and on release either starts a refresh or load through the
 * listener or springs back. While refreshing is set, all touches are swallowed until a complete
 * method clears it.
 */
package com.selvonix.weiliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A vertical layout around one scrolling child (a list, grid or ScrollView). Pulling the child
 * down at its top shows a header and refreshes; pulling it up at its end shows a footer and loads
 * more. Each ends with onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * Finger travel is divided by this, so 90 px of drag moves the margin 50 px.
	 */
	private static final float DRAG_RATE = 1.8f;
	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	/**
	 * 60 dp in pixels, the height of both header and footer; at density 2 it is 120 px.
	 */
	private final int barHeight;
	private TextView headerView;
	private TextView footerView;
	private View contentView;
	private int lastY;
	private int pullState = PULL_NONE;
	private boolean refreshing = false;
	private OnHeaderRefreshListener headerRefreshListener;
	private OnFooterRefreshListener footerRefreshListener;

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	public PullToRefreshView(Context context) {
		super(context);
		barHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		init(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		barHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setText("下拉刷新");
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
		// A negative top margin equal to its own height starts the header just above the visible
		// area.
		lp.topMargin = -barHeight;
		addView(headerView, 0, lp);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setText("上拉加载更多");
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Added here, after the inflated children, so the footer comes last and the order is
		// header, content, footer, with the content at index 1. With no inflated child,
		// contentView stays null and both edge checks report true.
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
		if (getChildCount() > 2) {
			contentView = getChildAt(1);
		}
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener l) {
		headerRefreshListener = l;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener l) {
		footerRefreshListener = l;
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
		headerView.setText("下拉刷新");
		setHeaderTopMargin(-barHeight);
	}

	public void onFooterRefreshComplete() {
		refreshing = false;
		footerView.setText("上拉加载更多");
		// The footer is revealed by pushing the header margin below -barHeight, so finishing a
		// load restores that same margin.
		setHeaderTopMargin(-barHeight);
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		lp.topMargin = topMargin;
		headerView.setLayoutParams(lp);
	}

	private boolean contentAtTop() {
		if (contentView instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) contentView;
			if (list.getChildCount() == 0) {
				return true;
			}
			// A list is at its top when its first item is visible and not scrolled under the top
			// padding; an empty list counts as being at its top.
			return list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		return contentView == null || contentView.getScrollY() == 0;
	}

	private boolean contentAtEnd() {
		if (contentView instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) contentView;
			if (list.getChildCount() == 0) {
				return true;
			}
			View last = list.getChildAt(list.getChildCount() - 1);
			return list.getLastVisiblePosition() == list.getCount() - 1
					&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		if (contentView instanceof ScrollView) {
			ScrollView scroll = (ScrollView) contentView;
			View child = scroll.getChildAt(0);
			// A ScrollView is at its end when the visible bottom reaches its child's height; any
			// other kind of child is treated as always at its end.
			return child == null || scroll.getScrollY() + scroll.getHeight() >= child.getHeight();
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastY;
			// lastY is not updated here, so deltaY is measured from the down point; moves under 8
			// px are left to the child.
			if (refreshing || Math.abs(deltaY) < 8) {
				break;
			}
			if (deltaY > 0 && headerRefreshListener != null && contentAtTop()) {
				pullState = PULL_DOWN;
				return true;
			}
			if (deltaY < 0 && footerRefreshListener != null && contentAtEnd()) {
				pullState = PULL_UP;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (refreshing) {
			return true;
		}
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastY;
			lastY = y;
			// Example at barHeight 120: the header starts at -120, and 216 px of downward drag
			// raises it to 0, where the release text appears. Pulling up, the margin cannot rise
			// above -120 and reaches -240 after 216 px of upward drag, revealing the footer.
			int topMargin = getHeaderTopMargin() + (int) (deltaY / DRAG_RATE);
			if (pullState == PULL_DOWN) {
				topMargin = Math.max(topMargin, -barHeight);
				setHeaderTopMargin(topMargin);
				headerView.setText(topMargin >= 0 ? "松开刷新" : "下拉刷新");
			} else if (pullState == PULL_UP) {
				topMargin = Math.min(topMargin, -barHeight);
				setHeaderTopMargin(topMargin);
				footerView.setText(topMargin <= -2 * barHeight ? "松开加载" : "上拉加载更多");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int margin = getHeaderTopMargin();
			// A release past the threshold pins the bar fully shown, sets refreshing and calls the
			// listener; a release short of it springs back to -barHeight.
			if (pullState == PULL_DOWN && margin >= 0) {
				refreshing = true;
				setHeaderTopMargin(0);
				headerView.setText("正在刷新...");
				headerRefreshListener.onHeaderRefresh(this);
			} else if (pullState == PULL_UP && margin <= -2 * barHeight) {
				refreshing = true;
				setHeaderTopMargin(-2 * barHeight);
				footerView.setText("正在加载...");
				footerRefreshListener.onFooterRefresh(this);
			} else {
				setHeaderTopMargin(-barHeight);
			}
			pullState = PULL_NONE;
			break;
		}
		return true;
	}
}
