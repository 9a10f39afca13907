/*
 * Handles the earnings HTTP reply. The body is logged and sent as message what 0 to the activity's
 * handler whatever its status, which leaves all parsing to the receiver. A failed request shows a
 * retry toast.
 */
package com.selvonix.weiliao.activity;

import android.os.Message;
import android.widget.Toast;

import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class MyEarningResponseHandler2 extends AsyncHttpResponseHandler {
    final MyEarningActivity activity;

    MyEarningResponseHandler2(MyEarningActivity myEarningActivity) {
        this.activity = myEarningActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(this.activity, "哎呦，小蓝鲸发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String result = new String(responseBody, "utf-8");
            LogUtils.logInfo(result);
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            // No status is checked here, so error replies reach the handler as well.
            this.activity.handler.sendMessage(msg);
        } catch (UnsupportedEncodingException e) {
        }
    }
}
