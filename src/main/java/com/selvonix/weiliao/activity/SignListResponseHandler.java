/*
 * Parses the sign-in list reply. On status "200" it refills MainActivity.signList in place and
 * opens the sign-in dialog. A failed request only logs, and a reply that cannot be decoded or
 * parsed is dropped silently.
 */
package com.selvonix.weiliao.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.selvonix.weiliao.model.Sign;
import com.selvonix.weiliao.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The week's sign-in list (user/get-registration-list): data is an array of Sign. The list is
 * filled in place (the dialog's adapter keeps it) and the sign-in dialog is shown.
 */
class SignListResponseHandler extends AsyncHttpResponseHandler {
    final MainActivity activity;

    SignListResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        LogUtils.logInfo("签到列表获取失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject json = new JSONObject(new String(responseBody, "utf-8"));
            // optString turns a numeric 200 into "200", so either form matches; a missing status
            // gives "" and skips everything.
            if ("200".equals(json.optString("status"))) {
                // A missing or non-array "data" throws JSONException, which is swallowed, so the
                // previous list stays untouched.
                List<Sign> signs = new Gson().fromJson(json.getJSONArray("data").toString(),
                        new TypeToken<List<Sign>>() {
                        }.getType());
                // The list is cleared and refilled rather than replaced, so any holder of the same
                // reference sees the new entries.
                if (activity.signList == null) {
                    activity.signList = new ArrayList<Sign>();
                }
                activity.signList.clear();
                activity.signList.addAll(signs);
                // Nothing is shown once the activity is finishing, so a late reply opens no dialog
                // on a closing screen.
                if (!activity.isFinishing()) {
                    activity.showSignDialog();
                    activity.signDialog.show();
                }
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        }
    }
}
