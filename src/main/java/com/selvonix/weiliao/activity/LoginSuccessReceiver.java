/*
 * Broadcast receiver on the login screen for the is_login_success action, which hides the loading
 * dialog first. On success it returns result 200 and finishes LoginActivity. On failure it removes
 * the saved password, closes the main activity's socket if present and shows the login-failure
 * string.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.MToast;

class LoginSuccessReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    LoginSuccessReceiver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.selvonix.weiliao.is_login_success")) {
            if (this.activity.loadingDialog.isShowing()) {
                this.activity.loadingDialog.hide();
            }
            // The extra defaults to false, so a broadcast without isLoginSuccess is treated as a
            // failed login.
            if (intent.getBooleanExtra("isLoginSuccess", false)) {
                if (this.activity.loadingDialog != null) {
                    this.activity.loadingDialog.hide();
                }
                // Result code 200 tells the activity that started LoginActivity that the login
                // went through.
                this.activity.setResult(200);
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_no);
                return;
            }
            LogUtils.logInfo("登录失败toast");
            SharedPrefs.remove(this.activity, "pwd");
            if (MainActivity.instance != null && MainActivity.instance.socketClient != null) {
                LogUtils.logInfo("关闭连接!");
                MainActivity.instance.socketClient.close();
            }
            MToast.show(this.activity.context, this.activity.getString(R.string.login_fail), Toast.LENGTH_SHORT);
        }
    }
}
