/*
 * HTTP callback for a share request that reports the result by toast. Success requires the JSON
 * body to carry status "200"; any other status, or a transport failure, shows the failure toast.
 */
package com.selvonix.weiliao.games.fivechess;

import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 五子棋游戏主活动 - 分享 HTTP 响应处理器
 *
 * 成功→Toast"分享成功"并执行切换动画; 失败→Toast"分享失败"
 */
class FiveChessShareResponseHandler extends AsyncHttpResponseHandler {
    final FiveChessActivity activity;

    FiveChessShareResponseHandler(FiveChessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // Nothing is shown once the activity is finishing, on either the success or failure
            // path.
            if (!activity.isFinishing()) {
                String response = new String(responseBody, "utf-8");
                JSONObject json = new JSONObject(response);
                LogUtils.logInfo(response);
                // optString returns an empty string when status is missing, so such a response
                // shows the failure toast.
                if ("200".equals(json.optString("status"))) {
                    MToast.show(activity, "分享成功", Toast.LENGTH_SHORT);
                    activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                } else {
                    MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!activity.isFinishing()) {
            MToast.show(activity, "分享失败", Toast.LENGTH_SHORT);
        }
    }
}
