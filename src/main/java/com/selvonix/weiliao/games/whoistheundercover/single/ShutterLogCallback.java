/*
 * Shutter callback for the check-info camera that only writes two log lines when the shutter
 * fires.
 */
package com.selvonix.weiliao.games.whoistheundercover.single;

import android.hardware.Camera;

import com.selvonix.weiliao.utils.LogUtils;

class ShutterLogCallback implements Camera.ShutterCallback {

    final CoverCheckInfoActivity activity;

    ShutterLogCallback(CoverCheckInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShutter() {
        LogUtils.logInfo("shutterCallback");
        LogUtils.logInfo("准备拍照17");
    }

}
