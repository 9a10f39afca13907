/*
 * Handles the response to one gift-record request. Each outcome first sets refreshDelay to the
 * elapsed time since startTime, with a floor of 500 ms: a 120 ms reply gives 500 and an 800 ms
 * reply gives 800. A 200 status passes the raw text to the fragment's handler as message 1, with
 * key as lastType. A failure, another status or a parse error instead posts StopRefreshTask after
 * the delay.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class GiftRecordLoadHandler extends AsyncHttpResponseHandler {

    final GiftRecordFragment owner;
    final long startTime;
    /**
     * Request type given by loadData, such as "pullup" or "pulldown".
     */
    final String key;
    GiftRecordLoadHandler(GiftRecordFragment owner, long startTime, String key) {
        this.owner = owner;
        this.startTime = startTime;
        this.key = key;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {

        long stopTime = System.currentTimeMillis();
        owner.refreshDelay = stopTime - startTime;
        if (owner.refreshDelay < 500) {
            owner.refreshDelay = 500;
        }
        owner.listView.postDelayed(new StopRefreshTask(this), owner.refreshDelay);

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        long stopTime = System.currentTimeMillis();
        owner.refreshDelay = stopTime - startTime;
        if (owner.refreshDelay < 500) {
            owner.refreshDelay = 500;
        }
        try {
            String responseText = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(responseText);
            int status = json.optInt("status");
            if (status == 200) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = responseText;
                // This must be set before sending, because the handler reads lastType when message
                // 1 arrives.
                owner.lastType = key;
                owner.messageHandler.sendMessage(msg);
            } else {
                owner.listView.postDelayed(new StopRefreshTask(this), owner.refreshDelay);
            }
        } catch (Exception e) {
            // A bad encoding or malformed JSON still stops the indicators.
            owner.listView.postDelayed(new StopRefreshTask(this), owner.refreshDelay);
        }
    }
}
