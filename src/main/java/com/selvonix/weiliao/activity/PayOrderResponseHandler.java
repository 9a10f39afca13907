/*
 * Routes the reply to an order request. A network failure shows a retry toast. A status 200 reply
 * is split by pay_type: "alipay" sends sign_data to the activity's handler as what 10, and any
 * other type sends the whole body as what 20.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;
import android.widget.Toast;

import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PayOrderResponseHandler extends AsyncHttpResponseHandler {

	final NetGameActivity activity;

	PayOrderResponseHandler(NetGameActivity activity) {
		this.activity = activity;
	}

	public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
		MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
	}

	public void onSuccess(int i, Header[] headers, byte[] bytes) {
		String responseText = new String(bytes);

		try {
			JSONObject json = new JSONObject(responseText);
			// Any reply whose status is not 200 is dropped without a message or toast.
			if(json.optInt("status") == 200) {
				Message msg = new Message();
				if(json.getJSONObject("data").getString("pay_type").equals("alipay")) {
					String param = json.getJSONObject("data").getString("sign_data");
					msg.what = 10;
					msg.obj = param;
					activity.handler.sendMessage(msg);
				} else {
					msg.what = 20;
					msg.obj = responseText;
					activity.handler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
