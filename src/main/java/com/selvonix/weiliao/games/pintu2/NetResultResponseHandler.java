/*
 * Handles an HTTP reply for the net activity. On success it logs the body decoded as UTF-8 and
 * clears isSolo; the failure callback does nothing.
 */
package com.selvonix.weiliao.games.pintu2;

import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class NetResultResponseHandler extends AsyncHttpResponseHandler {

    final PuzzleImgNetActivity activity;

    NetResultResponseHandler(PuzzleImgNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        try {
            String json = new String(responseBody, "utf-8");
            LogUtils.logInfo(json);
            // isSolo is cleared only after decoding succeeds, so an encoding error leaves it as it
            // was.
            activity.isSolo = false;
        } catch (UnsupportedEncodingException e) {

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
