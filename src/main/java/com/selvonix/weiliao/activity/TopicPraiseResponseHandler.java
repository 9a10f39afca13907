/*
 * HTTP callback for one praise-list request, built with the request start time and a payload
 * string. Both outcomes store the elapsed time in the activity's refreshDelay, with a floor of 500
 * ms. On failure it posts TopicPraiseStopRefreshRunnable after that delay. On success it decodes
 * the body as UTF-8 and sends message 2 to the activity's handler.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class TopicPraiseResponseHandler extends AsyncHttpResponseHandler {
    final TopicPraiseListActivity activity;
    final long startTime;
    final String payload;

    TopicPraiseResponseHandler(TopicPraiseListActivity activity, long startTime, String payload) {
        super();
        this.activity = activity;
        this.startTime = startTime;
        this.payload = payload;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Example: an answer after 120 ms gives a 500 ms delay, one after 800 ms gives 800 ms, so
        // the refresh indicator stays visible at least half a second.
        activity.refreshDelay = System.currentTimeMillis() - startTime;
        if (activity.refreshDelay < 500) {
            activity.refreshDelay = 500;
        }
        // 结束刷新或更多
        activity.listView.postDelayed(new TopicPraiseStopRefreshRunnable(this),
                activity.refreshDelay);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.refreshDelay = System.currentTimeMillis() - startTime;
        if (activity.refreshDelay < 500) {
            activity.refreshDelay = 500;
        }
        try {
            String result = new String(responseBody, "utf-8");
            Message msg = new Message();
            msg.what = 2;
            msg.obj = result;
            // loadType is written before the message is sent, so onDataLoaded reads this request's
            // payload; an overlapping request could overwrite it first.
            activity.loadType = payload;
            // A decoding or sending exception is swallowed, and then no message 2 is delivered.
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
        }
    }
}
