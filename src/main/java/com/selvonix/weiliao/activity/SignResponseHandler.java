package com.selvonix.weiliao.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.selvonix.weiliao.utils.LogUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Daily sign-in (user/registration). When today's sign-in is new (200), the profile is reloaded
 * for the reward and the week's sign-in list is fetched for the dialog. Any other status (already
 * signed today) shows nothing.
 */
class SignResponseHandler extends AsyncHttpResponseHandler {
    final MainActivity activity;

    SignResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        LogUtils.logInfo("签到失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject json = new JSONObject(new String(responseBody, "utf-8"));
            if ("200".equals(json.optString("status"))) {
                activity.requestUserProfile();
                activity.requestSignList();
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        }
    }
}
