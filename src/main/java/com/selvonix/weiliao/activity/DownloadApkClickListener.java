/*
 * Handles the confirm tap on the update prompt. It closes the prompt, then either opens an APK
 * that is already in the public Downloads folder with the package installer or starts downloading
 * it through the activity.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

class DownloadApkClickListener implements View.OnClickListener {
    final VersionCheckResponseHandler outer;
    final Dialog dialog;
    final String apkUrl;

    DownloadApkClickListener(VersionCheckResponseHandler outer, Dialog dialog, String apk_url) {
        this.outer = outer;
        this.dialog = dialog;
        this.apkUrl = apk_url;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // The file name is the URL's last path segment, so ".../files/app.apk" gives "app.apk".
        // With no slash, lastIndexOf returns -1 and the whole URL is kept.
        outer.activity.fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        String path = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/";
        if (outer.activity.fileExists(path, outer.activity.fileName)) {
            Intent intent = new Intent();
            // A new-task flag is set on the view intent that is started from the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(new File(path, outer.activity.fileName));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            outer.activity.startActivity(intent);
        } else {
            outer.activity.startDownload(apkUrl);
        }

    }
}
