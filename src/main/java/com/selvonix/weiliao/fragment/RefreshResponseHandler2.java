/*
 * Handles the reply to a list request and keeps the load type it was created with. On status 200
 * with a non-empty list, it copies that type to fragment.loadType and posts the raw JSON as
 * message 1. On every other outcome it hides the loading bar itself, because showList is then
 * never reached.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;
import android.view.View;

import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class RefreshResponseHandler2 extends AsyncHttpResponseHandler {
    final LocalTyrantFragment fragment;
    /**
     * The type loadList passed when it made the request, so each reply keeps the type of its own
     * request.
     */
    final String loadType;

    RefreshResponseHandler2(LocalTyrantFragment fragment, String loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        try {
            String response = new String(bytes, "utf-8");
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj.optInt("status") == 200){
                int length = jsonObj.getJSONObject("data").getJSONObject("localTyrantTop").getJSONArray("localTyrantList").length();
                if (length > 0){
                    Message message = new Message();
                    message.what = 1;
                    message.obj = response;
                    // Set before sendMessage, so LocalTyrantHandler reads this request's type when
                    // it handles the message.
                    fragment.loadType = loadType;
                    fragment.handler.sendMessage(message);
                }else {
                    // An empty page ends loading without touching dataList, so the rows already
                    // shown stay.
                    fragment.loadingBar.setVisibility(View.GONE);
                }
            } else {
                fragment.loadingBar.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // Decoding errors and missing keys are logged and still end the loading state.
            LogUtils.logError("dsklaj"+e.toString());
            fragment.loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        fragment.loadingBar.setVisibility(View.GONE);
    }
}
