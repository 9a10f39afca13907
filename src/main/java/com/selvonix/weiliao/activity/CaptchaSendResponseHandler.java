/*
 * Handles the reply to the send-captcha request on the first password-recovery screen. A network
 * failure or a body that is not JSON closes the progress dialog and toasts "获取失败". Status 200
 * disables the send button, swaps its background and starts a 120-second countdown. Statuses 422
 * and 429 show the server's "info" text in a tip. Any other status just closes the dialog.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CaptchaSendResponseHandler extends AsyncHttpResponseHandler {

    final Dialog dialog;
    final FindPwd1Activity activity;

    CaptchaSendResponseHandler(FindPwd1Activity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode,final Header[] headers,final byte[] responseBody,final Throwable error) {

        dialog.dismiss();
        MToast.show(activity.context, "获取失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode,Header[] headers,byte[] responseBody) {
        try {
            // The body is decoded as UTF-8 before parsing, so the Chinese "info" text reads
            // correctly.
            String result = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(result);
            LogUtils.logInfo(result);
            // The status is read from the raw text by ApiConfig.parseStatus; json is parsed only for
            // "info".
            String status = ApiConfig.parseStatus(result);
            if("200".equals(status)) {
                activity.sendCodeButton.setEnabled(false);
                activity.sendCodeButton.setBackgroundResource(R.drawable.nearby_button2);
                // The button is disabled before the countdown starts, so no second code can be
                // requested while it runs.
                activity.startCountdown(120);
            } else if("422".equals(status)) {
                GetWidget.tip(activity, json.optString("info")).show();
            } else if("429".equals(status)) {
                GetWidget.tip(activity, json.optString("info")).show();
            }
            // Reached only when the body decodes and parses; failures close the dialog in
            // onFailure or in the JSONException handler below.
            dialog.dismiss();

        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
            dialog.dismiss();
            MToast.show(activity.context, "获取失败", Toast.LENGTH_SHORT);
        }
    }
}
