/*
 * GridView whose height spec depends on the static MainActivity.instance and its unreadCount
 * field.
 */
package com.selvonix.weiliao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.selvonix.weiliao.activity.MainActivity;

/**
 * 继承Gridview 实现用于listview
 * 
 */
public class MGridView extends GridView {

	public MGridView(Context context) {
		super(context);
	}

	public MGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without an instance, height uses AT_MOST with Integer.MAX_VALUE >> 2, so the grid can
		// report the height of all its rows.
		if (MainActivity.instance != null) {
			if (MainActivity.instance.unreadCount != 0) {
				int expandSpec = MeasureSpec.makeMeasureSpec(
						Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
				// A nonzero unreadCount is passed unchanged as the height spec.
				super.onMeasure(widthMeasureSpec, MainActivity.instance.unreadCount);
			} else {
				int expandSpec = MeasureSpec.makeMeasureSpec(
						Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
				// The spec is stored back, so the next measure takes the branch above.
				MainActivity.instance.unreadCount = expandSpec;
				super.onMeasure(widthMeasureSpec, expandSpec);
			}
		} else {
			int expandSpec = MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);

		}
		
	}

}
