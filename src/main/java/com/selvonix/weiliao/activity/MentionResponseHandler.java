/*
 * Handles the HTTP reply to a request made from MentionActivity. A status other than "200" shows
 * the server's info text in a tip dialog and clears the amount field. A "200" reply is logged and
 * forwarded unchanged, as message what 0, to the activity's handler. A failed request only logs
 * the error body.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.GetWidget;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MentionResponseHandler extends AsyncHttpResponseHandler {
    final MentionActivity activity;

    MentionResponseHandler(MentionActivity mentionActivity) {
        this.activity = mentionActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The body may be null on a failed request, so it is decoded only when present.
        if (responseBody != null) {
            try {
                LogUtils.logInfo(new String(responseBody, "utf-8"));
            } catch (UnsupportedEncodingException e) {
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String result = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(result);
            if (!json.optString("status").equals("200")) {
                GetWidget.tip(this.activity, json.optString("info")).show();
                this.activity.amountInput.setText("");
            } else {
                LogUtils.logInfo(result);
                Message msg = new Message();
                // The full body travels in obj, so the receiver has to parse the JSON again.
                msg.what = 0;
                msg.obj = result;
                this.activity.handler.sendMessage(msg);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e2) {
        }
    }
}
