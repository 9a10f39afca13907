/*
 * Handles the reply to the first registration step. The dialog is closed on any reply unless the
 * activity is finishing. Status "200" opens the continue-registration screen with the entered
 * captcha and phone number and finishes this screen. Other statuses show the server's info text.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Intent;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.GetWidget;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterNextResponseHandler extends AsyncHttpResponseHandler {
	final Dialog dialog;
	final RegisterActivity activity;

	RegisterNextResponseHandler(RegisterActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
	                      Throwable throwable) {
		// A failure only closes the dialog; no message is shown to the user.
		if (!activity.isFinishing()) {
			dialog.dismiss();
		}

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
		try {
			if (!activity.isFinishing()) {
				dialog.dismiss();
			}
			String responseText = new String(bytes, "utf-8");
			JSONObject json = new JSONObject(responseText);
			LogUtils.logInfo(responseText);
			String status = json.optString("status");
			if ("200".equals(status)) {
				Intent intent = new Intent();
				// The next screen is started by an action string, so it resolves only if an
				// activity declares that action.
				intent.setAction("com.selvonix.weiliao.ACTION_REGISTERCOUNTINUE");
				intent.putExtra("captcha", activity.codeEditText.getText()
						.toString());
				intent.putExtra("username", activity.phoneEditText.getText()
						.toString());
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_from_left);
				activity.finish();
			} else {
				GetWidget.tip(activity, json.optString("info")).show();

			}
		} catch (UnsupportedEncodingException | JSONException e) {
			// Decode or parse errors show the network tip while the activity is still alive. The
			// dialog was already dismissed at the start of the try block.
			LogUtils.logInfo(e.toString());
			if (!activity.isFinishing()) {
				GetWidget.tip(activity, "哎呦，小胡巴发现网络不稳定，请再试试！").show();
			}
		}
	}
}
