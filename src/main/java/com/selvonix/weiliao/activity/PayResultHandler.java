/*
 * Runs the VIP payment steps for OpenVIPActivity, keyed by the message's what value. Code 1
 * carries the Alipay SDK result: 9000 shows success and finishes the activity, 8000 shows a
 * pending notice and keeps it open, and anything else shows failure. Code 10 hands the signed
 * order string to requestWechatPay. Code 20 parses the full reply again and passes data.sign_data
 * as a JSONObject to launchWechatPay.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultHandler extends MyHandler {
	final OpenVIPActivity activity;

	PayResultHandler(OpenVIPActivity openVIPActivity, Activity mainActivity) {
		super(mainActivity);
		this.activity = openVIPActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				// PayResult splits the raw SDK string into its parts.
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
					activity.finish();
				} else {
					// "8000"代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else {
						// 其他值判断为支付失败
						Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

					}
				}
				break;
			}
			case 10: // 支付宝支付请求
				String data = (String) msg.obj;
				activity.requestWechatPay(data);
				break;
			case 20: // 其他支付方式，sign_data 为 JSON 对象
				String responseText = (String) msg.obj;
				// A parse error is printed and the message is dropped, so no payment is started.
				try {
					JSONObject resultJson = new JSONObject(responseText);
					JSONObject dataJson = resultJson.getJSONObject("data");
					JSONObject signData = dataJson.getJSONObject("sign_data");
					activity.launchWechatPay(signData);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
		}
	}
}
