/*
 * Opens RechargeActivity from the low-balance dialog shown by GiftSendResponseHandler, then
 * dismisses the dialog; the gift screen is not finished.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RechargeClickListener implements View.OnClickListener {
    final GiftSendResponseHandler outer;
    final Dialog dialog;

    RechargeClickListener(GiftSendResponseHandler outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.activity.getApplicationContext(), RechargeActivity.class);
        outer.activity.startActivity(intent);
        dialog.dismiss();
    }
}
