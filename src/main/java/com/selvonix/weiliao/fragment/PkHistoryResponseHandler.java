/*
 * Takes the reply to one PkHistoryFragment.loadData call and routes it either as message 1 to the
 * fragment's handler or to a delayed PkHistoryStopTask. Both callbacks first write the fragment's
 * shared stopDelay. That value is the delay for the stop task here and for the PkHistoryFinishTask
 * that handleData posts.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import com.selvonix.weiliao.utils.LogUtils;

import org.apache.http.Header;
import org.json.JSONObject;

class PkHistoryResponseHandler extends AsyncHttpResponseHandler {
    final PkHistoryFragment fragment;
    /**
     * Time at which loadData started the request.
     */
    final long startTime;
    final String requestType;

    PkHistoryResponseHandler(PkHistoryFragment pkHistoryFragment, long startTime, String requestType) {
        this.fragment = pkHistoryFragment;
        this.startTime = startTime;
        this.requestType = requestType;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        // The delay is the elapsed request time with a floor of 500 ms. A 120 ms reply waits 500
        // ms before the indicators stop; an 800 ms reply waits 800 ms.
        this.fragment.stopDelay = System.currentTimeMillis() - this.startTime;
        if (this.fragment.stopDelay < 500L) {
            this.fragment.stopDelay = 500L;
        }
        this.fragment.listView.postDelayed(new PkHistoryStopTask(this), this.fragment.stopDelay);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        this.fragment.stopDelay = System.currentTimeMillis() - this.startTime;
        if (this.fragment.stopDelay < 500L) {
            this.fragment.stopDelay = 500L;
        }
        try {
            String response = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(response);
            // optInt returns 0 for a missing status field, and 0 then counts as not 200.
            int status = json.optInt("status");
            // Logs the status and the whole parsed body before the branch.
            LogUtils.logError("\u65e5\u5fd7" + status + "dad" + json);
            // Only status 200 reaches the fragment. Other statuses and parse or decode failures
            // stop the indicators as a failure does.
            if (status == 200) {
                Message message = new Message();
                message.what = 1;
                message.obj = response;
                // This must come before sendMessage, since handleData reads the type from the
                // fragment when the message is handled.
                this.fragment.requestType = this.requestType;
                this.fragment.handler.sendMessage(message);
            } else {
                this.fragment.listView.postDelayed(new PkHistoryStopTask(this), this.fragment.stopDelay);
            }
            return;
        }
        catch (Exception exception) {
            this.fragment.listView.postDelayed(new PkHistoryStopTask(this), this.fragment.stopDelay);
            return;
        }
    }
}
