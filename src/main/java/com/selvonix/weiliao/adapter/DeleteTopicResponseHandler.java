/*
 * Receives the server reply to a topic delete made by CommunityTopicAdapter. The progress dialog
 * passed in is dismissed on every outcome unless the activity is finishing. A body whose status is
 * "200" reloads the topic list and refreshes the recent topic. Any other status, a body that is
 * not JSON, or a decoding error shows a failure toast.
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

class DeleteTopicResponseHandler extends AsyncHttpResponseHandler {

    final CommunityTopicAdapter adapter;
    final MDialog dialog;

    DeleteTopicResponseHandler(CommunityTopicAdapter adapter, MDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable error) {
        // Transport failures only close the dialog; no message is shown.
        if (!adapter.activity.isFinishing())
            dialog.dismiss();
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
        String response;
        try {
            if (!adapter.activity.isFinishing())
                dialog.dismiss();
            response = new String(responseBody, "utf-8");
            LogUtils.logInfo(response);
            // status is read with optString, so a numeric 200 in the JSON matches as well as the
            // string "200".
            if ("200".equals((new JSONObject(response)).optString("status"))) {
                // A successful delete first reloads the list with the "firstrefurbish" mode, then
                // calls LoginUtils.fetchRecentTopic.
                adapter.activity.loadTopics("firstrefurbish");
                LoginUtils.fetchRecentTopic(adapter.activity);
            } else {
                MToast.show(adapter.activity, "\u5220\u9664\u5931\u8D25", Toast.LENGTH_SHORT);
            }
            LogUtils.logError(response);
        } catch (UnsupportedEncodingException | JSONException e) {
            MToast.show(adapter.activity, "\u5220\u9664\u5931\u8D25", Toast.LENGTH_SHORT);
        }
    }
}
