/*
 * Handles the server's reply to a share post from GameOverActivity, and shows a toast only while
 * the activity is not finishing. A failed request toasts 分享失败. A successful one decodes the body
 * as UTF-8 JSON, then toasts 分享成功 and applies the translate transition when status is "200", or
 * toasts 分享失败 otherwise.
 */
package com.selvonix.weiliao.activity;

import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class GameOverShareResponseHandler extends AsyncHttpResponseHandler {
    final GameOverActivity activity;

    GameOverShareResponseHandler(GameOverActivity gameOverActivity) {
        this.activity = gameOverActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!this.activity.isFinishing()) {
            MToast.show(this.activity, "分享失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            if (!this.activity.isFinishing()) {
                String response = new String(responseBody, "utf-8");
                JSONObject json = new JSONObject(response);
                LogUtils.logError(response);
                // optString turns a numeric 200 in the JSON into "200" as well, and a missing
                // status field counts as failure.
                if ("200".equals(json.optString("status"))) {
                    MToast.show(this.activity, "分享成功", Toast.LENGTH_SHORT);
                    this.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                } else {
                    MToast.show(this.activity, "分享失败", Toast.LENGTH_SHORT);
                }
            }
        } catch (Exception e) {
        }
    }
}
