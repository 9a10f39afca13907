/*
 * Shows a short toast for the reply to a share request, unless the activity is already finishing.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ShareResponseHandler extends AsyncHttpResponseHandler {

    final TetrisActivity activity;

    ShareResponseHandler(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Toasts are skipped for a finishing activity so that none appears over a screen that is
        // closing.
        if (this.activity.isFinishing()) {
            return;
        }
        MToast.show(this.activity, "分享失败", Toast.LENGTH_SHORT);
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Decoding or JSON errors are reported as a failed share.
        try {
            if (this.activity.isFinishing()) {
                return;
            }
            String response = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(response);
            // The raw reply is logged at error level even when the share succeeds.
            LogUtils.logError(response);
            // Success means the JSON "status" field is the string "200". The HTTP status code in statusCode
            // is not checked.
            if ("200".equals(json.optString("status"))) {
                MToast.show(this.activity, "分享成功", Toast.LENGTH_SHORT);
                // Sets fade animations for this activity's next transition; nothing is started or
                // finished here.
                this.activity.overridePendingTransition(R.anim.activity_alpha_show, R.anim.activity_alpha_dismiss);
            } else {
                MToast.show(this.activity, "分享失败", Toast.LENGTH_SHORT);
            }
        } catch (Exception unused) {
            MToast.show(this.activity, "分享失败", Toast.LENGTH_SHORT);
        }
    }

}
