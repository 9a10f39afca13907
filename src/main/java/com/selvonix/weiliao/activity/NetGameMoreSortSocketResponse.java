/*
 * Socket callback for NetGameMoreSortActivity. Coded messages move onto the UI thread through
 * NetGameMoreSortResponseRunnable, and hex-string callbacks are ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class NetGameMoreSortSocketResponse implements ISocketResponse {

	final NetGameMoreSortActivity activity;
	
	NetGameMoreSortSocketResponse( NetGameMoreSortActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSocketResponse(int code, String recString) {
		activity.runOnUiThread(new NetGameMoreSortResponseRunnable(this, recString, code));

	}

	@Override
	public void onSocketResponse(String hexString) {

	}

}
