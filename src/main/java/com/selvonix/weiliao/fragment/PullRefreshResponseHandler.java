/*
 * Receives replies to GameRankFragment's paged list requests and forwards any status-200 body to
 * the fragment's handler as message 1, after recording the request type in lastLoadType. Both
 * refresh indicators are ended on every outcome (success, non-200 status, parse error or network
 * failure), since the handler does not track which end of the view started the request.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class PullRefreshResponseHandler extends AsyncHttpResponseHandler {
    final GameRankFragment fragment;
    final String requestType;
    PullRefreshResponseHandler(final GameRankFragment fragment, final String type){
        this.fragment = fragment;
        this.requestType=type;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String result = new String(responseBody, "utf-8");
            JSONObject jsonObj = new JSONObject(result);
            int status = jsonObj.optInt("status");
            if (status == 200) {
                // Set before the message is sent, so RankDataHandler reads this request's type
                // when it handles the message.
                fragment.lastLoadType = requestType;
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                fragment.handler.sendMessage(msg);
            }
            fragment.refreshView.onFooterRefreshComplete();
            fragment.refreshView.onHeaderRefreshComplete();
        } catch (Exception ex) {
            fragment.refreshView.onFooterRefreshComplete();
            fragment.refreshView.onHeaderRefreshComplete();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        fragment.refreshView.onFooterRefreshComplete();
        fragment.refreshView.onHeaderRefreshComplete();
    }
}
