/*
 * The onClick body is empty, so a view given this listener reacts to taps with no effect.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;

/**空点击*/
class EmptyClickListener implements View.OnClickListener {

    final PuzzleImgActivity activity;
    
    EmptyClickListener(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
