/*
 * Click handler with an empty body, letting a view on the net activity take taps without any
 * action.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;

class NoopClickListener implements View.OnClickListener {

    final PuzzleImgNetActivity activity;
    
    NoopClickListener(PuzzleImgNetActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
    }

}
