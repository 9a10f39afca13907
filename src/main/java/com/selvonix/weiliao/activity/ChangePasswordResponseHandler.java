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

    ChangePasswordResponseHandler(ChangePasswordActivity changepasswordactivity, MDialog mdialog) {
        super();
        activity = changepasswordactivity;
        progressDialog = mdialog;
    }

    public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
        if (abyte0 != null) {
            try {
                String s = new String(abyte0, "utf-8");
                LogUtils.logInfo(s);
            } catch (UnsupportedEncodingException e) {
            }
        }
        if (!activity.isFinishing())
            progressDialog.dismiss();
    }

    public void onSuccess(int i, Header aheader[], byte abyte0[]) {
        try {
            if (!activity.isFinishing())
                progressDialog.dismiss();
            String s = new String(abyte0, "utf-8");
            LogUtils.logInfo(s);
            JSONObject jsonobject = new JSONObject(s);
            if ("200".equals(jsonobject.optString("status"))) {
                MToast.show(activity, jsonobject.optString("info"), 1000);
                SharedPrefs.savePref(activity, "pwd", activity.newPassword);
                activity.finish();
            } else {
                Dialog dialog = GetWidget.tip(activity, jsonobject.optString("info"));
                if (!activity.isFinishing())
                    dialog.show();
                ((TextView)dialog.findViewById(R.id.tv_confirm)).setOnClickListener(new DialogDismissListener(this, dialog));
            }
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
            return;
        } catch (JSONException jsonexception) {
            return;
        }
    }
}
