/*
 * Processes the send-code reply. On status 200 it disables the send button, changes its background
 * and starts a countdown with 120. On 422 or 429 it shows the server's info text.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.GetWidget;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the send-code reply. The dialog is dismissed on failure and after every reply.
 */
class RegisterResponseHandler extends AsyncHttpResponseHandler {
	final Dialog dialog;
	final RegisterActivity activity;

	RegisterResponseHandler(RegisterActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
	                      Throwable throwable) {
		dialog.dismiss();

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
		try {
			String responseText = new String(bytes, "utf-8");
			JSONObject jsonObject = new JSONObject(responseText);
			LogUtils.logInfo(responseText);
			// The status comes from ApiConfig.parseStatus on the raw text, while info is read from
			// the JSONObject. Because that JSONObject is parsed first, malformed JSON goes to the
			// catch before any status check.
			String status = ApiConfig.parseStatus(responseText);
			if ("200".equals(status)) {
				activity.sendCodeButton.setEnabled(false);
				activity.sendCodeButton
						.setBackgroundResource(R.drawable.nearby_button2);
				LogUtils.logInfo("====register==" + responseText);
				activity.startCountDown(120);
			} else if ("422".equals(status)) {
				GetWidget.tip(activity, jsonObject.optString("info")).show();

			} else if ("429".equals(status)) {
				GetWidget.tip(activity, jsonObject.optString("info")).show();

			}
			// Any other status shows nothing and leaves the button as it was.
			dialog.dismiss();
		} catch (UnsupportedEncodingException | JSONException e) {
			dialog.dismiss();
		}

	}
}
