/*
 * Handles the HTTP reply to a request started from ActiveActivity while an MDialog is shown. The
 * dialog is dismissed unless the activity is finishing. On a "200" status the decoded reply text
 * is handed to ActiveInfoActivity, and any other status or non-JSON body shows the same
 * network-trouble toast.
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

class ActiveResponseHandler extends AsyncHttpResponseHandler {
    final ActiveActivity activity;
    final MDialog dialog;

    ActiveResponseHandler(ActiveActivity activeActivity, MDialog mDialog) {
        this.activity = activeActivity;
        this.dialog = mDialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Each dismiss is skipped once the activity is finishing; the failure toast is shown
        // either way.
        if (!this.activity.isFinishing()) {
            this.dialog.dismiss();
        }
        MToast.show(this.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // A decoding failure is caught below and only logged, with no dismiss and no toast.
            String data = new String(responseBody, "utf-8");
            JSONObject rootjson = new JSONObject(data);
            // Parsing comes before the dismiss; a body that is not JSON is handled in the
            // catch below.
            if (!this.activity.isFinishing()) {
                this.dialog.dismiss();
            }
            // optString gives "" for a missing status, so a missing status falls through to the
            // toast like any other non-200 value.
            if ("200".equals(rootjson.optString("status"))) {
                Intent intent = new Intent(this.activity, ActiveInfoActivity.class);
                // The whole decoded JSON text travels under the extra key "activie_info", so the
                // receiving screen must read that exact spelling.
                intent.putExtra("activie_info", data);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                return;
            }
            MToast.show(this.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        } catch (UnsupportedEncodingException e) {
            LogUtils.logException("网络异常", e);
        } catch (JSONException e) {
            LogUtils.logException("网络异常", e);
            if (!this.activity.isFinishing()) {
                this.dialog.dismiss();
            }
            MToast.show(this.activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        }
    }
}
