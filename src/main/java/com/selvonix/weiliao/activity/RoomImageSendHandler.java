/*
 * Handles the reply to an image upload made from RoomActivity. Either outcome first dismisses the
 * progress dialog unless the activity is finishing. A reply whose status is "200" sends the
 * uploaded file URL to the activity's handler as a what=4 message. A network failure, a non-200
 * status or a JSON error toasts a send failure, while a decoding error is dropped without a toast.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;
import android.widget.Toast;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RoomImageSendHandler extends AsyncHttpResponseHandler {
	final RoomActivity activity;
	final MDialog dialog;
	
	RoomImageSendHandler(RoomActivity activity, MDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Dismissal is skipped while the activity is finishing. The failure toast is shown in
		// either case.
		if (!activity.isFinishing()) {
			dialog.dismiss();
		}
		MToast.show(activity, "发送失败", Toast.LENGTH_SHORT);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			if (!activity.isFinishing()) {
				dialog.dismiss();
			}
			String result = new String(responseBody, "utf-8");
			LogUtils.logError(result);
			JSONObject jsonObject = new JSONObject(result);
			if ("200".equals(jsonObject.optString("status"))) {
				// This takes the first data.image_message entry. A missing key or an empty array
				// throws JSONException, which is caught and shown as a send failure.
				String fileUrl = jsonObject.getJSONObject("data").getJSONArray("image_message").getJSONObject(0).optString("fileurl");
				Message msg = new Message();
				msg.what = 4;
				msg.obj = fileUrl;
				activity.handler.sendMessage(msg);
			} else {
				MToast.show(activity, "发送失败", Toast.LENGTH_SHORT);
			}
		} catch (UnsupportedEncodingException ignored) {
		} catch (JSONException e) {
			MToast.show(activity, "发送失败", Toast.LENGTH_SHORT);
		}
	}
}
