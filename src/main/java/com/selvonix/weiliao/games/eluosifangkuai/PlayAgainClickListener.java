/*
 * Game-over "play again" button: closes overDialog, starts a new TetrisActivity with the same
 * game_id, game_url, game_name and is_Pk extras, then finishes this one. Unlike
 * ExitAndRestartClickListener, it starts the new screen before finishing the old one.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.content.Intent;
import android.view.View;

import com.selvonix.weiliao.utils.LogUtils;

class PlayAgainClickListener implements View.OnClickListener {

    final TetrisActivity activity;

    PlayAgainClickListener(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.overDialog.dismiss();
        LogUtils.logInfo("再玩一次");
        Intent intent = new Intent(this.activity, TetrisActivity.class);
        intent.putExtra("game_id", this.activity.gameId);
        intent.putExtra("game_url", this.activity.gameUrl);
        intent.putExtra("game_name", this.activity.gameName);
        intent.putExtra("is_Pk", this.activity.isPk);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

}
