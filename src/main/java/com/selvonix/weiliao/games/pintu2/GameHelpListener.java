/*
 * Opens the help screen for this game through an implicit intent with a custom action, passing on
 * the game_id extra that the activity itself was started with.
 */
package com.selvonix.weiliao.games.pintu2;

import android.content.Intent;
import android.view.View;

/**
 * 游戏帮助
 *
 */
class GameHelpListener implements View.OnClickListener {

    final PuzzleImgActivity activity;
    
    GameHelpListener(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent toGameHelp = new Intent();
        toGameHelp.setAction("com.selvonix.weiliao.ACTION_SINPLEGAMEHELP");
        toGameHelp.putExtra("game_id", activity.getIntent().getStringExtra("game_id"));
        activity.startActivity(toGameHelp);
    }
}
