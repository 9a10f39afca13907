/*
 * A refresh click calls startNewRound on the net activity twice in a row, with nothing between the
 * calls.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final PuzzleImgNetActivity activity;
    
    RefreshClickListener(PuzzleImgNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startNewRound();
        activity.startNewRound();
    }

}
