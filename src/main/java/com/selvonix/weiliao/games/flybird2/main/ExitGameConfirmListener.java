/*
 * Confirm button for the exit prompt built in GameMessageHandler: it dismisses the prompt dialog,
 * then finishes the handler's activity and leaves the game.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.view.View;

class ExitGameConfirmListener implements View.OnClickListener {
    final GameMessageHandler parent;
    final Dialog dialog;

    ExitGameConfirmListener(GameMessageHandler parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        this.parent.activity.finish();
    }
}
