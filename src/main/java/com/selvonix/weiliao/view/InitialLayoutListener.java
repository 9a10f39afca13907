package com.selvonix.weiliao.view;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Runs once, after the first layout: puts the main button at the left edge, a radius down from
 * the top, and stacks the hidden menu items centred under it.
 */
class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final SuspendButtonLayout layout;

	InitialLayoutListener(SuspendButtonLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onGlobalLayout() {
		layout.mainButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		float x = 0;
		float y = layout.radius;
		layout.mainButton.setX(x);
		layout.mainButton.setY(y);
		for (ImageView item : layout.menuButtons) {
			item.setX(x + (layout.mainButton.getWidth() - item.getWidth()) / 2f);
			item.setY(y + (layout.mainButton.getHeight() - item.getHeight()) / 2f);
			item.setVisibility(android.view.View.INVISIBLE);
		}
	}
}
