/*
 * Handles the reply to the captcha check on the first password-recovery screen. Status 200 opens
 * FindPwd2Activity for a result, with the entered captcha and phone number as extras. Any other
 * status shows the server's "info" in a tip. The progress dialog is closed on every path,
 * including network failure and unreadable bodies.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Intent;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.GetWidget;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ResetPwdCheckResponseHandler extends AsyncHttpResponseHandler {

    final FindPwd1Activity activity;
    final Dialog dialog;

    ResetPwdCheckResponseHandler(FindPwd1Activity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode,final Header[] headers,final byte[] responseBody,final Throwable error) {

        dialog.dismiss();
    }

    @Override
    public void onSuccess(int statusCode,Header[] headers,byte[] responseBody) {
        try {
            String     result = new String(responseBody, "utf-8");
            JSONObject json   = new JSONObject(result);
            LogUtils.logInfo(result);
            // optString returns an empty string when status is missing, so such replies take the
            // tip branch.
            String status = json.optString("status");
            if("200".equals(status)) {
                Intent intent = new Intent();
                intent.setClass(activity, FindPwd2Activity.class);
                intent.putExtra("captcha", activity.codeEdit.getText().toString());
                intent.putExtra("username", activity.mobileEdit.getText().toString());
                // Request code 999: the next screen finishes with result code 999 and a "pwd"
                // extra when the reset succeeds.
                activity.startActivityForResult(intent, 999);
                activity.overridePendingTransition(R.anim.page_in_from_right,R.anim.page_out_to_left);
            } else {
                GetWidget.tip(activity, json.optString("info")).show();
            }
            dialog.dismiss();

        } catch (UnsupportedEncodingException e) {
            dialog.dismiss();
        } catch (JSONException e) {
            dialog.dismiss();
        }
    }
}
