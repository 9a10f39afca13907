/*
 * Receives the recommend-list response for one request and its mode. Both outcomes first set the
 * fragment's refreshDelay to the time since the request began, at least 500 ms; e.g. 120 ms
 * becomes 500, while 800 stays 800. A status-200 body goes to the fragment's handler as message 2,
 * with loadMode set. Every other outcome posts StopLoadingTask2 after refreshDelay to end the list
 * indicators.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class RecommendResponseHandler extends AsyncHttpResponseHandler {
    final long startTime;
    final RecommendFriendFragment fragment;
    final String mode;

    RecommendResponseHandler(RecommendFriendFragment fragment,
                             long start, String mode) {
        this.fragment = fragment;
        this.startTime = start;
        this.mode = mode;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Failures also wait out the same minimum before the indicators stop.
        fragment.refreshDelay = System.currentTimeMillis() - startTime;
        if (fragment.refreshDelay < 500) {
            fragment.refreshDelay = 500;
        }
        fragment.listView.postDelayed(new StopLoadingTask2(this),
                fragment.refreshDelay);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        fragment.refreshDelay = System.currentTimeMillis() - startTime;
        if (fragment.refreshDelay < 500) {
            fragment.refreshDelay = 500;
        }
        try {
            String responseText = new String(responseBody, "utf-8");
            // Only status 200 is forwarded. Other statuses and decode or parse failures stop the
            // indicators as a failure does.
            if (new JSONObject(responseText).optInt("status") != 200) {
                fragment.listView.postDelayed(new StopLoadingTask2(this),
                        fragment.refreshDelay);
                return;
            }
            Message message = new Message();
            message.what = 2;
            message.obj = responseText;
            // This must be set before sending, since FriendFragmentHandler reads loadMode from the
            // fragment when message 2 arrives.
            fragment.loadMode = this.mode;
            fragment.handler.sendMessage(message);
        } catch (Exception e) {
            fragment.listView.postDelayed(new StopLoadingTask2(this),
                    fragment.refreshDelay);
        }
    }

}
