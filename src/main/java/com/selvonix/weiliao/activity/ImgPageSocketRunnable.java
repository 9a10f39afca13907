/*
 * UI-thread task for one socket message on the image viewer that carries a code. It dispatches
 * through LoginUtils only once the activity's created flag is set, and otherwise drops the
 * message.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

/**
 * 图片Page
 */
class ImgPageSocketRunnable implements Runnable {
	final ImgPageSocketListener listener;
	final String message;
	final int type;

	ImgPageSocketRunnable(ImgPageSocketListener listener, String message, int type) {
		this.listener = listener;
		this.message = message;
		this.type = type;

	}

	@Override
	public void run() {
		if (listener.activity.created)
			LoginUtils.dispatchMessage(listener.activity, message, type);
	}
}
