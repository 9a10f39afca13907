/*
 * Steps a WheelView's scroll animation: each message advances the shared scroller, applies the
 * change since the last Y through doScroll, and reposts the same code until the scroller finishes.
 * The code then picks the ending: 0 calls finishScrolling, any other calls finishJustify.
 */
package com.selvonix.weiliao.view;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler {

	final WheelView wheelView;

	WheelScrollHandler(WheelView wheel) {
		wheelView = wheel;
	}

	@Override
	public void handleMessage(Message msg) {
		wheelView.scroller.computeScrollOffset();
		int currY = wheelView.scroller.getCurrY();
		int delta = wheelView.lastScrollY - currY;
		wheelView.lastScrollY = currY;
		if( delta != 0) {
			wheelView.doScroll(delta);
		}

		// scrolling is not finished when it comes to final Y
		// so, finish it manually
		if( Math.abs(currY - wheelView.scroller.getFinalY()) < 1) {
			currY = wheelView.scroller.getFinalY();
			wheelView.scroller.forceFinished(true);
		}
		if( !wheelView.scroller.isFinished()) {
			wheelView.messageHandler.sendEmptyMessage(msg.what);
		} else if( msg.what == 0) {
			wheelView.finishScrolling();
		} else {
			wheelView.finishJustify();
		}
	}
}
