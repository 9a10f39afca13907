/*
 * Reports the result of a share request with a toast: status "200" in the JSON reply means success
 * and also sets a slide transition, while an HTTP failure, another status or a parse error all
 * show the failure toast.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ShareResponseHandler extends AsyncHttpResponseHandler {
    final FlyBirdActivity activity;

    ShareResponseHandler(FlyBirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // No toast is shown once the activity is finishing, here and in each branch below.
        if (!this.activity.isFinishing()) {
            MToast.show(this.activity, "分享失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A body that is not UTF-8 JSON is reported as a failed share.
        try {
            if (!this.activity.isFinishing()) {
                String body = new String(responseBody, "utf-8");
                JSONObject jsonObject = new JSONObject(body);
                // The body is logged at error level whatever its status.
                LogUtils.logError(body);
                if ("200".equals(jsonObject.optString("status"))) {
                    MToast.show(this.activity, "分享成功", Toast.LENGTH_SHORT);
                    this.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                } else {
                    MToast.show(this.activity, "分享失败", Toast.LENGTH_SHORT);
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a null body, ends up here and shows the failure
            // toast while the activity is still open.
            if (!this.activity.isFinishing()) {
                MToast.show(this.activity, "分享失败", Toast.LENGTH_SHORT);
            }
        }

    }
}
