/*
 * Opens RegisterActivity from the login screen for a result, using a transition that slides in
 * from the right.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, RegisterActivity.class);
        // Code 1000 differs from the password-recovery code 10001, so the two returns to
        // LoginActivity can be told apart by request code.
        this.activity.startActivityForResult(intent, 1000);
        this.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
