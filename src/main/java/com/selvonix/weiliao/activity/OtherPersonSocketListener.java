/*
 * Forwards socket replies that carry an operation id to OtherPersonActivity's UI thread, where
 * OtherPersonSocketRunnable handles them; replies without an id do nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class OtherPersonSocketListener implements ISocketResponse {
	final OtherPersonActivity activity;

	OtherPersonSocketListener(OtherPersonActivity otherPersonActivity) {
		this.activity = otherPersonActivity;
	}

	@Override
	public void onSocketResponse(final int operationId, final String data) {
		activity.runOnUiThread(new OtherPersonSocketRunnable(this, data, operationId));
	}

	@Override
	public void onSocketResponse(String data) {

	}
}
