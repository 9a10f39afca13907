/*
 * Opens FindPwd1Activity from the login screen for a result, using a transition that slides in
 * from the right.
 */
package com.selvonix.weiliao.activity;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.R;

class FindPwdClickListener implements View.OnClickListener {
    final LoginActivity activity;

    FindPwdClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, FindPwd1Activity.class);
        // To react when this screen returns, LoginActivity must match request code 10001 in its
        // result handling.
        this.activity.startActivityForResult(intent, 10001);
        this.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
