/*
 * View subclass with only a three-argument constructor and no behaviour of its own.
 */
package com.selvonix.weiliao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MyListViewNoScroll extends View {

	public MyListViewNoScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
