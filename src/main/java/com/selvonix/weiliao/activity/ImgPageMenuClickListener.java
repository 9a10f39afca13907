/*
 * Handles the image viewer's menu choice. Item 0 fetches the friend list, and item 1 saves the
 * current image on a new thread so the download stays off the UI thread.
 */
package com.selvonix.weiliao.activity;

import android.content.DialogInterface;

/**
 * 图片Page
 */
class ImgPageMenuClickListener implements DialogInterface.OnClickListener {
	final ImgPageActivity activity;
	ImgPageMenuClickListener(ImgPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.fetchFriendList();
			break;
		case 1:// save
			new Thread(new ImgPageSaveRunnable(this)).start();
			break;
		
		default:
			break;
		}
		
	}
	

}
