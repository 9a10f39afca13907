/*
 * Takes the reply to one PkRecordFragment.loadData call and turns it into either message 2 for the
 * fragment's handler or a delayed GameRecordStopTask. Both callbacks first write the fragment's
 * shared stopDelay. That value is the posting delay for the stop task here and, on success, for
 * the GameRecordFinishTask that handleData posts.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Answers one game-record request. It forwards only bodies with status 200; any other status or a
 * body that fails to decode or parse stops the indicators as a failure does.
 */
class GameRecordResponseHandler extends AsyncHttpResponseHandler {
    final PkRecordFragment fragment;
    /**
     * Time at which loadData started the request, used to measure how long the reply took.
     */
    final long startTime;
    final String requestType;

    GameRecordResponseHandler(PkRecordFragment pkRecordFragment, long startTime, String requestType) {
        this.fragment = pkRecordFragment;
        this.startTime = startTime;
        this.requestType = requestType;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        // The delay is the elapsed request time with a floor of 500 ms. A reply after 120 ms waits
        // 500 ms before the indicators stop; a reply after 800 ms waits 800 ms.
        this.fragment.stopDelay = System.currentTimeMillis() - this.startTime;
        if (this.fragment.stopDelay < 500L) {
            this.fragment.stopDelay = 500L;
        }
        this.fragment.listView.postDelayed(new GameRecordStopTask(this), this.fragment.stopDelay);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        this.fragment.stopDelay = System.currentTimeMillis() - this.startTime;
        if (this.fragment.stopDelay < 500L) {
            this.fragment.stopDelay = 500L;
        }
        try {
            String response = new String(responseBody, "utf-8");
            // optInt returns 0 when the status field is absent, so such a body takes the stop
            // path.
            if (new JSONObject(response).optInt("status") != 200) {
                this.fragment.listView.postDelayed(new GameRecordStopTask(this), this.fragment.stopDelay);
                return;
            }
            Message message = new Message();
            message.what = 2;
            message.obj = response;
            // This must be stored before sendMessage, because the handler reads the type from the
            // fragment when it calls handleData.
            this.fragment.requestType = this.requestType;
            this.fragment.handler.sendMessage(message);
            return;
        }
        catch (Exception exception) {
            this.fragment.listView.postDelayed(new GameRecordStopTask(this), this.fragment.stopDelay);
            return;
        }
    }
}
