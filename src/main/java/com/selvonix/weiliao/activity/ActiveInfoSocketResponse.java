/*
 * Passes socket callbacks to ActiveInfoActivity. Each coded response is posted to the UI thread as
 * an ActiveInfoResponseRunnable. The single-string callback does nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class ActiveInfoSocketResponse implements ISocketResponse {

	final ActiveInfoActivity activity;

    ActiveInfoSocketResponse(ActiveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(int code, String message) {
		activity.runOnUiThread(new ActiveInfoResponseRunnable(this, message, code));
	}

	@Override
	public void onSocketResponse(String message) {

	}

}
