package com.selvonix.weiliao.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

/**
 * Ends a menu animation. For the expand and collapse animations (togglesMenu true) it moves the
 * state on: expanding (3) becomes open (1), and collapsing (2) becomes closed (0) with the items
 * hidden; the listener is told the new state.
 */
class AnimationEndListener extends AnimatorListenerAdapter {

	final SuspendButtonLayout layout;
	final boolean togglesMenu;

	AnimationEndListener(SuspendButtonLayout layout, boolean togglesMenu) {
		this.layout = layout;
		this.togglesMenu = togglesMenu;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (!togglesMenu) {
			return;
		}
		if (layout.state == 3) {
			layout.state = 1;
		} else if (layout.state == 2) {
			layout.state = 0;
			for (ImageView item : layout.menuButtons) {
				item.setVisibility(View.INVISIBLE);
			}
		} else {
			return;
		}
		if (layout.suspendListener != null) {
			layout.suspendListener.onMenuOpen(layout.state);
		}
	}
}
