/*
 * Finishes PKDataActivity whenever the attached view is clicked; the click does nothing else.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {

	final PKDataActivity activity;

	CloseActivityClickListener(PKDataActivity pkDataActivity) {
		this.activity = pkDataActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
