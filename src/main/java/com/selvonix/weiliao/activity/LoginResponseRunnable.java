/*
 * Runs on the UI thread to act on a login reply from the socket, and only method code 20000 is
 * handled. A "200" status hands the reply to LoginUtils, marks the password as correct and opens
 * MainActivity. Any other status hides the loading dialog, drops the saved name and password,
 * closes the shared socket and shows a toast for known error codes.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.widget.Toast;

import com.selvonix.weiliao.app.MyApp;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;
import com.selvonix.weiliao.utils.SharedPrefs;
import com.selvonix.weiliao.widget.MToast;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseRunnable implements Runnable {
    final LoginSocketResponseListener listener;
    final String response;
    final int code;

    LoginResponseRunnable(LoginSocketResponseListener loginSocketResponseListener, String response, int code) {
        this.listener = loginSocketResponseListener;
        this.response = response;
        this.code = code;
    }

    @Override
    public void run() {
        LogUtils.logInfo("登录");
        LogUtils.logInfo(this.response);
        try {
            // A reply that is not JSON is caught at the end and dropped: no toast and no change to
            // the dialog.
            JSONObject resObj = new JSONObject(this.response);
            LogUtils.logInfo("====login===" + this.response);
            String status = resObj.optString("status");
            // Replies with any other code do nothing here.
            if (this.code == 20000) {
                if ("200".equals(status)) {
                    LogUtils.logInfo("登录");
                    LoginUtils.handleLoginResponse(this.listener.activity, this.response);
                    SharedPrefs.savePref(this.listener.activity, "pwd_is_true", "1");
                    Intent intent = new Intent(this.listener.activity, MainActivity.class);
                    // MainActivity gets the flag "1" under the key "is_login_susess", spelled
                    // exactly so.
                    intent.putExtra("is_login_susess", "1");
                    this.listener.activity.startActivity(intent);
                    return;
                }
                LogUtils.logInfo("登录失败");
                this.listener.activity.loadingDialog.hide();
                SharedPrefs.savePref(this.listener.activity, "pwd_is_true", "0");
                SharedPrefs.remove(this.listener.activity, "username");
                SharedPrefs.remove(this.listener.activity, "pwd");
                LogUtils.logInfo("===txt======" + this.response);
                MyApp.socketClient.close();
                // Statuses 101, 102 and 103 each get their own message. Any other failing status
                // shows no toast, but the cleanup above has already run.
                if ("101".equals(status)) {
                    MToast.show(this.listener.activity.context, "输入的密码有误！", Toast.LENGTH_SHORT);
                } else if ("102".equals(status)) {
                    MToast.show(this.listener.activity.context, "账号不存在！", Toast.LENGTH_SHORT);
                } else if ("103".equals(status)) {
                    MToast.show(this.listener.activity.context, "重复登录！", Toast.LENGTH_SHORT);
                }
            }
        } catch (JSONException e) {
        }
    }
}
