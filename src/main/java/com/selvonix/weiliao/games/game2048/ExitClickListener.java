/*
 * Exit button handler that closes the activity, first submitting the score when a game is active,
 * a user id is stored, the score is nonzero and gameOverState is 0.
 */
package com.selvonix.weiliao.games.game2048;

import android.view.View;

import com.selvonix.weiliao.utils.SharedPrefs;

class ExitClickListener implements View.OnClickListener {
    final TwozerofoureightActivity activity;

    ExitClickListener(final TwozerofoureightActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {

        if (activity.gameActive && !"".equals(SharedPrefs.getString(activity, "uid"))) {
            if (activity.score != 0) {
                if (activity.gameOverState == 0) {
                    activity.submitScore();
                }
            }
        }

        activity.finish();
    }
}
