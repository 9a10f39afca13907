/*
 * Handles the reply to the profile update sent when registration finishes. Unless the activity is
 * finishing, the progress dialog is dismissed on network failure, on unreadable replies, and
 * before the status check. Network failures and unreadable replies show a retry toast. On status
 * "200" it saves a non-empty portrait, sets a cancelled result, finishes the temporary
 * registration activities, and shows a success dialog whose exit button is handled by
 * GameOverClickListener. Other statuses show the server's info text.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ActivityStack;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterFinishUpdateResponseHandler extends AsyncHttpResponseHandler {
	final RegisterFinish registerActivity;

	final MDialog progressDialog;

	RegisterFinishUpdateResponseHandler(RegisterFinish registerActivity,
	                                    MDialog progressDialog) {
		this.registerActivity = registerActivity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
	                      Throwable throwable) {

		if (!registerActivity.isFinishing()) {
			progressDialog.dismiss();
		}
		MToast.show(registerActivity,
				"哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String responseText;
		try {
			responseText = new String(responseBody, "utf-8");
			LogUtils.logInfo(responseText + "vgaeg");
			JSONObject json = new JSONObject(responseText);
			// optString turns both the number 200 and the text "200" into "200", so either form
			// passes the check below.
			String status = json.optString("status");
			LogUtils.logInfo(responseText);
			if (!registerActivity.isFinishing()) {
				progressDialog.dismiss();
			}
			if ("200".equals(status)) {
				JSONObject data = json.getJSONObject("data");
				// Both "data" and "update-message" are required: getJSONObject throws if either is
				// missing, which ends in the retry toast.
				JSONObject updateMessage = data.getJSONObject("update-message");
				// An empty portrait is skipped, so a previously saved portrait is kept.
				if (!"".equals(updateMessage.optString("portrait"))) {
					SharedPrefs.savePref(registerActivity, "portrait",
							updateMessage.optString("portrait"));
					LogUtils.logInfo("图片");
				}
				// The result is set now; the screen itself is finished later by the dialog's exit
				// button.
				registerActivity.setResult(Activity.RESULT_CANCELED);
				ActivityStack.finishTempActivities();

				registerActivity.overridePendingTransition(R.anim.in_from_left,
						R.anim.animal_2);

				Dialog connDialog = GetWidget.gameOver(registerActivity, "注册成功");
				final View cancelView = connDialog.findViewById(R.id.tv_cancle);
				// Hides tv_cancle, so only the tv_exit control is wired.
				cancelView.setVisibility(View.GONE);
				final View exitView = connDialog
						.findViewById(R.id.tv_exit);

				// GameOverClickListener reads registerActivity through this handler, which is why
				// the handler itself is passed in.
				exitView.setOnClickListener(new GameOverClickListener(this, connDialog));

				connDialog.show();
			} else {

				GetWidget.tip(registerActivity, json.optString("info")).show();

			}

		} catch (UnsupportedEncodingException | JSONException e) {
			if (!registerActivity.isFinishing()) {
				progressDialog.dismiss();
			}
			MToast.show(registerActivity,
					"哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
		}

	}

}
