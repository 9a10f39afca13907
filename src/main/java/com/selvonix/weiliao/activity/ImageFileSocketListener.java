/*
 * Socket callback for the image folder screen. Each message that carries a code is posted to the
 * UI thread for the shared login dispatch, and codeless messages are ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

/**
 * 图片文件夹
 */
class ImageFileSocketListener implements ISocketResponse {
	final ImageFileActivity activity;
	ImageFileSocketListener(ImageFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(int code, final String message) {
		activity.runOnUiThread(new ImageFileSocketRunnable(this, message, code));
	}

	@Override
	public void onSocketResponse(String message) {
	}
}
