/*
 * Restart button handler that marks the game active, then resets the activity's game state and the
 * board view.
 */
package com.selvonix.weiliao.games.game2048;

import android.view.View;

class RestartClickListener implements View.OnClickListener {
    final TwozerofoureightActivity activity;

    RestartClickListener(final TwozerofoureightActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.gameActive = true;
        activity.restartGame();
        activity.gameLayout.restart();
    }
}
