package com.selvonix.weiliao.view;

import android.view.View;

/**
 * Tells the layout's listener which menu item (1-based) was tapped.
 */
class MenuClickListener implements View.OnClickListener {

	final SuspendButtonLayout layout;
	final int item;

	MenuClickListener(SuspendButtonLayout layout, int item) {
		this.layout = layout;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (layout.suspendListener != null) {
			layout.suspendListener.onMenuItemSelected(item);
		}
	}
}
