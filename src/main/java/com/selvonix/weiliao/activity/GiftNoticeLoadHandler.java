/*
 * Receives the reply to a gift notice list request. Both outcomes store the request's elapsed time
 * in the activity's lastTime, with a floor of 500 ms. A failure uses that delay before stopping
 * the list's loading indicators. A success hands the UTF-8 body to the activity's message handler
 * as message 2.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 礼品通知加载
 */
class GiftNoticeLoadHandler extends AsyncHttpResponseHandler {
	
	final long startTime;
	final String tag;
	final GiftNoticeActivity activity;

	GiftNoticeLoadHandler(GiftNoticeActivity activity, long startTime, String tag) {
		this.activity = activity;
		this.startTime = startTime;
		this.tag = tag;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.lastTime = System.currentTimeMillis() - startTime;
		// For example, a reply after 120 ms gives 500, and one after 800 ms keeps 800.
		if (activity.lastTime < 500) {
			activity.lastTime = 500;
		}
		activity.listView.postDelayed(new GiftNoticeStopRunnable(this), activity.lastTime);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		activity.lastTime = System.currentTimeMillis() - startTime;
		if (activity.lastTime < 500) {
			activity.lastTime = 500;
		}
		try {
			String content = new String(responseBody, "utf-8");
			Message message = new Message();
			message.what = 2;
			message.obj = content;
			// Stored before sending so handleMessage pairs this tag with this response.
			activity.pendingTag = tag;
			activity.messageHandler.sendMessage(message);
		} catch (Exception e) {
		}
	}
}
