/*
 * Reports a share request's result with a toast, skipped when the activity is finishing. A status
 * 200 reply toasts success and applies a translate transition; any other status, or a network
 * failure, toasts failure.
 */
package com.selvonix.weiliao.activity;

import android.widget.Toast;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ShareResponseHandler extends AsyncHttpResponseHandler {
	final NetGameActivity activity;

	ShareResponseHandler(NetGameActivity activity) {
		this.activity = activity;
	}

	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (!activity.isFinishing())
			MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);
	}

	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// Any decoding or JSON error is swallowed, so no toast appears at all.
		try {
			if (!activity.isFinishing()) {
				String content = new String(responseBody, "utf-8");
				JSONObject json = new JSONObject(content);
				// The full body is logged at error level before the status check.
				LogUtils.logError(content);
				if ("200".equals(json.optString("status"))) {
					MToast.show(activity, "分享成功", Toast.LENGTH_SHORT);
					activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
				} else
					MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
		}
	}
}
