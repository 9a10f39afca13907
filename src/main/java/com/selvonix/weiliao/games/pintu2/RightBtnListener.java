/*
 * Any click on the view it is attached to just opens the puzzle activity's difficulty dialog.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;

/**
 * 标题栏右键“设置”：打开难度对话框
 */
class RightBtnListener implements View.OnClickListener {

    final PuzzleImgActivity activity;

    RightBtnListener(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDifficultyDialog();
    }
}
