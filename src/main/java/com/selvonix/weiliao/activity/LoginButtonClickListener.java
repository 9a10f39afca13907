package com.selvonix.weiliao.activity;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // Starts login; all of the logic lives in LoginActivity.submitLogin.
        this.activity.submitLogin();
    }
}
