/*
 * Handles the reply to the new-password request on the second password-recovery screen. A network
 * failure logs the body, if there is one, and closes the progress dialog. Status 200 shows a
 * result dialog with the server's "info", whose only visible button finishes the screen through
 * PasswordResetSuccessClickListener. Any other status toasts the "info" text, or "提交失败" when the
 * body is not JSON.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.ApiConfig;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PasswordResetResponseHandler extends AsyncHttpResponseHandler {

    final FindPwd2Activity activity;
    final Dialog dialog;

    PasswordResetResponseHandler(FindPwd2Activity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, final Header[] headers, final byte[] responseBody,final Throwable error) {
        if (responseBody != null) {
            try {
                LogUtils.logInfo(new String(responseBody, "utf-8"));
            } catch (UnsupportedEncodingException e) {
            }
        }
        LogUtils.logInfo("注册失败");
        // The dismissal is skipped when the activity is finishing, since its window may already be
        // gone.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String result = new String(responseBody, "utf-8");
            LogUtils.logInfo(result);
            // The status is read from the raw text by ApiConfig.parseStatus. A body can therefore
            // reach the 200 branch and still fail JSON parsing there, in which case no result
            // dialog appears.
            String status = ApiConfig.parseStatus(result);
            if("200".equals(status)) {
                try {
                    JSONObject js = new JSONObject(result);
                    final Dialog mdialog = GetWidget.gameOver(activity.context, js.optString("info"));
                    mdialog.show();
                    // With tv_cancle hidden, the only choice is tv_exit, which returns the new
                    // password to the calling screen.
                    mdialog.findViewById(R.id.tv_cancle).setVisibility(View.GONE);
                    View btnYes = mdialog.findViewById(R.id.tv_exit);
                    btnYes.setOnClickListener(new PasswordResetSuccessClickListener(this, mdialog));
                } catch (JSONException e) {
                }
            } else {
                // A body that is not JSON is caught here, so the dismissal below still runs.
                try {
                    JSONObject jso = new JSONObject(result);
                    MToast.show(activity, jso.optString("info"), 1000);
                } catch (JSONException e) {
                    MToast.show(activity, "提交失败", 1000);
                }
            }
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
        } catch (UnsupportedEncodingException e) {
        }
    }
}
