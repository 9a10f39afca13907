/*
 * Handles the reply to a comment delete request. A JSON status of "200" makes the owning adapter's
 * activity reload the topic, so the list refreshes. Other statuses, unparsable bodies and
 * transport failures leave the list as it is.
 */
package com.selvonix.weiliao.adapter;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.selvonix.weiliao.utils.LogUtils;

 class DeleteCommentHandler extends AsyncHttpResponseHandler {
    final CommentAdapter owner;

    DeleteCommentHandler(CommentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String response = new String(responseBody, "utf-8");
            JSONObject jsonObject = new JSONObject(response);
            if ("200".equals(jsonObject.optString("status"))) {// 成功
                owner.activity.loadTopic();
            }
            // The reply is logged after any reload is requested, and only when it parsed as JSON.
            LogUtils.logError(response);
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
            LogUtils.logError("Delete comment reply is not valid JSON: " + e.getMessage());
        }
    }
}
