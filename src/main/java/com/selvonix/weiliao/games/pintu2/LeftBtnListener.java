/*
 * Finishes the puzzle activity it was given on any click, whichever view the click came from.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;

/**
 * 标题栏左键：关闭拼图页面
 */
class LeftBtnListener implements View.OnClickListener {

    final PuzzleImgActivity activity;

    LeftBtnListener(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
