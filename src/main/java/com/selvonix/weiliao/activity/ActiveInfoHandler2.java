/*
 * Receives the activity-details HTTP reply and decodes its body as UTF-8. It hands the text to the
 * ActiveInfoActivity's handler as a what=1 message. A network failure or a decode error is dropped
 * without feedback.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/** 请求活动详情处理器 */
class ActiveInfoHandler2 extends AsyncHttpResponseHandler {
	final ActiveInfoActivity activity;
	
	ActiveInfoHandler2(final ActiveInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Do nothing.
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String result = new String(responseBody, "utf-8");
			Message msg = new Message();
			msg.what = 1;
			msg.obj = result;
			// The text goes through the activity's handler, so it is processed there and not
			// inside this HTTP callback.
			activity.handler.sendMessage(msg);
			LogUtils.logInfo(result);
		} catch (UnsupportedEncodingException ignored) {
		}
	}
}
