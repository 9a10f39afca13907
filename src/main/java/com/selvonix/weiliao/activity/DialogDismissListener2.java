/*
 * Closes the gift dialog built by GiftItemClickListener2 when its close button is tapped, so no
 * gift is sent and the chosen count is dropped.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
    final GiftItemClickListener2 outer;
    final Dialog dialog;

    DialogDismissListener2(GiftItemClickListener2 outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
