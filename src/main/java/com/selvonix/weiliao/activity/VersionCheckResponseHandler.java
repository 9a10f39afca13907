/*
 * Handles the update check response for SettingActivity. The progress dialog is dismissed unless
 * the activity is finishing, and a failure shows a toast. On status "200", the current version
 * name is compared with data.download_message.version_code through isUpdateAvailable. A newer
 * version opens an update prompt whose cancel view uses DismissClickListener and whose confirm
 * view uses DownloadApkClickListener with apk_url. Otherwise a tip dialog is shown. Encoding and
 * JSON errors are swallowed without any message.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.GetWidget;
import com.selvonix.weiliao.widget.MDialog;
import com.selvonix.weiliao.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckResponseHandler extends AsyncHttpResponseHandler {
    final SettingActivity activity;
    final MDialog dialog;

    VersionCheckResponseHandler(SettingActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Dismissing is skipped while the activity is finishing, but the toast is still shown.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        MToast.show(activity, "无法连接到网络", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            String s = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(s);
            String status = json.optString("status");
            if ("200".equals(status)) {
                String currentVersion = activity.getVersionName();
                JSONObject data = json.getJSONObject("data");
                JSONObject download_message = data.getJSONObject("download_message");
                String version_code = download_message.optString("version_code");
                String upgrade_point = download_message.optString("upgrade_point");
                upgrade_point = download_message.optString("upgrade_point");
                final String apk_url = download_message.optString("apk_url");
                if (activity.isUpdateAvailable(currentVersion, version_code)) {
                    // This local dialog is the update prompt and hides the field of the same name,
                    // which is the progress dialog dismissed above.
                    final Dialog dialog = GetWidget.updateNewVersion(activity, upgrade_point, version_code);
                    // The prompt is built and wired even while finishing; it just is not shown.
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                    dialog.findViewById(R.id.tv_cancle).setOnClickListener(new DismissClickListener(this, dialog));
                    dialog.findViewById(R.id.tv_exit).setOnClickListener(new DownloadApkClickListener(this, dialog, apk_url));
                    // tv_1 is set to upgrade_point, which was also passed to updateNewVersion.
                    TextView text = (TextView) dialog.findViewById(R.id.tv_1);
                    text.setText(upgrade_point);
                } else {
                    // The tip is shown without the isFinishing check used for the prompt.
                    Dialog dialog = GetWidget.tip(activity, "已经是最新版了");
                    dialog.show();
                }
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
        }
    }
}
