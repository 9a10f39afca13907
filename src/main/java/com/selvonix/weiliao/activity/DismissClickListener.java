/*
 * Dismisses the update prompt built by VersionCheckResponseHandler when its cancel view is tapped,
 * and starts no download.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final VersionCheckResponseHandler outer;
    final Dialog dialog;

    DismissClickListener(VersionCheckResponseHandler outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
