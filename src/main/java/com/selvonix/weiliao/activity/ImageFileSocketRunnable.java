/*
 * UI-thread task that holds one socket message and its code from ImageFileSocketListener. It hands
 * both, with the folder activity, to LoginUtils.dispatchMessage.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

/**
 * 图片文件夹
 */
class ImageFileSocketRunnable implements Runnable {
	final ImageFileSocketListener listener;
	final String message;
	final int type;

	ImageFileSocketRunnable(ImageFileSocketListener listener, String message, int type) {
		this.listener = listener;
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		LoginUtils.dispatchMessage(listener.activity, message, type);
	}
}
