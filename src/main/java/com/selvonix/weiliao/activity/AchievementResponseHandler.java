/*
 * Handles the achievement HTTP reply for OtherPersonActivity. It decodes the body as UTF-8, logs
 * it and closes the progress dialog. On a "200" status it saves the raw JSON to achievement.txt
 * and starts the achievement screen for result with that JSON attached. Any other status, a JSON
 * parse error or a network failure shows the same retry toast.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.widget.Toast;

import com.selvonix.weiliao.utils.FileUtils;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AchievementResponseHandler extends AsyncHttpResponseHandler {
	final OtherPersonActivity activity;
	final MDialog dialog;

	AchievementResponseHandler(OtherPersonActivity otherPersonActivity,
                               MDialog proDialog) {
		super();
		this.activity = otherPersonActivity;
		this.dialog = proDialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			String json = new String(responseBody, "utf-8");
			LogUtils.logInfo(json);
			// The dialog is closed before parsing, so it also goes away when the body is
			// malformed; the check keeps a finishing activity's window from being touched.
			if (!activity.isFinishing()) {
				dialog.dismiss();
			}
			JSONObject responseJson = new JSONObject(json);
			// A missing status key falls to the else branch and the toast.
			String status = responseJson.optString("status");

			if ("200".equals(status)) {
				// The JSON is cached on disk before the screen opens. The target is found only by
				// the implicit action, with request code 0.
				FileUtils.writeFile(activity, "achievement.txt",
						json);
				Intent intent = new Intent();
				intent.putExtra("achievement", json);
				intent.setAction("com.selvonix.weiliao.ACTION_ACHIEVEMENT");
				activity.startActivityForResult(intent, 0);
			} else {
				MToast.show(
						activity,
						"哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
			}

		} catch (UnsupportedEncodingException e) {
		} catch (JSONException e) {
			MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (!activity.isFinishing()) {
			dialog.dismiss();
		}
		MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
	}
}
