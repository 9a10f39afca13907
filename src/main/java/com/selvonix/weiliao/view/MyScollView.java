/*
 * ScrollView whose computeScrollDeltaToGetChildRectOnScreen always returns 0, so focusing a child
 * or asking for a child rectangle on screen does not scroll the view.
 */
package com.selvonix.weiliao.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 防止scollview 自动回到顶部和底部
 * 
 */
public class MyScollView extends ScrollView {

	public MyScollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScollView(Context context) {
		super(context);
	}

	public MyScollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {

		return 0;
	}
}
