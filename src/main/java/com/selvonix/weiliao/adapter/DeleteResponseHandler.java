/*
 * Handles the server reply to a topic delete request made through TopicListAdapter. It closes the
 * progress dialog first. A status of "200" reloads the topic list and refreshes the recent topic;
 * any other status or unparsable JSON shows a failure toast.
 */
package com.selvonix.weiliao.adapter;

import android.widget.Toast;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteResponseHandler extends AsyncHttpResponseHandler {

	final TopicListAdapter adapter;
	final MDialog dialog;

	DeleteResponseHandler(TopicListAdapter adapter, MDialog dialog) {

		this.adapter = adapter;
		this.dialog = dialog;
	}

	public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable error) {

		// The dialog is dismissed only while the activity is not finishing, so its window is not
		// touched as it goes away.
		if (!adapter.activity.isFinishing()) {
			dialog.dismiss();
		}
	}

	public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {

		try {
			if (!adapter.activity.isFinishing()) {
				dialog.dismiss();
			}
			// The raw body is decoded as UTF-8 before JSON parsing.
			String response = new String(responseBody, "utf-8");
			LogUtils.logInfo(response);
			JSONObject jsonObject = new JSONObject(response);
			// optString returns an empty string when status is absent, so a missing status takes
			// the failure branch.
			if ("200".equals(jsonObject.optString("status"))) {
				adapter.activity.loadTopics("firstrefurbish");
				LoginUtils.fetchRecentTopic(adapter.activity);
			} else {
				MToast.show(adapter.activity, "\u5220\u9664\u5931\u8D25", Toast.LENGTH_SHORT);
			}
			LogUtils.logError(response);
		} catch (UnsupportedEncodingException e) {
		}

		catch (JSONException e) {
			MToast.show(adapter.activity, "\u5220\u9664\u5931\u8D25", Toast.LENGTH_SHORT);
		}
	}

}
