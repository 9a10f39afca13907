/*
 * A ViewPager whose swiping can be switched off: while scrollable is false, hover and touch
 * interception and touch handling return false, so the pager neither steals nor consumes gestures.
 */
package com.selvonix.weiliao.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseViewPager(Context context) {
		super(context);
	}

	/**
	 * Starts true, so paging works until setScrollable(false) is called.
	 */
	private boolean scrollable = true;

	@Override
	public boolean onInterceptHoverEvent(MotionEvent event) {
		if (scrollable) {
			return super.onInterceptHoverEvent(event);
		} else {
			return false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return scrollable && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scrollable && super.onTouchEvent(event);
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

}
