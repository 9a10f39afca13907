/*
 * Opens the medal dialog for a tapped row of the my-medals list.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 我的勋章界面条目点击事件监听
 */
class HonorMedalItemClickListener implements AdapterView.OnItemClickListener {
	final HonorMedalMyActivity activity;
	HonorMedalItemClickListener(HonorMedalMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions are shifted by 2 before they reach showHonorDialog, so row 0 opens index 2
		// and row 3 opens index 5.
		activity.showHonorDialog(position + 2);
	}
}
