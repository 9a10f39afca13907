/*
 * Socket callback for the image viewer. Each message that carries a code is posted to the UI
 * thread for dispatch, and codeless messages are dropped.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

/**
 * 图片Page
 */
class ImgPageSocketListener implements ISocketResponse {
	final ImgPageActivity activity;
	ImgPageSocketListener(ImgPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(int code, final String message) {
		activity.runOnUiThread(new ImgPageSocketRunnable(this, message, code));
	}

	@Override
	public void onSocketResponse(String message) {
	}
}
