/*
 * Bridges calls from the game page's JavaScript to NetGameActivity: a score report is forwarded to
 * submitScore, and a payment call to requestPay.
 */
package com.selvonix.weiliao.activity;

import android.webkit.JavascriptInterface;

import com.selvonix.weiliao.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class NetGameActivity$JavaScriptObject {
    final NetGameActivity activity;

    NetGameActivity$JavaScriptObject(NetGameActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void fun1FromAndroid(String data) {
        try {
            // Scores are handled only while the stored status is "1"; malformed JSON is swallowed,
            // and an empty gameScore is dropped.
            if ("1".equals(SharedPrefs.getString(activity, "status"))) {
                JSONObject json = new JSONObject(data);
                String gameId = json.optString("gameID");
                String gameScore = json.optString("gameScore");
                if (!"".equals(gameScore)) {
                    activity.submitScore(gameScore);
                }
            }
        } catch (JSONException ignored) {
        }
    }

    @JavascriptInterface
    public void pay(String res, String type) {
        activity.requestPay(res, type);
    }
}
