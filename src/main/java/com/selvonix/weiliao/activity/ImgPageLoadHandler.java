/*
 * Handles the friend list reply for the image viewer. On status "200" the raw body is written to
 * the file "friend", and the parsed JSON is passed to initDialog to build the friend dialog.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.FileUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片Page
 */
class ImgPageLoadHandler extends AsyncHttpResponseHandler {
	final ImgPageActivity activity;
	ImgPageLoadHandler(ImgPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String data = new String(responseBody, "utf-8");
			JSONObject jsonObject = new JSONObject(data);
			String status = jsonObject.optString("status");
			// Any other status, and any encoding or JSON error, leaves both the file and the
			// dialog untouched.
			if ("200".equals(status)) {
				FileUtils.writeFile(activity, "friend", data);
				activity.initDialog(jsonObject);
			}
		} catch (UnsupportedEncodingException | JSONException e) {
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

	}
}
