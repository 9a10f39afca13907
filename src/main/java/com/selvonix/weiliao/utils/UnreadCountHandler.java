/*
 * Turns the unread comment count reply into UI signals. When status is "200" and the count is not
 * "0", it stores the data object in preferences and broadcasts it under the action notread_text.
 * It also sends MainActivity's handler message 11 with display text. A count of "0" sends message
 * 12 instead. Failures only log the body.
 */
package com.selvonix.weiliao.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.selvonix.weiliao.activity.MainActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public final class UnreadCountHandler extends AsyncHttpResponseHandler {

    final Activity activity;

    public UnreadCountHandler(Activity activity){
        this.activity=activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        if (responseBody != null) {

            try {
                String data = new String(responseBody, "utf-8");
                LogUtils.logInfo(data);
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {

            String dataResponse = new String(responseBody, "utf-8");
            JSONObject jsonObject = new JSONObject(dataResponse);
            LogUtils.logInfo(dataResponse);
            String status = jsonObject.optString("status");
            if ("200".equals(status)) {
                // getJSONObject throws when data is missing, and the empty catch below means
                // nothing is stored or sent.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                String count = dataObject.optString("commentReadRecordCount");
                // A missing count gives an empty string, which is not "0" and so takes the
                // non-zero path with empty text.
                if (!"0".equals(count)) {
                    SharedPrefs.savePref(activity, "notread_text", dataObject.toString());
                    Message msg = new Message();
                    // A count longer than two characters is capped: "150" becomes "99+", while
                    // "42" stays "42".
                    if (count.length() > 2) {
                        msg.obj = "99+";
                    } else {
                        msg.obj = count;
                    }
                    final Intent intent = new Intent("notread_text");
                    intent.putExtra("data", dataObject.toString());
                    activity.sendBroadcast(intent);
                    msg.what = 11;
                    // Handler messages go out only when the main activity exists; the preference
                    // write and the broadcast happen regardless.
                    if (MainActivity.instance != null) {

                        MainActivity.instance.mainHandler.sendMessage(msg);
                    }
                } else {

                    if (MainActivity.instance != null) {
                        MainActivity.instance.mainHandler.sendEmptyMessage(12);
                    }
                }
            }

        } catch (UnsupportedEncodingException e) {

        } catch (JSONException e) {

        }
    }
}
