/*
 * Starts whatever activity handles the ACTION_SINPLEGAMEHELP action, forwarding the game_id extra
 * from the intent that launched this activity; a missing extra is forwarded as null.
 */
package com.selvonix.weiliao.games.game2048;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final TwozerofoureightActivity activity;

    HelpClickListener(final TwozerofoureightActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("com.selvonix.weiliao.ACTION_SINPLEGAMEHELP");
        intent.putExtra("game_id", activity.getIntent().getStringExtra("game_id"));
        activity.startActivity(intent);
    }
}
