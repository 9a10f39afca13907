package com.selvonix.weiliao.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.selvonix.weiliao.widget.MToast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * Topic list of category 3. The answer goes to the activity's handler (message 1 with the page
 * flag), no sooner than 500 ms after the request so the loading state stays visible.
 */
class ConstellationLoadHandler extends AsyncHttpResponseHandler {
    final ConstellationActivity activity;
    final long requestTime;
    final String pageFlag;

    ConstellationLoadHandler(ConstellationActivity activity, long requestTime, String pageFlag) {
        this.activity = activity;
        this.requestTime = requestTime;
        this.pageFlag = pageFlag;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!activity.isFinishing()) {
            activity.loadingProgress.setVisibility(View.GONE);
            MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            Message msg = activity.handler.obtainMessage(1, new String(responseBody, "utf-8"));
            Bundle data = new Bundle();
            data.putString("flag", pageFlag);
            msg.setData(data);
            long elapsed = System.currentTimeMillis() - requestTime;
            activity.handler.sendMessageDelayed(msg, elapsed < 500 ? 500 - elapsed : 0);
        } catch (UnsupportedEncodingException e) {
        }
    }
}
