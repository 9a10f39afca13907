/*
 * ListView measured with an AT_MOST height of Integer.MAX_VALUE >> 2, so it takes the height of
 * all its items rather than scrolling; width is measured as given.
 */
package com.selvonix.weiliao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListViewNoScroll1 extends ListView {

	public MyListViewNoScroll1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListViewNoScroll1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
