/*
 * Handles an HTTP reply on the earnings screen. On a "200" status it starts the activity
 * registered for the ACTION_PRESENTRECORD action for a result, passes the whole reply as the
 * "present_record" extra and applies a custom transition. A failed request, any other status or an
 * unparseable body shows the same retry toast instead.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyEarningPresentHandler extends AsyncHttpResponseHandler {
    final MyEarningActivity activity;
    final MDialog dialog;

    MyEarningPresentHandler(MyEarningActivity myEarningActivity, MDialog mDialog) {
        this.activity = myEarningActivity;
        this.dialog = mDialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
        MToast.show(this.activity, "哎呦，小蓝鲸发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String result = new String(responseBody, "utf-8");
            // Dismissal comes before parsing, so the dialog closes for every decoded reply. It is
            // skipped while the activity is finishing.
            if (!this.activity.isFinishing()) {
                this.dialog.dismiss();
            }
            if ("200".equals(new JSONObject(result).optString("status"))) {
                Intent intent = new Intent();
                intent.setAction("com.selvonix.weiliao.ACTION_PRESENTRECORD");
                intent.putExtra("present_record", result);
                // Request code 0 is the code the activity's result callback receives for this
                // launch.
                this.activity.startActivityForResult(intent, 0);
                this.activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_allpha);
                return;
            }
            MToast.show(this.activity, "哎呦，小蓝鲸发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e2) {
            MToast.show(this.activity, "哎呦，小蓝鲸发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        }
    }
}
