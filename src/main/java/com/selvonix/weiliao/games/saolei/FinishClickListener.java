/*
 * Click handler that closes the single-player game activity with finish and does no other cleanup.
 */
package com.selvonix.weiliao.games.saolei;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final SaoLeiActivity activity;

	FinishClickListener(SaoLeiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 退出游戏。
		activity.finish();
	}
}
