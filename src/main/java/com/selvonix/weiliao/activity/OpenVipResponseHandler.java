/*
 * Turns the order-signing reply for a VIP purchase into a message for OpenVIPActivity's handler.
 * On status 200 it reads data.pay_type: "alipay" sends only the sign_data string as message 10,
 * and any other type sends the whole reply text as message 20, to be parsed again there. A network
 * failure shows the retry toast.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class OpenVipResponseHandler extends AsyncHttpResponseHandler {
	final OpenVIPActivity activity;

	OpenVipResponseHandler(OpenVIPActivity openVIPActivity) {
		this.activity = openVIPActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
		String sign_data = new String(arg2);
		try {
			JSONObject obj = new JSONObject(sign_data);
			// optInt gives 0 when status is missing, so such a reply sends no message.
			int status = obj.optInt("status");

			if (status == 200) {
				Message message = new Message();
				// getJSONObject and getString throw when data, pay_type or sign_data is missing,
				// which ends in the catch with no message sent.
				if (obj.getJSONObject("data").getString("pay_type")
						.equals("alipay")) {
					String rawData = obj.getJSONObject("data").getString(
							"sign_data");
					message.what = 10;
					message.obj = rawData;
					activity.handler.sendMessage(message);

				} else {
					message.what = 20;
					message.obj = sign_data;
					activity.handler.sendMessage(message);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] arg2,
                          Throwable arg3) {
		MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
	}
}
