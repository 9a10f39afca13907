/*
 * Adapts socket callbacks for NetGameMoreActivity. Each coded response is wrapped in a
 * NetGameMoreResponseRunnable and run on the UI thread. The hex-string callback does nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class NetGameMoreSocketResponse implements ISocketResponse {

	final NetGameMoreActivity activity;

	NetGameMoreSocketResponse(NetGameMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(int code, String responseString) {
		activity.runOnUiThread(new NetGameMoreResponseRunnable(this, responseString, code));

	}

	@Override
	public void onSocketResponse(String hexString) {

	}

}
