/*
 * Handles one PK-record request tagged with its type and start time. Both outcomes set loadDelay
 * to the elapsed time, with a minimum of 500 ms. A failure stops the list's loading after that
 * delay. A success hands the UTF-8 body to the activity's handler as message 2.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class PkDataResponseHandler extends AsyncHttpResponseHandler {
	final PKDataActivity activity;
	final long requestTime;
	final String requestType;

	PkDataResponseHandler(PKDataActivity pkDataActivity, long startTime,  String tag) {
		this.activity = pkDataActivity;
		this.requestTime = startTime;
		this.requestType =tag;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		// For example, a failure after 120 ms gives 500, and one after 800 ms gives 800; the stop
		// is then posted that many ms later.
		activity.loadDelay = System.currentTimeMillis() - requestTime;
		if (activity.loadDelay < 500) {
			activity.loadDelay = 500;
		}
		activity.listView.postDelayed(new StopLoadMoreRunnable2(this), activity.loadDelay);
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		activity.loadDelay = System.currentTimeMillis() - requestTime;
		if (activity.loadDelay < 500) {
			activity.loadDelay = 500;
		}
		try {
			String res = new String(arg2, "utf-8");
			Message msg = new Message();
			msg.what = 2;
			msg.obj = res;
			// The tag is stored before the message is sent, so the handler reads this request's
			// type.
			activity.lastRequestType = requestType;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
		}
	}
}
