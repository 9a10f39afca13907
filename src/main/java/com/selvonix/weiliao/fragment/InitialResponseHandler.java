/*
 * Handles the reply to the top-three request. It decodes the body as UTF-8 and checks that the
 * JSON status is 200 and that data.localTyrantTop.localTyrantList has at least one entry. Only
 * then does it post the raw text to the fragment's handler as message 2, which LocalTyrantHandler
 * passes to showTopThree.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class InitialResponseHandler extends AsyncHttpResponseHandler {
    final LocalTyrantFragment fragment;

    InitialResponseHandler(LocalTyrantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            // A decoding error or a missing key lands in the empty catch below, so a bad reply
            // leaves the header as it was.
            try {
                String response = new String(bytes, "utf-8");
                JSONObject jsonObj = new JSONObject(response);
                if (jsonObj.optInt("status") == 200){
                    int length = jsonObj.getJSONObject("data").getJSONObject("localTyrantTop").getJSONArray("localTyrantList").length();
                    if (length > 0){
                        Message message = new Message();
                        message.what = 2;
                        message.obj = response;
                        fragment.handler.sendMessage(message);
                    }
                }
            }catch (Exception e){
            }
    }

    /**
     * A network failure is ignored: no retry and no change on screen.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

    }
}
