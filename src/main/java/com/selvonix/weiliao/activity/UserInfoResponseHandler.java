/*
 * Handles the HTTP reply that carries the user's profile and progress figures for MainActivity. On
 * a "200" status, while the activity is not finishing, it copies twenty fields from the data
 * object into shared preferences as strings, then asks MainActivity to refresh its user display.
 * Exceptions are only logged, and a failed request is ignored.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoResponseHandler extends AsyncHttpResponseHandler {
    final MainActivity activity;

    UserInfoResponseHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * A failed request leaves the saved values and the screen as they were.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String response = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(response);
            LogUtils.logInfo("经验：" + response);
            // The finishing check skips all of the saving, not just the refresh, once the activity
            // is closing.
            if ("200".equals(json.optString("status")) && !this.activity.isFinishing()) {
                // getJSONObject throws when data is missing or is not an object, so the
                // JSONException branch runs and nothing is saved.
                JSONObject data = json.getJSONObject("data");
                // optString turns a missing field into "", so an absent field is saved as an empty
                // string under its key.
                SharedPrefs.savePref(this.activity, "experience", data.optString("experience"));
                SharedPrefs.savePref(this.activity, "level", data.optString("level"));
                SharedPrefs.savePref(this.activity, "total_experience", data.optString("total_experience"));
                SharedPrefs.savePref(this.activity, "current_upgrade_experience", data.optString("current_upgrade_experience"));
                SharedPrefs.savePref(this.activity, "points", data.optString("points"));
                SharedPrefs.savePref(this.activity, "sex", data.optString("sex"));
                SharedPrefs.savePref(this.activity, "age", data.optString("age"));
                // The JSON field individual_signature is stored under the shorter key signature,
                // while the other fields keep their JSON names.
                SharedPrefs.savePref(this.activity, "signature", data.optString("individual_signature"));
                SharedPrefs.savePref(this.activity, "is_vip", data.optString("is_vip"));
                SharedPrefs.savePref(this.activity, "vip_level", data.optString("vip_level"));
                SharedPrefs.savePref(this.activity, "is_annual_fee_vip", data.optString("is_annual_fee_vip"));
                SharedPrefs.savePref(this.activity, "vip_grow_speed", data.optString("vip_grow_speed"));
                SharedPrefs.savePref(this.activity, "vip_exp", data.optString("vip_exp"));
                SharedPrefs.savePref(this.activity, "vip_current_upgrade_exp", data.optString("vip_current_upgrade_exp"));
                SharedPrefs.savePref(this.activity, "vip_total_exp", data.optString("vip_total_exp"));
                SharedPrefs.savePref(this.activity, "gift_coupon", data.optString("gift_coupon"));
                SharedPrefs.savePref(this.activity, "diamond", data.optString("diamond"));
                SharedPrefs.savePref(this.activity, "vip_end_time", data.optString("vip_end_time"));
                SharedPrefs.savePref(this.activity, "complete_achievement_count", data.optString("complete_achievement_count"));
                SharedPrefs.savePref(this.activity, "complete_task_count", data.optString("complete_task_count"));
                // The refresh runs only after all twenty values have been saved.
                this.activity.refreshUserUi();
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.logInfo("异常1：" + e);
        } catch (JSONException e2) {
            LogUtils.logInfo("异常2：" + e2);
        }
    }
}
