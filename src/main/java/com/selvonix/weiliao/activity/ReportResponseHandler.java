/*
 * Handles the reply to a report request. A network failure, a decode error and a JSON error all
 * show the same retry tip. A reply whose status is "200" shows its info text in a tip whose
 * confirm button closes both the dialog and the ReportActivity. Any other status shows the info
 * text in a plain tip.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.GetWidget;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/** 报告响应处理器 */
class ReportResponseHandler extends AsyncHttpResponseHandler {
	final ReportActivity activity;
	
	ReportResponseHandler(final ReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		GetWidget.tip(activity, "哎呦，阿福发现网络不稳定，请再试试！").show();
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		try {
			// The body is decoded as UTF-8. A decode or JSON error shows a tip, so a malformed
			// reply still gives feedback.
			String result = new String(responseBody, "utf-8");
			LogUtils.logInfo(result);
			JSONObject jsonObject = new JSONObject(result);
			// optString turns a numeric 200 into "200" as well, so both forms match. A missing
			// status gives an empty string and takes the else branch.
			if ("200".equals(jsonObject.optString("status"))) {
				Dialog dialog = GetWidget.tip(activity, jsonObject.optString("info"));
				
				// The tip's layout must contain R.id.tv_confirm for the listener to be attached.
				TextView buttonTV = (TextView) dialog.findViewById(R.id.tv_confirm);
				buttonTV.setOnClickListener(new ReportDialogClickListener(this, dialog));
				dialog.show();
			} else {
				GetWidget.tip(activity, jsonObject.optString("info")).show();
			}
		} catch (UnsupportedEncodingException | JSONException e) {
			LogUtils.logInfo(String.valueOf(e));
			GetWidget.tip(activity, "哎呦，阿福发现网络不稳定，请再试试！").show();
		}
	}
}
