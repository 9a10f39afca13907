/*
 * Handles the HTTP reply for an action on one game in MyGameActivity, identified by its list
 * position. A "200" status asks the activity to move that game to the top, any other status shows
 * the server's info text, and an unparseable body shows a retry toast. On each of these paths the
 * dialog is dismissed unless the activity is finishing.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;

import com.selvonix.weiliao.widget.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyGameResponseHandler extends AsyncHttpResponseHandler {
    final MyGameActivity activity;
    final Dialog dialog;
    /**
     * Set when the request is made and used unchanged when the reply arrives, so it refers to the
     * list order at request time.
     */
    final int position;

    MyGameResponseHandler(MyGameActivity myGameActivity, int position, Dialog dialog) {
        this.activity = myGameActivity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject json = new JSONObject(new String(responseBody, "utf-8"));
            if ("200".equals(json.optString("status"))) {
                this.activity.moveToTop(this.position);
            } else {
                ToastUtil.showShortToast(this.activity, json.optString("info"));
            }
            if (!this.activity.isFinishing()) {
                this.dialog.dismiss();
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e2) {
            if (!this.activity.isFinishing()) {
                this.dialog.dismiss();
            }
            ToastUtil.showShortToast(this.activity, "哎呦，小胡巴发现网络不稳定，请再试试！");
        }
    }
}
