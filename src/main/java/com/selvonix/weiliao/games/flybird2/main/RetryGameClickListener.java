/*
 * Retry action for the tip shown in GameMessageHandler case 4: it closes the tip, stops the game
 * threads and returns to the main view unless the activity is finishing.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.view.View;

class RetryGameClickListener implements View.OnClickListener {
    final GameMessageHandler parent;
    final Dialog dialog;

    RetryGameClickListener(GameMessageHandler parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        this.parent.activity.stopThreads();
        if (!this.parent.activity.isFinishing()) {
            this.parent.activity.switchToMainView();
        }
    }
}
