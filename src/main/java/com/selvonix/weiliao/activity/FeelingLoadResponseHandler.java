/*
 * Handles the reply to a topic-list request on FeelingActivity. Both callbacks store the time
 * elapsed since the request started in activity.requestTime, raised to at least 500 ms. On failure
 * that time is the delay before the list's loading indicators stop. On success the UTF-8 body is
 * forwarded as message what=1, and the request tag is saved in lastRequestType.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class FeelingLoadResponseHandler extends AsyncHttpResponseHandler {

    final long time;

    final FeelingActivity activity;
    final String tag;

    FeelingLoadResponseHandler(FeelingActivity activity, long time, String tag) {
        this.activity = activity;
        this.time = time;
        this.tag = tag;
    }

    /**
     * 加载topic信息失败
     */
    @Override
    public void onFailure(int statusCode,final Header[] headers,final byte[] responseBody,final Throwable
            error) {
        activity.requestTime = System.currentTimeMillis() - time;
        // Example: a reply after 120 ms gives a requestTime of 500, so the indicator stays up for
        // at least half a second.
        if (activity.requestTime < 500) {
            activity.requestTime = 500;
        }
        activity.listView.postDelayed(new StopLoadMoreRunnable(this), activity.requestTime);
    }

    /**
     * 加载topic信息成功
     */
    @Override
    public void onSuccess(int statusCode,Header[] headers,byte[] responseBody) {
        activity.requestTime = System.currentTimeMillis() - time;
        if (activity.requestTime < 500) {
            activity.requestTime = 500;
        }
        try {
            String result = new String(responseBody, "utf-8");
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            activity.lastRequestType = tag;
            activity.handler.sendMessage(msg);   //返回的信息
        } catch (Exception  e) {
        }
    }
}
