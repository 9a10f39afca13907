/*
 * Finishes the ChoosePKGame screen when the bound close view is clicked.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class ChoosePkGameCloseListener implements View.OnClickListener {

    private final ChoosePKGame game;

    ChoosePkGameCloseListener(ChoosePKGame game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.finish();
    }
}
