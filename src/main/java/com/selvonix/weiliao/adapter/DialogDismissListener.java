/*
 * Closes the given dialog when the view it is attached to is clicked; VipTipsClickListener sets it
 * on the dialog's cancel text.
 */
package com.selvonix.weiliao.adapter;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final VipTipsClickListener owner;
    final Dialog dialog;

    DialogDismissListener(VipTipsClickListener outer, Dialog dialog) {
        owner = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
