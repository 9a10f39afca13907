/*
 * Handles the reply to the top-three request from LevelTopFragment. The body is decoded as UTF-8
 * and checked for status 200 and a non-empty data.levelTop.level_top_list. Only then is the raw
 * JSON text posted to the fragment's handler as message 2, which LevelTopHandler passes to
 * applyTopThreeResponse.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class FirstLoadResponseHandler extends AsyncHttpResponseHandler {

    final LevelTopFragment fragment;

    FirstLoadResponseHandler(LevelTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try{

            String response = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(response);
            int status = json.optInt("status");

            // getJSONObject and getJSONArray throw when a key is missing, so a reply without this
            // path ends in the catch below and posts nothing.
            if (status == 200 && json.getJSONObject("data").getJSONObject("levelTop").getJSONArray("level_top_list").length() > 0) {
                Message message = new Message();
                message.what = 2;
                message.obj = response;
                fragment.handler.sendMessage(message);
            }
        }catch (Exception e){
            LogUtils.logError("dsklaj" + e.toString());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
