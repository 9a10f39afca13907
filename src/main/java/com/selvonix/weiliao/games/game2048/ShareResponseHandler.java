/*
 * Shows the outcome of a share request as a toast while the activity is not finishing: a "200"
 * status gives a success toast and a slide transition, while any other status or a network failure
 * gives a failure toast.
 */
package com.selvonix.weiliao.games.game2048;

import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ShareResponseHandler extends AsyncHttpResponseHandler {
    final TwozerofoureightActivity activity;

    ShareResponseHandler(final TwozerofoureightActivity context) {
        this.activity = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!activity.isFinishing()) {
            MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // Checked before parsing, so a reply arriving after the activity began finishing is
            // ignored entirely.
            if (!activity.isFinishing()) {
                // Any exception while decoding or parsing ends the handler with no toast, unlike
                // onFailure.
                String content = new String(responseBody, "utf-8");
                JSONObject jo = new JSONObject(content);
                LogUtils.logDebug(content);
                // A missing status reads as an empty string and takes the failure branch.
                if ("200".equals(jo.optString("status"))) {
                    MToast.show(activity, "分享成功", Toast.LENGTH_SHORT);
                    activity.overridePendingTransition(R.anim.slide_in_from_top,
                            R.anim.slide_out_to_bottom);
                } else {
                    MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);
                }
            }
        } catch (Exception e) {
        }
    }
}
