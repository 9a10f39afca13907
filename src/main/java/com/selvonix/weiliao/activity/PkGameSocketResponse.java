/*
 * Socket callbacks for NetPKGameActivity. Flagged messages reach the UI thread through
 * PkGameResponseRunnable. A status string of "1" ends the activity with result 103, and other
 * status strings are ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class PkGameSocketResponse implements ISocketResponse {

	final NetPKGameActivity activity;

	PkGameSocketResponse(NetPKGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(int flag, String recString) {
		activity.runOnUiThread(new PkGameResponseRunnable(this, flag, recString));
	}

	@Override
	public void onSocketResponse(String statusCode) {
		if ("1".equals(statusCode)) {
			activity.setResult(103);
			activity.finish();
		}
	}

}
