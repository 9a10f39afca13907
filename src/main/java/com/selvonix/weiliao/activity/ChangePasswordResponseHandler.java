/*
 * Handles the server reply to a password change. On status "200" it shows the server's info text,
 * stores activity.newPassword under the "pwd" preference and closes the screen. Any other status
 * shows the info text in a tip dialog whose confirm view dismisses it. The progress dialog is
 * dismissed on failure and before a success is parsed, unless the activity is finishing.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ChangePasswordResponseHandler extends AsyncHttpResponseHandler {
    final ChangePasswordActivity activity;
    private final MDialog progressDialog;

    ChangePasswordResponseHandler(ChangePasswordActivity changePasswordActivity, MDialog dialog) {
        super();
        activity = changePasswordActivity;
        progressDialog = dialog;
    }

    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable error) {
        // A failure body is only logged; a null body skips logging, and an encoding error is
        // ignored.
        if (responseBody != null) {
            try {
                String response = new String(responseBody, "utf-8");
                LogUtils.logInfo(response);
            } catch (UnsupportedEncodingException e) {
            }
        }
        if (!activity.isFinishing())
            progressDialog.dismiss();
    }

    public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
        try {
            // Dismissing before parsing means a later exception cannot leave the progress dialog
            // showing.
            if (!activity.isFinishing())
                progressDialog.dismiss();
            String response = new String(responseBody, "utf-8");
            LogUtils.logInfo(response);
            JSONObject json = new JSONObject(response);
            if ("200".equals(json.optString("status"))) {
                // 1000 is handed to MToast as the duration, in place of a Toast constant.
                MToast.show(activity, json.optString("info"), 1000);
                // The preference is written only after a 200 status, so the stored pwd changes
                // only when the server accepted the change.
                SharedPrefs.savePref(activity, "pwd", activity.newPassword);
                activity.finish();
            } else {
                Dialog dialog = GetWidget.tip(activity, json.optString("info"));
                if (!activity.isFinishing())
                    dialog.show();
                ((TextView)dialog.findViewById(R.id.tv_confirm)).setOnClickListener(new DialogDismissListener(this, dialog));
            }
        } catch (UnsupportedEncodingException e) {
            // Decoding or JSON failures end silently, with no toast or dialog.
            return;
        } catch (JSONException e) {
            return;
        }
    }
}
