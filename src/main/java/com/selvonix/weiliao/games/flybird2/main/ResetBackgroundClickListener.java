package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.view.View;

/**
 * 再来一局
 */
class ResetBackgroundClickListener implements View.OnClickListener {
    final FlyBirdActivity activity;
    final Dialog dialog;

    ResetBackgroundClickListener(FlyBirdActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.mainView.setZOrderOnTop(false);
        dialog.dismiss();
        this.activity.contentView.setBackgroundResource(2131558800);
        this.activity.screenshotView.setBackgroundResource(2131558800);
        this.activity.gameLayout.setBackgroundResource(2131558800);
        this.activity.mainView.setBackgroundResource(2130903099);
        // isRunning is set even when the activity is finishing; only the restart is skipped then.
        this.activity.isRunning = true;

        // Backgrounds are restored before the restart.
        if (!this.activity.isFinishing()) {
            this.activity.restartGame();
        }
    }
}
