/*
 * Receives the top-three reply for GameRankFragment and, on status 200, passes the raw body as
 * message 2 so renderTopThree draws the header. Other statuses, unreadable bodies and network
 * failures leave the header and the own-rank row unchanged, and parse errors are only logged.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class TopRankResponseHandler extends AsyncHttpResponseHandler {
    final GameRankFragment fragment;

    TopRankResponseHandler(final GameRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String result = new String(responseBody, "utf-8");
            JSONObject jsonObj = new JSONObject(result);
            // optInt gives 0 when status is missing, so such replies are dropped.
            int status = jsonObj.optInt("status");
            if (status == 200) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                fragment.handler.sendMessage(msg);
            }
        } catch (Exception ex) {
            LogUtils.logError("dsklaj" + ex.toString());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
