/*
 * Shows the outcome of the invite POST made by ContactAdapter.inviteContact as toasts in the
 * adapter's context. Error replies show a fixed failure text. Successful replies are decoded as
 * UTF-8 JSON, and the server's info text is shown whatever the status.
 */
package com.selvonix.weiliao.adapter;

import android.widget.Toast;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

 class AddFriendResponseHandler extends AsyncHttpResponseHandler {
    final ContactAdapter adapter;

    AddFriendResponseHandler(ContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable error) {
        // The library calls this on transport errors or an error HTTP status; the body is not
        // read.
        MToast.show(adapter.context, "发送失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String response;
        try {
            // If the encoding catch below ever ran, no toast would appear at all.
            response = new String(responseBody, "utf-8");
            // The raw reply is logged before parsing, so an unparsable body is still recorded.
            LogUtils.logError(response);
            JSONObject jsonObject = new JSONObject(response);
            // Both branches show the server's info text; a missing info field gives an empty
            // toast. A body that is not JSON shows the send failure.
            if ("200".equals(jsonObject.optString("status"))) {// 邀请成功
                MToast.show(adapter.context, jsonObject.optString("info")
                        , Toast.LENGTH_SHORT);
            } else {
                MToast.show(adapter.context, jsonObject.optString("info"),
                        Toast.LENGTH_SHORT);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
            MToast.show(adapter.context, "发送失败", Toast.LENGTH_SHORT);
        }
    }
}
