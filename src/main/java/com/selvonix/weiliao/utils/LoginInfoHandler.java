/*
 * Handles the reply to the user detail request sent by LoginUtils.fetchUserInfo. On failure it
 * broadcasts that login did not succeed and logs any body. On success it parses the JSON and, only
 * when status is "200", copies each profile field from the data object into shared preferences
 * under the same key, with is_show_stranger stored as a boolean. No broadcast is sent on the
 * success path.
 */
package com.selvonix.weiliao.utils;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginInfoHandler extends AsyncHttpResponseHandler {

    final Context context;

    LoginInfoHandler(Context context){
        this.context=context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        // This is the same action and extra that LoginUtils.handleLoginResponse uses, here always
        // carrying false.
        final Intent intent = new Intent("com.selvonix.weiliao.is_login_success");
        intent.putExtra("isLoginSuccess", false);
        context.sendBroadcast(intent);
        LogUtils.logInfo("登录失败");
        // The body can be null on failure, so it is decoded and logged only when present.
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
            LogUtils.logInfo("链接：" + ApiConfig.userDetail);
            LogUtils.logInfo("数据：" + dataResponse);
            // optString turns a numeric status into text, so both 200 and "200" in the JSON pass
            // this check; a missing status gives an empty string and skips storage.
            String status = jsonObject.optString("status");
            if ("200".equals(status)) {
                // getJSONObject throws when data is missing or is not an object; the catch below
                // then prints the error and nothing is saved.
                JSONObject object = jsonObject.getJSONObject("data");
                LogUtils.logInfo(object.optString("invite_code"));
                // optString yields an empty string for an absent key, so each field the server
                // leaves out overwrites its stored value with empty text.
                SharedPrefs.savePref(context, "invite_code", object.optString("invite_code"));
                SharedPrefs.savePref(context, "income", object.optString("income"));
                SharedPrefs.savePref(context, "email", object.optString("email"));
                SharedPrefs.savePref(context, "mobile", object.optString("mobile"));
                SharedPrefs.savePref(context, "nick_name", object.optString("nick_name"));
                SharedPrefs.savePref(context, "sex", object.optString("sex"));
                SharedPrefs.savePref(context, "experience", object.optString("experience"));
                SharedPrefs.savePref(context, "level", object.optString("level"));
                SharedPrefs.savePref(context, "total_experience", object.optString("total_experience"));
                SharedPrefs.savePref(context, "current_upgrade_experience", object.optString("current_upgrade_experience"));
                SharedPrefs.savePref(context, "birthday", object.optString("birthday"));
                SharedPrefs.savePref(context, "achievement_title", object.optString("achievement_title"));
                SharedPrefs.savePref(context, "individual_signature", object.optString("individual_signature"));
                SharedPrefs.savePref(context, "points", object.optString("points"));
                SharedPrefs.savePref(context, "portrait", object.optString("portrait"));
                SharedPrefs.savePref(context, "task", object.optString("task"));
                SharedPrefs.savePref(context, "recently_game_record", object.optString("recently_game_record"));
                SharedPrefs.savePref(context, "recently_topic", object.optString("recently_topic"));
                SharedPrefs.savePref(context, "address", object.optString("address"));

                // Only the text "1" (or a numeric 1) means true; anything else, including a
                // missing key, stores false.
                if ("1".equals(object.optString("is_show_stranger"))) {

                    SharedPrefs.putBoolean(context, "is_show_stranger", true);

                } else {

                    SharedPrefs.putBoolean(context, "is_show_stranger", false);
                }
                SharedPrefs.savePref(context, "age", object.optString("age"));
                SharedPrefs.savePref(context, "current_achievement", object.optString("current_achievement"));
            }
        } catch (UnsupportedEncodingException e) {

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
