/*
 * Handles a profile lookup for another user. A reply whose status is "200" opens the other-person
 * screen through an implicit intent action. It passes the raw reply, the looked-up user id and
 * is_my_space "0". Network failures and decode or parse errors toast a connection error.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RoomChatOtherPersonHandler extends AsyncHttpResponseHandler {
	final Activity activity;
	final String userId;
	
	RoomChatOtherPersonHandler(final Activity activity, final String userId) {
		this.activity = activity;
		this.userId = userId;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		MToast.show(activity, "网络连接异常", Toast.LENGTH_SHORT);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			LogUtils.logInfo("第五步");
			String result = new String(responseBody, "utf-8");
			LogUtils.logInfo(result);
			JSONObject jsonObject = new JSONObject(result);
			if ("200".equals(jsonObject.optString("status"))) {
				Intent intent = new Intent("com.selvonix.weiliao.ACTION_OTHERPERSON");
				// The whole reply text is passed as other_result, so the opened screen receives
				// the full JSON and not selected fields.
				intent.putExtra("other_result", result);
				intent.putExtra("look_user_id", userId);
				// is_my_space travels as the string "0", not as a boolean.
				intent.putExtra("is_my_space", "0");
				activity.startActivity(intent);
			} else {
				// Non-200 replies show the server's info text. Decode or parse failures show
				// the network error text.
				MToast.show(activity, jsonObject.optString("info"), Toast.LENGTH_SHORT);
			}
		} catch (UnsupportedEncodingException | JSONException ignored) {
			MToast.show(activity, "网络连接异常", Toast.LENGTH_SHORT);
		}
	}
}
