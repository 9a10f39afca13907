/*
 * Picture callback for the check-info camera that only writes two log lines. It does not keep the
 * picture bytes it receives.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.hardware.Camera;

import com.selvonix.weiliao.utils.LogUtils;

class PictureLogCallback implements Camera.PictureCallback {

    final CoverCheckInfoActivity activity;

    PictureLogCallback(CoverCheckInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        LogUtils.logInfo("pictureCallback");
        LogUtils.logInfo("准备拍照18");
    }

}
