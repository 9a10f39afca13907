/*
 * Handles the reply to an asynchronous HTTP request. On success it decodes the body as UTF-8, logs
 * it and clears gameActive. Failures and decoding errors leave the activity unchanged.
 */
package com.selvonix.weiliao.games.saolei;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

import com.selvonix.weiliao.utils.LogUtils;

class HttpResponseHandler extends AsyncHttpResponseHandler {
	final SaoLeiNetActivity activity;

	HttpResponseHandler(SaoLeiNetActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String response = new String(responseBody, "utf-8");
			LogUtils.logInfo(response);
			activity.gameActive = false;
		} catch (UnsupportedEncodingException e) {

		}
	}
}
