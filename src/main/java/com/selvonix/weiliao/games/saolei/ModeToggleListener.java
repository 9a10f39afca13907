/*
 * Switches the single-player board between flag mode and open mode and redraws it so unopened
 * cells show the matching icon. It does nothing before boardAdapter exists.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;

class ModeToggleListener implements View.OnClickListener {
	final SaoLeiActivity activity;

	ModeToggleListener(SaoLeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 模式切换
		if (activity.boardAdapter != null) {
			if (activity.boardAdapter.flagMode) {
				activity.boardAdapter.flagMode = false;
				activity.boardAdapter.notifyDataSetChanged();
			} else {
				activity.boardAdapter.flagMode = true;
				activity.boardAdapter.notifyDataSetChanged();
			}
		}
	}
}
