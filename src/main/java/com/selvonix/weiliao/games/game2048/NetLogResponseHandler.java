/*
 * Response handler for a network-mode request that, on success, logs the UTF-8 body and marks the
 * TwozerofoureightNetActivity's game as no longer active; a failed request changes nothing.
 */
package com.selvonix.weiliao.games.game2048;

import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class NetLogResponseHandler extends AsyncHttpResponseHandler {
    final TwozerofoureightNetActivity activity;

    NetLogResponseHandler(final TwozerofoureightNetActivity context) {
        this.activity = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String content;

            content = new String(responseBody, "utf-8");
            LogUtils.logInfo(content);
            // Cleared only on success; after a failure gameActive keeps its previous value.
            activity.gameActive = false;

        } catch (UnsupportedEncodingException e) {
        }
    }
}
