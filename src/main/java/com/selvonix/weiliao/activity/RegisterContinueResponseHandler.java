/*
 * Handles the reply to the second registration step. The dialog is closed unless the activity is
 * finishing. On status 200 it saves auth_key, uid, the AES-encrypted password and the username. It
 * then opens RegisterFinish with the confirmed password and the mobile number and finishes this
 * screen. Any other status shows the server's info text and resets the invite-code field.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Intent;

import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterContinueResponseHandler extends AsyncHttpResponseHandler {
	/**
	 * The username and the plain password come from the caller; only the password is encrypted
	 * before it is saved.
	 */
	final String username;
	final String password;
	final Dialog dialog;
	final AesCipher encryptor;

	final RegisterCountinueActivity activity;

	RegisterContinueResponseHandler(RegisterCountinueActivity activity, Dialog dialog,
	                                AesCipher encryptor, String password,
	                                String username) {
		this.activity = activity;
		this.dialog = dialog;
		this.encryptor = encryptor;
		this.password = password;
		this.username = username;
	}

	/**
	 * A network failure closes the dialog and logs; the form keeps what the user typed.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
	                      Throwable throwable) {
		if (!activity.isFinishing()) {
			dialog.dismiss();
		}
		LogUtils.logInfo("注册失败");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// responseBody.toString() logs the array reference, not the body text.
		LogUtils.logError("异常" + responseBody.toString());
		String responseText;
		try {
			responseText = new String(responseBody, "utf-8");
			if (!activity.isFinishing()) {
				dialog.dismiss();
			}
			JSONObject json = new JSONObject(responseText);
			int status = json.optInt("status");
			if (200 == status) {
				// getJSONObject throws if "data" is missing, which leads to the catch and the
				// failure tip.
				SharedPrefs.savePref(activity.context, "auth_key", json.getJSONObject("data").optString("auth_key"));
				SharedPrefs.savePref(activity.context, "uid", json.getJSONObject("data").optString("uid"));
				// If encryption fails, only the stack trace is printed. Registration continues:
				// the username is saved, but no password is stored.
				try {
					SharedPrefs.savePref(activity, "pwd",
							encryptor.encrypt(password));
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPrefs.savePref(activity, "username",
						username);

				Intent intent = new Intent(activity, RegisterFinish.class);
				// Appending "" turns a null value into the string "null" instead of a null extra.
				intent.putExtra("pwd", activity.confirmPasswordEditText
						.getText().toString() + "");
				intent.putExtra("mobile", activity.accountName + "");
				activity.startActivity(intent);
				activity.finish();
			} else {
				GetWidget.tip(activity, json.optString("info")).show();

				// On rejection, the invite code is cleared and focused so the user can type it
				// again.
				activity.nickNameEditText.clearFocus();
				activity.passwordEditText.clearFocus();
				activity.inviteCodeEditText.setText("");
				activity.inviteCodeEditText.requestFocus();
			}
		} catch (UnsupportedEncodingException | JSONException e) {
			// Unreadable bytes or invalid JSON count as a failed registration. The dialog is
			// dismissed and a tip is shown, unless the activity is finishing.
			LogUtils.logInfo("注册失败");
			if (!activity.isFinishing()) {
				dialog.dismiss();
				GetWidget.tip(activity, "注册失败").show();
			}
		}

	}
}
