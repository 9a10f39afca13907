/*
 * Handles the preload request for glamour data. When the response has status 200 and a non-empty
 * data.glamourTop.glamourList, it sends the raw text to the GlamourFragment handler as message 2.
 * An empty list, another status, a malformed body or a request failure sends nothing.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 预加载魅力数据的异步数据请求处理
 */

class GlamourCheckHandler extends AsyncHttpResponseHandler {

    /**
     * 记录创建当前类的{@link GlamourFragment}
     */
    final GlamourFragment owner;

    GlamourCheckHandler(GlamourFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String responseText = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(responseText);
            if (json.optInt("status") == 200) {
                // A missing data, glamourTop or glamourList throws a JSONException, which the
                // empty catch swallows.
                int number = json.getJSONObject("data").getJSONObject("glamourTop").getJSONArray("glamourList").length();
                if (number > 0) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = responseText;
                    owner.handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }

}
