package com.selvonix.weiliao.games.pintu2;

import android.view.Gravity;
import android.view.View;

/**
 * Opens the share menu (分享到游戏圈 / 分享到其他) at the bottom of the screen.
 */
class ReviewClickListener implements View.OnClickListener {

    final PuzzleImgActivity activity;

    ReviewClickListener(PuzzleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
    }
}
