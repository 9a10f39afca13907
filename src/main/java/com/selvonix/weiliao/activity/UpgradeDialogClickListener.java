package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Buttons of MainActivity's update dialog: with no url it only closes the dialog, with the APK url
 * it closes it and starts the download under the url's file name.
 */
class UpgradeDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;
    final String apkUrl;

    UpgradeDialogClickListener(MainActivity activity, Dialog dialog, String apkUrl) {
        this.activity = activity;
        this.dialog = dialog;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (apkUrl != null && !"".equals(apkUrl)) {
            activity.apkFileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
            activity.startApkDownload(apkUrl);
        }
    }
}
