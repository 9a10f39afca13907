/*
 * Handles the reply to a recharge order request. A network failure shows a retry toast. A status
 * 200 reply goes to the activity's handler as message 10 with data.sign_data when pay_type is
 * alipay, and otherwise as message 20 with the whole reply text.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;
import android.widget.Toast;

import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RechargeOrderResponseHandler extends AsyncHttpResponseHandler {
    final RechargeActivity activity;

    RechargeOrderResponseHandler(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] resHeaders, byte[] responseBody,
                          Throwable exception) {
        MToast.show(
                activity,
                "哎呦，小鲸鱼发现网络不稳定，请再试试！",
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] resHeaders, byte[] responseBody) {
        // The body is decoded with the platform default charset.
        String response = new String(responseBody);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Replies with any other status, and JSON errors, are dropped without telling the
            // user.
            if (jsonObject.optInt("status") == 200) {
                Message msg = new Message();
                // 支付宝支付
                if (jsonObject.getJSONObject("data").getString("pay_type")
                        .equals("alipay")) {
                    String orderInfo = jsonObject.getJSONObject("data")
                            .getString("sign_data");
                    msg.what = 10;
                    msg.obj = orderInfo;
                    activity.handler.sendMessage(msg);
                } else {
                    msg.what = 20;
                    msg.obj = response;
                    activity.handler.sendMessage(msg);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
