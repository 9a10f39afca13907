/*
 * Main-thread handler that switches on msg.what: 0 loads the next numbered local HTML page while
 * stateFlag holds, 1 initialises the web view, 4 toasts a payment result, 10 downloads an image
 * from the string payload, and 20 passes sign_data from a JSON reply to startWxPay.
 */
package com.selvonix.weiliao.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.selvonix.weiliao.model.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

class PayHandler extends Handler {
	final NetGameActivity activity;

	PayHandler(NetGameActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 0:
				if(activity.stateFlag) {
					// count picks the file and is incremented after each load; with count 3 the
					// URL ends in 3.html and count becomes 4. When stateFlag is false, nothing
					// changes and super is not called.
					String url = "file:///sdcard/outputHtml/html/" + Integer.toString(activity.count) + ".html";
					if(activity.webView != null) {
						activity.webView.loadUrl(url);
					}

					++activity.count;
				} else {
					return;
				}
				break;
			case 1:
				activity.initWebView();
				break;
			case 4:
				PayResult result = new PayResult((String)msg.obj);
				result.getResult();
				String resultStatus = result.getResultStatus();
				// "9000" and "8000" toast and return before super.handleMessage. Any other status
				// toasts failure and falls through into default.
				if(TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
					return;
				} else if(TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
					return;
				} else {
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
				}
			default:
				break;
			case 10:
				String data = (String)msg.obj;
				activity.downloadImage(data);
				break;
			case 20:
				String responseText = (String)msg.obj;

				// If data or sign_data is missing, the stack trace is printed and no payment
				// starts.
				try {
					JSONObject json = new JSONObject(responseText);
					JSONObject wxJson = json.getJSONObject("data").getJSONObject("sign_data");
					activity.startWxPay(wxJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}

		super.handleMessage(msg);
	}
}
