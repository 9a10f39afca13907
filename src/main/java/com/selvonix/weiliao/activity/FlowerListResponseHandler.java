/*
 * Handles the flower list HTTP reply. Both outcomes store the elapsed time in
 * activity.requestTime, raised to at least 500 ms. On failure, a StopRefreshRunnable is posted on
 * listView after that delay. On success, the body is decoded as UTF-8, requestTag is stored in
 * activity.userId, and the text goes to the activity's handler as message 2.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class FlowerListResponseHandler extends AsyncHttpResponseHandler {
    final FlowerListActivity activity;
    final long startTime;
    final String requestTag;

    FlowerListResponseHandler(FlowerListActivity activity, long startTime, String requestTag) {
        this.activity = activity;
        this.startTime = startTime;
        this.requestTag = requestTag;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // For example, a reply after 120 ms sets requestTime to 500, while one after 800 ms keeps
        // 800.
        activity.requestTime = System.currentTimeMillis() - startTime;
        // keep the refresh indicator visible for at least 500 ms
        if (activity.requestTime < 500) {
            activity.requestTime = 500;
        }
        activity.listView.postDelayed(new StopRefreshRunnable(this), activity.requestTime);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.requestTime = System.currentTimeMillis() - startTime;
        if (activity.requestTime < 500) {
            activity.requestTime = 500;
        }
        try {
            String response = new String(responseBody, "utf-8");
            Message message = new Message();
            message.what = 2;
            message.obj = response;
            // userId is set before the message is queued, so when the handler runs it sees the tag
            // of the request that produced this body.
            activity.userId = requestTag;
            activity.handler.sendMessage(message);
        } catch (Exception e) {
        }
    }
}
