/*
 * Closes the image viewer's friend dialog when the view it is attached to is clicked.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

/**
 * 图片Page
 */
class ImgPageDismissClickListener implements View.OnClickListener {
	final ImgPageActivity activity;
	ImgPageDismissClickListener(ImgPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.friendDialog.dismiss();
	}
}
