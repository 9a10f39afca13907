/*
 * Handles replies to requests made for an EverydayTaskFragment. Both outcomes first store in
 * owner.loadDelay the time since requestStartTime, raised to at least 500 ms. Failures, non-200
 * statuses and unreadable bodies post StopLoadingTask after that delay, while a status-200 body
 * goes to owner.handler as message 1 with the text as obj.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class RefreshResponseHandler extends AsyncHttpResponseHandler {
    final long requestStartTime;
    final String refreshMode;
    final EverydayTaskFragment owner;

    RefreshResponseHandler(EverydayTaskFragment owner, long requestStartTime,
                           String refreshMode) {
        super();
        this.owner = owner;
        this.requestStartTime = requestStartTime;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onFailure(int code, Header[] headers, byte[] body,
                          Throwable error) {
        // Example: a reply after 120 ms gives a 500 ms delay; one after 800 ms gives 800 ms, so
        // the indicators stay up that much longer after the reply.
        owner.loadDelay = System.currentTimeMillis() - requestStartTime;
        if (owner.loadDelay < 500) {
            owner.loadDelay = 500;
        }
        owner.listView.postDelayed(new StopLoadingTask(this),
                owner.loadDelay);
    }

    @Override
    public void onSuccess(int code, Header[] headers, byte[] body) {
        owner.loadDelay = System.currentTimeMillis() - requestStartTime;
        if (owner.loadDelay < 500) {
            owner.loadDelay = 500;
        }
        try {
            String content = new String(body, "utf-8");
            // Only status 200 is forwarded. Other statuses and decode or parse failures stop the
            // indicators as a failure does.
            if (new JSONObject(content).optInt("status") != 200) {
                owner.listView.postDelayed(new StopLoadingTask(this),
                        owner.loadDelay);
                return;
            }
            Message message = new Message();
            message.what = 1;
            message.obj = content;
            // Set before the message is sent, so the message's handler can read the mode that
            // belongs to this reply.
            owner.lastAction = refreshMode;
            owner.handler.sendMessage(message);
        } catch (Exception ex) {
            owner.listView.postDelayed(new StopLoadingTask(this),
                    owner.loadDelay);
        }

    }

}
