/*
 * Handles the server reply to a topic-delete request by first closing the progress dialog. A JSON
 * reply whose status is "200" reloads the community list and refreshes the recent topic; any other
 * status, or an unreadable reply, shows a "删除失败" toast.
 */
package com.selvonix.weiliao.adapter;

import android.widget.Toast;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除动态结果处理器
 */
class DeleteResponseHandler2 extends AsyncHttpResponseHandler {
    final CommunityAdapter topicAdapter;
    final MDialog dialog;

    DeleteResponseHandler2(CommunityAdapter adapter, MDialog dialog) {
        topicAdapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The dialog is dismissed only while the activity is still alive, and a failed request
        // shows no message.
        if (!topicAdapter.activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // Dismissing before parsing means the dialog closes even when decoding or JSON parsing
            // fails below.
            if (!topicAdapter.activity.isFinishing()) {
                dialog.dismiss();
            }
            String response = new String(responseBody, "utf-8");
            LogUtils.logInfo(response);
            JSONObject json = new JSONObject(response);
            // optString turns a numeric 200 into "200", so it also matches; a missing key gives ""
            // and counts as failure.
            if ("200".equals(json.optString("status"))) {
                topicAdapter.activity.loadTopics("firstrefurbish");
                LoginUtils.fetchRecentTopic(topicAdapter.activity);
            } else {
                MToast.show(topicAdapter.activity, "删除失败", Toast.LENGTH_SHORT);
            }
            LogUtils.logError(response);
        } catch (UnsupportedEncodingException | JSONException e) {
            MToast.show(topicAdapter.activity, "删除失败", Toast.LENGTH_SHORT);
        }

    }
}
