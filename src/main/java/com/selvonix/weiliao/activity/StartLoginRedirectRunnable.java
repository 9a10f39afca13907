/*
 * Picks the first screen after startup. If both a saved username and a saved password exist, it
 * opens MainActivity with is_login_susess set to "2"; otherwise it opens LoginActivity.
 * StartActivity itself is not finished here.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;

import com.selvonix.weiliao.utils.SharedPrefs;

class StartLoginRedirectRunnable implements Runnable {
    final StartActivity activity;

    StartLoginRedirectRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 已保存用户名和密码时直接进入主界面
        Intent loginIntent = new Intent();
        String username = SharedPrefs.getString(activity, "username");
        String password = SharedPrefs.getString(activity, "pwd");
        // Only an empty string counts as missing: "".equals(null) is false, so a null from
        // SharedPrefs would pass this test.
        if (!"".equals(username) && !"".equals(password)) {
            loginIntent.putExtra("is_login_susess", "2");
            loginIntent.setClass(activity, MainActivity.class);
        } else {
            loginIntent.setClass(activity, LoginActivity.class);
        }
        activity.startActivity(loginIntent);
    }
}
