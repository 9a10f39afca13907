/*
 * HTTP callback for the recommend-friend list request. Both outcomes store the time since
 * startTime in activity.refreshDelay, with a floor of 500 ms. On failure it uses that delay to
 * post a task that stops the list's refresh. On success it sends the response text to
 * friendHandler as message 2 and records the request key as pushType.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class RecommendFriendResponseHandler extends AsyncHttpResponseHandler {
	final String key;
	final long startTime;
	final RecommendFriendAcitivity activity;

	RecommendFriendResponseHandler(final RecommendFriendAcitivity activity,
	                               final long startTime, final String key) {
		this.activity = activity;

		this.startTime = startTime;
		this.key = key;
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers, final byte[] responseBody,
	                      final Throwable error) {
		// Example: a reply 200 ms after the start gives 200, which is raised to 500, so the
		// refresh indicator stays visible for at least half a second.
		activity.refreshDelay = System.currentTimeMillis() - startTime;

		// 刷新太快,需要等待一下.
		if (activity.refreshDelay < 500)
			activity.refreshDelay = 500;

		activity.listView.postDelayed(new StopRefreshTask(this), activity.refreshDelay);
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
		activity.refreshDelay = System.currentTimeMillis() - startTime;

		// 刷新太快,需要等待一下.
		if (activity.refreshDelay < 500)
			activity.refreshDelay = 500;

		try {
			// If decoding fails, the exception is swallowed and no message is sent.
			final String responseText = new String(responseBody, "utf-8");

			final Message message = new Message();
			message.what = 2;
			message.obj = responseText;
			activity.pushType = key;
			activity.friendHandler.sendMessage(message);

		} catch (final Exception e) {
		}
	}

}
