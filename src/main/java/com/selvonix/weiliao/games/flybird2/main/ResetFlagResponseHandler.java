/*
 * HTTP callback for the request that resets the player's game state: a success logs the UTF-8 body
 * and clears the activity's exitGame flag, while a failure is ignored.
 */
package com.selvonix.weiliao.games.flybird2.main;

import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 重置状态的回调
 */
class ResetFlagResponseHandler extends AsyncHttpResponseHandler {
    final FlyBirdNetActivity activity;

    ResetFlagResponseHandler(FlyBirdNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // The body is decoded only for logging; its content does not change the outcome.
            LogUtils.logInfo(new String(responseBody, "utf-8"));
            // exitGame is cleared only on success; after a failure or an encoding error it
            // stays set.
            this.activity.exitGame = false;
        } catch (UnsupportedEncodingException e) {
        }

    }

}
