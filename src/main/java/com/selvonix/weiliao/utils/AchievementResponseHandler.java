/*
 * Logs the body of the achievement submission reply as UTF-8 text, on success and on failure
 * alike, with no other effect; LoginUtils.submitAchievement uses it.
 */
package com.selvonix.weiliao.utils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

final class AchievementResponseHandler extends AsyncHttpResponseHandler {

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // On failure the body can be null, so decoding and logging run only when one is present.
        if (responseBody != null) {

            try {
                String data=new String(responseBody,"utf-8");
                LogUtils.logInfo(data);
            } catch (UnsupportedEncodingException e) {

            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String data=new String(responseBody,"utf-8");
            LogUtils.logInfo(data);
        } catch (UnsupportedEncodingException e) {

        }
    }
}
