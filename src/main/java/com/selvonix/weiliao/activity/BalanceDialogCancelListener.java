/*
 * Closes the low-balance dialog that GiftSendResponseHandler shows when the server reports too few
 * diamonds, without opening the recharge screen.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class BalanceDialogCancelListener implements View.OnClickListener {
    final GiftSendResponseHandler outer;
    final Dialog dialog;

    BalanceDialogCancelListener(GiftSendResponseHandler outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
