/*
 * Turns touch gestures into WheelView scrolling by writing the wheel's fields and driving its
 * scroller directly. A drag scrolls at once, a fling starts the scroller and hands off to the
 * wheel's message loop, and a touch-down halts a running scroll.
 */
package com.selvonix.weiliao.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WheelView wheelView;

	WheelGestureListener(WheelView wheel) {
		wheelView = wheel;
	}

	@Override
	public boolean
		onDown(MotionEvent e)
	{
		boolean handled;
		if( wheelView.isScrolling) {
			wheelView.scroller.forceFinished(true);
			wheelView.stopScrolling();
			handled = true;
		} else {
			handled = false;
		}
		return handled;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheelView.lastScrollY = wheelView.currentItem * wheelView.getItemHeight() + wheelView.scrollOffset;
		// Cyclic wheels fling between -MAX_VALUE and MAX_VALUE, so they never reach an edge.
		int maxY = (wheelView.cyclic? Integer.MAX_VALUE : wheelView.adapter.getItemsCount() * wheelView.getItemHeight());
		int minY = (wheelView.cyclic? -maxY : 0);
		wheelView.scroller.fling(0, wheelView.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		// Message code 0 makes the handler end with finishScrolling rather than finishJustify.
		wheelView.setNextMessage(0);
		return true;
	}

	// Scrolling listener
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		wheelView.startScrolling();
		wheelView.doScroll((int)-distanceY);
		return true;
	}

}
