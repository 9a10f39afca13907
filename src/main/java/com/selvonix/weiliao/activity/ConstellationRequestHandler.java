package com.selvonix.weiliao.activity;

import android.widget.Toast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Horoscope and matching users (constellation/match): a 200 answer is shown in the header.
 */
class ConstellationRequestHandler extends AsyncHttpResponseHandler {
    final ConstellationActivity activity;

    ConstellationRequestHandler(ConstellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!activity.isFinishing()) {
            MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String body = new String(responseBody, "utf-8");
            LogUtils.logInfo(body);
            if ("200".equals(new JSONObject(body).optString("status")) && !activity.isFinishing()) {
                activity.showConstellationDetail(body);
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        }
    }
}
