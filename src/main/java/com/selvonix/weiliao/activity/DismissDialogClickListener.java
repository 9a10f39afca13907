/*
 * Dismisses the dialog it was built with when the bound view is clicked; the activity reference is
 * stored but not read.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

    final CommunityNotReadActivity notReadActivity;
    final Dialog dialog;

    DismissDialogClickListener(CommunityNotReadActivity communityNotReadActivity, Dialog dialog) {
        this.notReadActivity = communityNotReadActivity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
