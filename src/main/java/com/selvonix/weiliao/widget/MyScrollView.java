/*
 * Passes each scroll position change on to one MyScrollListener, with this view as the source,
 * after the ScrollView has handled it.
 */
package com.selvonix.weiliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.selvonix.weiliao.listener.MyScrollListener;

/**
 * A ScrollView that tells its listener about every scroll change.
 */
public class MyScrollView extends ScrollView {

	private MyScrollListener scrollViewListener;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(MyScrollListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// With no listener set, changes go nowhere; a later setScrollViewListener replaces the
		// earlier listener.
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}
}
