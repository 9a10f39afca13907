/*
 * Handles replies to list requests from loadList. A reply with status 200 and a non-empty
 * level_top_list is posted as message 1 to the fragment's handler, which applies it. The request
 * type is carried along so the fragment can append or replace, and a network failure only hides
 * the loading bar.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class PullUpResponseHandler extends AsyncHttpResponseHandler {

    final LevelTopFragment fragment;
    final String type;

    PullUpResponseHandler(LevelTopFragment fragment,String type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try{

            String response = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(response);
            int status = json.optInt("status");

            // A non-200 status, an empty page or unparsable JSON posts nothing, so the current
            // list stays as it is; only the loading bar is hidden.
            if (status == 200 && json.getJSONObject("data").getJSONObject("levelTop").getJSONArray("level_top_list").length() > 0) {
                Message message = new Message();
                message.what = 1;
                message.obj = response;
                // Set before sending, because LevelTopHandler reads loadType from the fragment
                // when it handles the message, not from the message itself.
                fragment.loadType = type;
                fragment.handler.sendMessage(message);
            } else {
                fragment.loadingBar.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.toString();
            fragment.loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        fragment.loadingBar.setVisibility(View.GONE);
    }
}
