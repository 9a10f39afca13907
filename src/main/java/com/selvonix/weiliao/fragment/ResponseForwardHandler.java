/*
 * Passes every successful HTTP response body, decoded as UTF-8, to the friends fragment's handler
 * as a Message with what 53 and the string as obj, without checking any status field. Failures are
 * ignored.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class ResponseForwardHandler extends AsyncHttpResponseHandler {
    final FriendsFragment messageFragment;

    ResponseForwardHandler(FriendsFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String jsonString = new String(responseBody, "utf-8");
            Message msg = new Message();
            msg.what = 53;
            msg.obj = jsonString;
            // Parsing is left to whatever handles what 53 on that handler.
            messageFragment.handler.sendMessage(msg);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
