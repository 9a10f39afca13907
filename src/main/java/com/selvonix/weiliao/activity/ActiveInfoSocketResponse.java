package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.socket.service.ISocketResponse;

class ActiveInfoSocketResponse implements ISocketResponse {

	final ActiveInfoActivity activity;

    ActiveInfoSocketResponse(ActiveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSocketResponse(int flag, String recString) {
		// Posts to the UI thread so the dispatcher can touch the activity's views.
		activity.runOnUiThread(new ActiveInfoResponseRunnable(this, recString, flag));
	}

	@Override
	public void onSocketResponse(String hexString) {

	}

}
