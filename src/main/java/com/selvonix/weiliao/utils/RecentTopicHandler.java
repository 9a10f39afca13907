/*
 * Stores the recently_topic field from a user detail reply; LoginUtils.fetchRecentTopic uses it.
 */
package com.selvonix.weiliao.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class RecentTopicHandler extends AsyncHttpResponseHandler {

    final Context context;

    RecentTopicHandler(Context context){
        this.context=context;
    }

    /**
     * Failures are ignored, and the stored value stays as it was.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        try {

            String dataResponse = new String(responseBody, "utf-8");
            JSONObject jsonObject = new JSONObject(dataResponse);
            LogUtils.logInfo("链接：" + ApiConfig.userDetail);
            LogUtils.logInfo("数据：" + dataResponse);
            String status = jsonObject.optString("status");
            // The value is saved only on status "200". A missing field stores empty text, and a
            // decode or parse error is swallowed with nothing saved.
            if ("200".equals(status)) {
                JSONObject object = jsonObject.getJSONObject("data");

                SharedPrefs.savePref(context, "recently_topic", object.optString("recently_topic"));
            }
        } catch (UnsupportedEncodingException e) {

        } catch (JSONException e) {

        }

    }
}
