/*
 * Dialog button handler that closes the dialog, finishes the current game screen and then starts a
 * new one from it.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Replaces this activity with a fresh TetrisActivity, passing on the game id, url, name and PK
 * flag.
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
        // The dialog is dismissed before finish() so that its window is not left attached to a
        // finishing activity.
        this.dialog.dismiss();
        this.activity.finish();
        Intent intent = new Intent(this.activity, TetrisActivity.class);
        // These keys are read back from the launch intent, for example by
        // ScoreCommitResponseHandler for game_id, game_name and game_url, so renaming one breaks
        // the next game.
        intent.putExtra("game_id", this.activity.gameId);
        intent.putExtra("game_url", this.activity.gameUrl);
        intent.putExtra("game_name", this.activity.gameName);
        intent.putExtra("is_Pk", this.activity.isPk);
        this.activity.startActivity(intent);
    }

}
