/*
 * Socket listener for the recommend-money screen. The callback that carries a status moves to the
 * UI thread through RecommendMoneyResponseTask; the single-argument callback does nothing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class RecommendMoneySocketResponse implements ISocketResponse {

	final RecommendMoneyActivity activity;

	RecommendMoneySocketResponse(RecommendMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(String response) {

	}

	@Override
	public void onSocketResponse(final int status, final String response) {
		activity.runOnUiThread(new RecommendMoneyResponseTask(this, response, status));
	}
}
