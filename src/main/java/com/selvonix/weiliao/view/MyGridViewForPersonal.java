/*
 * GridView whose height is always measured as AT_MOST with Integer.MAX_VALUE >> 2, a size small
 * enough to fit beside the two mode bits of a MeasureSpec, so it reports the height of all its
 * rows instead of scrolling.
 */
package com.selvonix.weiliao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridViewForPersonal extends GridView{

	public MyGridViewForPersonal(Context context) {
		super(context);
	}

	public MyGridViewForPersonal(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridViewForPersonal(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
