/*
 * Starts another round from a dialog: it drops the game surface from the top Z order, closes the
 * dialog, resets several backgrounds, marks the game running and restarts it.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.app.Dialog;
import android.view.View;
import com.selvonix.weiliao.R;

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
        this.activity.contentView.setBackgroundResource(R.color.white);
        this.activity.screenshotView.setBackgroundResource(R.color.white);
        this.activity.gameLayout.setBackgroundResource(R.color.white);
        this.activity.mainView.setBackgroundResource(R.mipmap.flybird_pause_bg);
        this.activity.isRunning = true;

        // isRunning is set even when the activity is finishing; only restartGame is skipped in
        // that case.
        if (!this.activity.isFinishing()) {
            this.activity.restartGame();
        }
    }
}
