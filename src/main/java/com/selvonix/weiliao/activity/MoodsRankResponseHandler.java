/*
 * Handles an HTTP reply for the ranking screen. The progress dialog is dismissed unless the
 * activity is finishing, and a "200" body goes to parseGameList. A failed request, any other
 * status or an unparseable body ends the list's load-more state instead.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.widget.MDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MoodsRankResponseHandler extends AsyncHttpResponseHandler {
    final MoodsRankActivity activity;
    final MDialog dialog;

    MoodsRankResponseHandler(MoodsRankActivity moodsRankActivity, MDialog mDialog) {
        this.activity = moodsRankActivity;
        this.dialog = mDialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
        this.activity.listView.stopLoadMore();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String result = new String(responseBody, "utf-8");
            // The dialog is dismissed before the body is parsed, so it closes for every decoded
            // reply, whether or not it is valid JSON.
            if (!this.activity.isFinishing()) {
                this.dialog.dismiss();
            }
            JSONObject json = new JSONObject(result);
            if ("200".equals(json.optString("status"))) {
                this.activity.parseGameList(json);
            } else {
                this.activity.listView.stopLoadMore();
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e2) {
            this.activity.listView.stopLoadMore();
        }
    }
}
