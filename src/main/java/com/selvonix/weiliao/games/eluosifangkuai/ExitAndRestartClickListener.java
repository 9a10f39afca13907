package com.selvonix.weiliao.games.eluosifangkuai;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Replaces this activity with a fresh TetrisActivity. No game id, url, name or PK extras are
 * passed.
 */
class ExitAndRestartClickListener implements View.OnClickListener {

    final TetrisActivity activity;
    final Dialog dialog;

    ExitAndRestartClickListener(TetrisActivity tetrisActivity, Dialog dialog) {
        this.activity = tetrisActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity, TetrisActivity.class));
    }

}
