/*
 * Dismisses the dialog it was built with when its view is clicked; PkClickListener attaches it to
 * the PK dialog's close area.
 */
package com.selvonix.weiliao.adapter;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final PkClickListener parent;
    final Dialog dialog;

    DialogDismissClickListener(PkClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
