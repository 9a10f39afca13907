/*
 * Receives socket callbacks and moves them to the UI thread. Coded data goes to
 * SocketCommandRunnable and bare status strings go to SocketStatusRunnable, both holding this
 * listener to reach MainActivity.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class MainSocketListener implements ISocketResponse {
	final MainActivity activity;
	MainSocketListener(final MainActivity activity) { this.activity = activity; }

	@Override
	public void onSocketResponse(final int code, final String data) {
		this.activity.runOnUiThread(new SocketCommandRunnable(this, code, data));
	}

	@Override
	public void onSocketResponse(final String status) { this.activity.runOnUiThread(new SocketStatusRunnable(this, status)); }
}
