/*
 * Handles the reply to the topic post sent by uploadShare and shows a success or failure toast on
 * the win screen. No toast is shown once the activity is finishing.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Post异步网络请求的回调函数
 */
class PostResponseHandler extends AsyncHttpResponseHandler {

	final CoverWinActivity activity;
	
	PostResponseHandler(CoverWinActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// A failed request never reads the body; it only shows the failure toast.
		if (!activity.isFinishing()) {
			MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			if (!activity.isFinishing()) {
				// The body is read as UTF-8 JSON. A parse failure shows the failure toast.
				String json = new String(responseBody, "utf-8");
				JSONObject object = new JSONObject(json);
				LogUtils.logError(json);
				// optString returns an empty string for a missing status, which counts as failure.
				// A numeric 200 still matches, because optString turns it into the string "200".
				String status = object.optString("status");
				if ("200".equals(status)) {
					MToast.show(activity, "分享成功", Toast.LENGTH_SHORT);
					activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
				} else {						
					MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);
				}
			}
		} catch (Exception e) {
			if (!activity.isFinishing()) {
				MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);
			}
		}
	}

}
