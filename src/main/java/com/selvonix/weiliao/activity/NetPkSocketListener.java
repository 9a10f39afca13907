/*
 * Receives socket replies for NetPKListActivity and hands each one, with its operation id, to the
 * UI thread through SocketResponseRunnable6. Replies that have no operation id do nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class NetPkSocketListener implements ISocketResponse {

	final NetPKListActivity activity;

	NetPkSocketListener(NetPKListActivity netPKListActivity) {
		this.activity = netPKListActivity;
	}

	@Override
	public void onSocketResponse(String data) {

	}

	@Override
	public void onSocketResponse(final int operationId, final String data) {
		activity.runOnUiThread(new SocketResponseRunnable6(this, operationId, data));

	}

}
