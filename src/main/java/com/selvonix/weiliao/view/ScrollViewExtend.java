/*
 * ScrollView that sums horizontal and vertical finger travel since ACTION_DOWN and stops
 * intercepting while horizontal travel is larger, so mostly sideways drags stay with its children.
 */
package com.selvonix.weiliao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExtend extends ScrollView {
	private float lastX;
	private float lastY;
	private float horizontalDistance;
	private float verticalDistance;

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			horizontalDistance = verticalDistance = 0f;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();
			horizontalDistance += Math.abs(curX - lastX);
			verticalDistance += Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;
			// Example: moves of (10,3) then (2,8) total 12 against 11, so this event is left to
			// the child.
			if (horizontalDistance > verticalDistance) {
				return false;
			}
			break;
		}
		
		
		return super.onInterceptTouchEvent(ev);
	}

}
