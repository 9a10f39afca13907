/*
 * Switches the networked board between flag mode and open mode and redraws it so unopened cells
 * show the matching icon. It does nothing before gridAdapter exists.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;

class ToggleModeListener implements View.OnClickListener {
	final SaoLeiNetActivity activity;

	ToggleModeListener(SaoLeiNetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 模式切换
		if (activity.gridAdapter != null) {
			if (activity.gridAdapter.flagMode) {
				activity.gridAdapter.flagMode = false;
				activity.gridAdapter.notifyDataSetChanged();
			} else {
				activity.gridAdapter.flagMode = true;
				activity.gridAdapter.notifyDataSetChanged();
			}
		}
	}
}
