/*
 * On click, starts OpenVIPActivity from the photo grid adapter's activity, reached through the
 * owning VipTipsClickListener, and then dismisses the tips dialog.
 */
package com.selvonix.weiliao.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.activity.OpenVIPActivity;

class OpenVipClickListener implements View.OnClickListener {
    final VipTipsClickListener owner;
    final Dialog dialog;

    OpenVipClickListener(VipTipsClickListener outer, Dialog dialog) {
        owner = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.owner.activity, OpenVIPActivity.class);

        owner.owner.activity.startActivity(intent);
        // The dialog is dismissed after the new screen is started, so it is closed whichever way
        // the tap ends.
        dialog.dismiss();
    }
}
