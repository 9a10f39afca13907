/*
 * Handles the reply to a photo-wall submit request. Status "200" shows a success toast and reloads
 * the wall with loadPhotoWall. Another status, a network failure or a JSON error shows a failure
 * toast. Each of those paths dismisses the dialog, and all of that UI work is skipped when the
 * activity is finishing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PhotoWallSubmitResponseHandler extends AsyncHttpResponseHandler {
    private final PhotoWallActivity activity;
    private final MDialog dialog;

    PhotoWallSubmitResponseHandler(PhotoWallActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!activity.isFinishing()) {
            MToast.show(activity, "提交失败", 1000);
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String content = new String(responseBody, "utf-8");
            JSONObject jsonObject = new JSONObject(content);
            LogUtils.logInfo(content);
            if (!activity.isFinishing()) {
                // optString matches both a string and a numeric 200.
                if ("200".equals(jsonObject.optString("status"))) {
                    MToast.show(activity, "提交成功", 1000);
                    activity.loadPhotoWall();
                } else {
                    MToast.show(activity, "提交失败", 1000);
                }
                dialog.dismiss();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            // Routing the parse error through onFailure gives it the same toast and dismissal as a
            // network error.
            onFailure(statusCode, headers, responseBody, e);
        }
    }
}
