/*
 * Reads the version-check reply and compares the server's version_code with the installed version
 * through MainActivity.isNewerVersion. If the server's is newer, it shows the update dialog with
 * the upgrade notes. Its two buttons are wired to UpgradeDialogClickListener. Decoding and JSON
 * errors are swallowed, and the two format exceptions are logged.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.GetWidget;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Update check on start (version-upgrade/get-apk-download-url). Only a newer version than the
 * installed one shows the update dialog; "update" downloads the APK through MainActivity.
 */
class UpgradeCheckResponseHandler extends AsyncHttpResponseHandler {
    final MainActivity activity;

    UpgradeCheckResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        LogUtils.logInfo("版本检查失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject json = new JSONObject(new String(responseBody, "utf-8"));
            // Any status other than "200", including a missing one, ends here without a dialog.
            if (!"200".equals(json.optString("status"))) {
                return;
            }
            // getJSONObject throws when data or download_message is absent; the optString reads
            // below give "" for absent fields.
            JSONObject downloadMessage = json.getJSONObject("data").getJSONObject("download_message");
            String versionCode = downloadMessage.optString("version_code");
            String upgradePoint = downloadMessage.optString("upgrade_point");
            String apkUrl = downloadMessage.optString("apk_url");
            // No dialog is built while the activity is finishing.
            if (activity.isNewerVersion(activity.getAppVersion(), versionCode) && !activity.isFinishing()) {
                Dialog dialog = GetWidget.updateNewVersion(activity, upgradePoint, versionCode);
                dialog.show();
                TextView text = (TextView) dialog.findViewById(R.id.tv_1);
                text.setText(upgradePoint);
                // The cancel button gets a null url, so it only dismisses; tv_exit carries apkUrl,
                // so it dismisses and starts the download.
                dialog.findViewById(R.id.tv_cancle).setOnClickListener(new UpgradeDialogClickListener(activity, dialog, null));
                dialog.findViewById(R.id.tv_exit).setOnClickListener(new UpgradeDialogClickListener(activity, dialog, apkUrl));
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        } catch (NumberFormatException e) {
            // These exceptions are logged rather than crashing the callback, and no dialog is
            // shown.
            LogUtils.logInfo("版本号格式错误");
        } catch (ArrayIndexOutOfBoundsException e) {
            LogUtils.logInfo("版本号格式错误");
        }
    }
}
