/*
 * Handles the profile-info reply for OtherPersonActivity. On status "200" it opens the
 * info-settings screen by its implicit action for result with request code 1. It passes the viewed
 * user id, the username and the raw JSON. Unparsable bodies and network failures show a
 * connection-error toast.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class OtherPersonInfoResponseHandler extends AsyncHttpResponseHandler {
	final OtherPersonActivity activity;

	OtherPersonInfoResponseHandler(OtherPersonActivity otherPersonActivity) {
		this.activity = otherPersonActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String json = new String(responseBody, "utf-8");
			JSONObject jo = new JSONObject(json);
			String status = jo.optString("status");
			// Status is compared as text, and optString converts a numeric 200 to "200", so both
			// forms match.
			if ("200".equals(status)) {
				Intent intent = new Intent(
						"com.selvonix.weiliao.ACTION_INFOSET");
				intent.putExtra("look_user_id", activity.lookUserId);
				intent.putExtra("username", activity.username);
				intent.putExtra("result", json);
				activity.startActivityForResult(intent, 1);
				// The slide animation applies because it is set right after the start call.
				activity.overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {
				// Non-200 shows the server's info text; a decode failure shows nothing.
				MToast.show(activity, jo.optString("info"), 1000);
			}
		} catch (UnsupportedEncodingException e) {
		} catch (JSONException e) {
			MToast.show(activity, "网络连接异常", 1000);
		}
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		MToast.show(activity, "网络连接异常", 1000);
	}
}
