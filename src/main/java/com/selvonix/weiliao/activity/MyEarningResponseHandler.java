/*
 * Handles the earnings request started from ActiveActivity. Both callbacks first dismiss the
 * loading dialog unless the activity is finishing, then a success either opens the earnings screen
 * or shows the network toast.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Earnings reply of the activity screen: on status "200" opens MyEarningActivity with the raw body
 * under "my_earning".
 */
class MyEarningResponseHandler extends AsyncHttpResponseHandler {
    final ActiveActivity activity;
    final MDialog dialog;

    MyEarningResponseHandler(ActiveActivity activeActivity, MDialog mDialog) {
        this.activity = activeActivity;
        this.dialog = mDialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The dialog belongs to the activity's window, so it is dismissed only while that activity
        // is not finishing.
        if (!this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
        MToast.show(this.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (!this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
        try {
            String data = new String(responseBody, "utf-8");
            // optString turns a numeric 200 into "200" as well, so either form opens the screen;
            // the whole body, not only its data, is passed on.
            if ("200".equals(new JSONObject(data).optString("status"))) {
                Intent intent = new Intent(this.activity, MyEarningActivity.class);
                intent.putExtra("my_earning", data);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                return;
            }
            MToast.show(this.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        } catch (UnsupportedEncodingException e) {
            LogUtils.logException("网络异常", e);
        } catch (JSONException e2) {
            LogUtils.logException("网络异常", e2);
            MToast.show(this.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        }
    }
}
