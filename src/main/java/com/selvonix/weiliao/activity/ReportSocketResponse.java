/*
 * Moves status-carrying socket replies to the UI thread by posting a ReportResponseTask; replies
 * without a status are ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

/**
 * <p>
 * Description:收到请求响应之后的处理．
 * <p/>
 */
class ReportSocketResponse implements ISocketResponse {
	final ReportActivity activity;

	ReportSocketResponse(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(String response) {

	}

	@Override
	public void onSocketResponse(final int status, final String response) {
		activity.runOnUiThread(new ReportResponseTask(this, response, status));
	}
}
