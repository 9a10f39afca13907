/*
 * Receives the HTTP response for a replacement game list and forwards it to the home fragment's
 * handler. Only a body whose JSON status is the string "200" is forwarded, as a Message with what
 * 55 and the raw JSON string as obj, which GameMessageHandler's case 55 parses into webGameList.
 * On failure the error body is only logged.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ChangeGameHandler extends AsyncHttpResponseHandler {
    final HomeGameFragment homeFragment;

    ChangeGameHandler(HomeGameFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A failure may arrive with no body, so the body is logged only when it is present.
        if (responseBody != null) {
            try {
                LogUtils.logInfo(new String(responseBody, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String jsonStr = new String(responseBody, "utf-8");
            JSONObject responseJson = new JSONObject(jsonStr);
            String status = responseJson.optString("status");
            // optString gives an empty string when status is absent, so such a response is dropped
            // without a message.
            if ("200".equals(status)) {
                Message msg = new Message();
                msg.what = 55;
                msg.obj = jsonStr;
                homeFragment.handler.sendMessage(msg);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
