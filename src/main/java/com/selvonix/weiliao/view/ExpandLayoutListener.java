package com.selvonix.weiliao.view;

import android.view.ViewTreeObserver;

/**
 * Runs once, after the main button takes its open image: moves it so its centre stays where the
 * closed button's centre was.
 */
class ExpandLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final SuspendButtonLayout layout;
	final float oldWidth;
	final float oldHeight;

	ExpandLayoutListener(SuspendButtonLayout layout, float oldWidth, float oldHeight) {
		this.layout = layout;
		this.oldWidth = oldWidth;
		this.oldHeight = oldHeight;
	}

	@Override
	public void onGlobalLayout() {
		layout.mainButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		layout.mainButton.setX(layout.mainButton.getX() + (oldWidth - layout.mainButton.getWidth()) / 2f);
		layout.mainButton.setY(layout.mainButton.getY() + (oldHeight - layout.mainButton.getHeight()) / 2f);
	}
}
