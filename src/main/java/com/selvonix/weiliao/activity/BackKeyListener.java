/*
 * Key listener for a dialog on the login screen: Back dismisses the dialog, closes the main
 * activity's socket when both exist, and finishes LoginActivity.
 */
package com.selvonix.weiliao.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.selvonix.weiliao.utils.LogUtils;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final LoginActivity activity;

    BackKeyListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Any other key returns false, so the dialog handles it as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        dialog.dismiss();
        if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
            LogUtils.logInfo("关闭连接!");
            MainActivity.instance.socketClient.close();
        }
        this.activity.finish();
        return true;
    }
}
