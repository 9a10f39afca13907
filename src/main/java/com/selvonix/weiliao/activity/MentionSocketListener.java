/*
 * Posts coded socket data to MentionActivity's UI thread through MentionSocketRunnable;
 * status-only callbacks are ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class MentionSocketListener implements ISocketResponse {
	final MentionActivity activity;
	
	MentionSocketListener(final MentionActivity activity) { this.activity = activity; }

	@Override
	public void onSocketResponse(final int code, final String data) {
		this.activity.runOnUiThread(new MentionSocketRunnable(this, data, code));
	}

	@Override
	public void onSocketResponse(final String status) {}
}
