/*
 * Handles the gift record response: it measures the display delay, decodes the body as UTF-8 and
 * checks the JSON status field. A status of 200 sends the body to the fragment's handler as
 * message 1. Any other status, a failed request or an exception posts a GiftRequestFailedRunnable
 * after the delay.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class GiftRequestHandler extends AsyncHttpResponseHandler {
    final GiftRecordFragment2 fragment;
    final long requestTime;
    final String action;

    GiftRequestHandler(GiftRecordFragment2 giftRecordFragment2,long requestTime,String action) {
        fragment=giftRecordFragment2;
        this.requestTime=requestTime;
        this.action=action;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        // Elapsed time since the request with a 500 ms floor, stored on the fragment so
        // handleResponse can reuse it: a 120 ms reply waits 500 ms more, and a 900 ms reply waits
        // 900 ms more.
        fragment.loadDelay = System.currentTimeMillis() - requestTime;
        if (fragment.loadDelay < 500) {
            fragment.loadDelay = 500;
        }
        fragment.listView.postDelayed(new GiftRequestFailedRunnable(this),
                fragment.loadDelay);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          byte[] responseBody) {
        fragment.loadDelay = System.currentTimeMillis() - requestTime;
        if (fragment.loadDelay < 500) {
            fragment.loadDelay = 500;
        }
        try {
            String result = new String(responseBody, "utf-8");
            // The inner catch covers JSON parsing and the outer one the string decoding; both end
            // the same way.
            try {
                JSONObject root = new JSONObject(result);
                if (root.optInt("status") == 200) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = result;
                    fragment.lastAction = action;
                    fragment.handler.sendMessage(message);
                } else {
                    fragment.listView.postDelayed(new GiftRequestFailedRunnable(this),
                            fragment.loadDelay);
                }
            } catch (Exception e) {
                fragment.listView.postDelayed(new GiftRequestFailedRunnable(this),
                        fragment.loadDelay);
            }
        } catch (Exception e) {
            fragment.listView.postDelayed(new GiftRequestFailedRunnable(this),
                    fragment.loadDelay);
        }
    }
}
