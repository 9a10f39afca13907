/*
 * Fetches the current user's game data. On a status "200" response it caches the raw JSON under a
 * preference key made of the stored uid followed by "myGame". It then posts the JSON as a message
 * with what 50, which GameMessageHandler's case 50 parses into the collected games strip.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyGameHandler extends AsyncHttpResponseHandler {
    final HomeGameFragment homeFragment;

    MyGameHandler(HomeGameFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String jsonStr = new String(responseBody, "utf-8");
            LogUtils.logInfo("main:==================" + jsonStr);
            JSONObject responseJson = new JSONObject(jsonStr);
            String status = responseJson.optString("status");
            if ("200".equals(status)) {
                // The uid prefix keeps each account's copy separate; for example, uid "42" is
                // stored under "42myGame".
                SharedPrefs.savePref(homeFragment.context, SharedPrefs.getString(homeFragment.context, "uid") + "myGame",
                        jsonStr);
                Message msg = new Message();
                msg.what = 50;
                msg.obj = jsonStr;
                homeFragment.handler.sendMessage(msg);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        }
    }
}
