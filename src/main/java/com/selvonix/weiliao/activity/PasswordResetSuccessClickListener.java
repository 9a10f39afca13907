/*
 * Confirm button of the reset-success dialog. It closes the dialog and returns the new password
 * typed on FindPwd2Activity as the "pwd" extra with result code 999, then finishes that activity.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.utils.LogUtils;

class PasswordResetSuccessClickListener implements View.OnClickListener {

    final PasswordResetResponseHandler responder;
    final Dialog dialog;

    PasswordResetSuccessClickListener(PasswordResetResponseHandler responder, Dialog dialog) {
        this.responder = responder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("pwd", responder.activity.newPasswordEdit.getText().toString());
        // 999 is also the request code the first recovery screen uses when it starts this one.
        responder.activity.setResult(999, intent);
        responder.activity.finish();
        LogUtils.logInfo("修改成功");
    }
}
