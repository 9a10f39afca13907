/*
 * Handles one gift-records request and times it. A status 200 reply goes to the activity's handler
 * as message 1. On failure or a parse error, the list's refresh and load-more indicators are
 * stopped after a delay.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class GiftDetailsLoadHandler extends AsyncHttpResponseHandler {
    final GetGiftDetailsOtherActivity activity;
    /**
     * startTime is when the caller sent the request. refreshType is copied into pendingMode when
     * the reply is passed on.
     */
    final long startTime;
    final String refreshType;

    GiftDetailsLoadHandler(GetGiftDetailsOtherActivity activity, long startTime, String refreshType) {
        super();
        this.activity = activity;
        this.startTime = startTime;
        this.refreshType = refreshType;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

        // Elapsed time is kept on the activity and floored at 500 ms, so the indicators stay at
        // least half a second. Example: a 120 ms reply waits 500 ms, and an 800 ms reply waits 800
        // ms.
        activity.lastRequestTime = System.currentTimeMillis() - startTime;

        if (activity.lastRequestTime < 500)
            activity.lastRequestTime = 500;

        activity.listView.postDelayed(new StopLoadingRunnable(this), activity.lastRequestTime);
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, byte[] responseBody) {

        activity.lastRequestTime = System.currentTimeMillis() - startTime;
        if (activity.lastRequestTime < 500)
            activity.lastRequestTime = 500;

        try {
            String response = new String(responseBody, "utf-8");
            JSONObject object = new JSONObject(response);
            // Non-200 statuses and parse errors show no message; a parse error still ends loading.
            if (object.optInt("status") == 200) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = response;
                // pendingMode is set before sendMessage because the handler reads it when it
                // processes the message.
                activity.pendingMode = refreshType;
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.listView.postDelayed(new StopLoadingRunnable(this), activity.lastRequestTime);
        }
    }
}
