/*
 * Receives the reply for one PersonalTrendsActivity request. Both callbacks store in refreshDelay
 * the time elapsed since startTime, raised to at least 500 ms. A failure posts StopLoadRunnable on
 * the list view after that delay. A success decodes the body as UTF-8 and sends it as message 2 to
 * the activity's handler, tagged with this request's tag.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class PersonalTrendsResponseHandler extends AsyncHttpResponseHandler {
    final PersonalTrendsActivity activity;
    private final long startTime;
    private final String requestTag;

    PersonalTrendsResponseHandler(PersonalTrendsActivity activity, long startTime, String requestTag) {
        this.activity = activity;
        this.startTime = startTime;
        this.requestTag = requestTag;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // Example: a reply after 120 ms gives 500, and one after 800 ms gives 800, so the
        // indicator stays up at least half a second.
        activity.refreshDelay = System.currentTimeMillis() - startTime;
        if (activity.refreshDelay < 500) {
            activity.refreshDelay = 500;
        }
        activity.listView.postDelayed(new StopLoadRunnable(this), activity.refreshDelay);
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        activity.refreshDelay = System.currentTimeMillis() - startTime;
        if (activity.refreshDelay < 500) {
            activity.refreshDelay = 500;
        }

        try {
            String result = new String(bytes, "utf-8");
            Message message = new Message();
            message.what = 2;
            message.obj = result;
            // requestTag is set before sending, so handleResponse sees the tag of this request.
            activity.requestTag = requestTag;
            activity.handler.sendMessage(message);
        } catch (Exception ignored) {
        }
    }
}
