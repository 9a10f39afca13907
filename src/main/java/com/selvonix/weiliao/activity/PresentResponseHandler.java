/*
 * Handles the HTTP reply for a gift-related request made from ActiveActivity. On a JSON status of
 * "200", type "0" opens PresentRecordActivity and type "1" opens RecommendMoneyActivity, each with
 * the raw JSON as an extra and the in_up/out_up transition. Any other status, a network failure,
 * or a decode or parse error shows the same retry toast.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PresentResponseHandler extends AsyncHttpResponseHandler {
	final ActiveActivity activity;
	/**
	 * type picks the screen to open on success; values other than "0" and "1" open nothing and
	 * show no toast.
	 */
	final String type;
	PresentResponseHandler(final ActiveActivity activity, final String type) { 
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onFailure(final int statusCode, final Header[] headers, final byte[] responseBody, final Throwable error) {
		if (!this.activity.isFinishing()) {
			
		}
		// The toast is shown whether or not the activity is finishing.
		MToast.show(this.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers, final byte[] responseBody) {
		try {
			// The body is decoded as UTF-8. Decoding and JSON errors end in the catch,
			// which shows the network toast.
			String json = new String(responseBody, "utf-8");
			LogUtils.logInfo("====" + json);
			LogUtils.logInfo(json);

			if (!this.activity.isFinishing()) {

			}
			JSONObject root = new JSONObject(json);
			String status = root.optString("status");

			if ("200".equals(status)) {
				if ("0".equals(this.type)) {
					Intent present_record_intent = new Intent();

					present_record_intent.setClass(this.activity,
							PresentRecordActivity.class);
					present_record_intent.putExtra("present_record", json);
					this.activity.startActivity(present_record_intent);

					// overridePendingTransition comes right after startActivity, so the new screen
					// opens with these animations.
					this.activity.overridePendingTransition(R.anim.in_up, R.anim.out_up);
				} else if ("1".equals(this.type)) {
					Intent detle_intent = new Intent();

					detle_intent.setClass(this.activity, RecommendMoneyActivity.class);
					detle_intent.putExtra("myearn_profit", json);
					this.activity.startActivity(detle_intent);

					this.activity.overridePendingTransition(R.anim.in_up, R.anim.out_up);
				}
			} else {
				MToast.show(this.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
			}
		} catch (UnsupportedEncodingException | JSONException cause) {
			MToast.show(this.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
		}
	}
}
