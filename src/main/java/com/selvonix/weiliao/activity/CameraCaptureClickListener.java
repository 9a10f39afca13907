/*
 * Starts the camera for the edit-profile photo. It dismisses the popup and makes sure the
 * HuBaCache folder exists on external storage. It then stores a file Uri for activity.tempFileName
 * in activity.cameraUri and launches image capture with request code 1002.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class CameraCaptureClickListener implements View.OnClickListener {

    final EditPersonalDataActivity activity;

    CameraCaptureClickListener(EditPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.popupContainer.clearAnimation();

        // 检查缓存目录是否存在
        File cacheDir = new File(Environment.getExternalStorageDirectory() + File.separator +
                "HuBaCache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File cacheFile = new File(Environment.getExternalStorageDirectory() +
                File.separator + "HuBaCache", activity.tempFileName);
        // The Uri is kept on the activity so the file location is still known when the 1002 result
        // arrives. The camera writes the picture to it through EXTRA_OUTPUT.
        activity.cameraUri = Uri.fromFile(cacheFile);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
        activity.startActivityForResult(cameraIntent, 1002);
    }
}
