/*
 * Reacts to payment steps on the recharge screen. Message 1 carries the Alipay SDK result string,
 * 10 an order string from the order reply and 20 the full order reply text; other codes are
 * ignored.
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

class RechargeHandler extends MyHandler {
    final RechargeActivity activity;

    RechargeHandler(RechargeActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1: {
                // PayResult splits the SDK string into status and result fields. Only status 9000
                // finishes the screen; 8000 and every other value show a toast and leave the
                // screen open.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 10: {
                String responseData = (String) msg.obj;
                // The order string is passed unchanged to requestWechatPay.
                activity.requestWechatPay(responseData);
                break;
            }
            case 20:
                String responseText = (String) msg.obj;
                // The reply must hold data.sign_data as an object; if that path is missing, the
                // error is printed and no payment starts.
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    JSONObject jsonObj = jsonObject.getJSONObject("data")
                            .getJSONObject("sign_data");
                    activity.startWechatPay(jsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
};
