package com.selvonix.weiliao.activity;

import android.view.View;

class ActiveInfoClickListener implements View.OnClickListener {
	final ActiveInfoActivity activity;

	ActiveInfoClickListener(ActiveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitInfo();
	}
}
