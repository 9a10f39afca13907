/*
 * Takes the reply to one TaskFragment list request and routes it either as message 1 to the
 * fragment's handler or to a delayed TaskListStopTask. Both callbacks first write the fragment's
 * shared stopDelay as the elapsed request time with a floor of 500 ms, so the indicators stop at
 * least that long after the reply arrives.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class TaskListResponseHandler extends AsyncHttpResponseHandler {
    final TaskFragment fragment;
    /**
     * Time at which the request was started, used to measure the round trip.
     */
    final long startTime;
    final String requestType;

    TaskListResponseHandler(TaskFragment fragment, long startTime, String requestType) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.requestType = requestType;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        // For example, a reply after 120 ms gives a delay of 500 ms, and one after 800 ms gives
        // 800 ms.
        this.fragment.stopDelay = System.currentTimeMillis() - this.startTime;
        if (this.fragment.stopDelay < 500L) {
            this.fragment.stopDelay = 500L;
        }
        this.fragment.listView.postDelayed(new TaskListStopTask(this), this.fragment.stopDelay);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        this.fragment.stopDelay = System.currentTimeMillis() - this.startTime;
        if (this.fragment.stopDelay < 500L) {
            this.fragment.stopDelay = 500L;
        }
        try {
            // A null or undecodable body throws inside the try and ends in the catch.
            String response = new String(responseBody, "utf-8");
            // Only status 200 is forwarded. Other statuses, and bodies that fail to decode or
            // parse, only stop the indicators.
            if (new JSONObject(response).optInt("status") == 200) {
                Message message = new Message();
                message.what = 1;
                message.obj = response;
                // Set before sending, so the fragment holds this request's type by the time
                // message 1 reaches its handler.
                this.fragment.refreshMode = this.requestType;
                this.fragment.handler.sendMessage(message);
            } else {
                this.fragment.listView.postDelayed(new TaskListStopTask(this), this.fragment.stopDelay);
            }
            return;
        }
        catch (Exception exception) {
            this.fragment.listView.postDelayed(new TaskListStopTask(this), this.fragment.stopDelay);
            return;
        }
    }
}
