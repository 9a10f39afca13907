/*
 * Handles the reply with the user's points and diamond balance and shows both on the gift screen,
 * when the status is 200 and the activity is not finishing.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class GiftPointsResponseHandler extends AsyncHttpResponseHandler {
    final GiftActivity activity;

    GiftPointsResponseHandler(GiftActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response,
                          Throwable throwable) {

    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, byte[] responseBody) {
        try {
            String response = new String(responseBody, "utf-8");
            JSONObject object = new JSONObject(response);
            LogUtils.logInfo("经验：" + response);
            // optString reads the status as text, so both a JSON number 200 and a string "200"
            // match. The isFinishing check skips view updates on a closing screen.
            if ("200".equals(object.optString("status")) && !activity.isFinishing()) {
                // getJSONObject throws when data is missing, which lands in the JSONException
                // branch. optString gives an empty string for missing fields.
                JSONObject data = object.getJSONObject("data");
                activity.pointsText.setText(data.optString("points"));
                activity.diamondText.setText(data.optString("diamond"));
            }

        } catch (UnsupportedEncodingException e) {
            LogUtils.logInfo("异常1：" + e);
        } catch (JSONException e) {
            LogUtils.logInfo("异常2：" + e);
        }
    }
}
