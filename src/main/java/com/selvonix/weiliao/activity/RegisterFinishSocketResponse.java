/*
 * Socket listener for the registration-finish screen. The status-carrying callback posts a
 * LoginResponseTask to the UI thread; the single-argument callback does nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

/**
 * <p>
 * Description:注册完后登陆消息的回调的接收.
 * <p/>
 */
class RegisterFinishSocketResponse implements ISocketResponse {

	final RegisterFinish activity;

	RegisterFinishSocketResponse(RegisterFinish activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(String response) {

	}

	@Override
	public void onSocketResponse(final int status, final String response) {
		activity.runOnUiThread(new LoginResponseTask(this, response, status));
	}
}
