/*
 * Dismisses MainActivity's sign-in dialog on a click; while signDialog is still null, the click
 * does nothing instead of throwing.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

/**
 * Closes the sign-in dialog.
 */
class SignButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    SignButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.signDialog != null) {
            activity.signDialog.dismiss();
        }
    }
}
