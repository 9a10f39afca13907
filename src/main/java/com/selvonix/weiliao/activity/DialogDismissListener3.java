/*
 * Click listener for a dialog button that dismisses the dialog and then finishes the
 * MentionActivity held by the given MentionResultHandler, so leaving the dialog also leaves the
 * screen.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener3 implements View.OnClickListener {
    final MentionResultHandler handler;
    final Dialog dialog;

    DialogDismissListener3(MentionResultHandler mentionResultHandler, Dialog dialog) {
        this.handler = mentionResultHandler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.handler.activity.finish();
    }
}
