/*
 * Click listener that only dismisses the dialog it was built with, so whichever button it is
 * attached to just closes that dialog and leaves the game untouched.
 */
package com.selvonix.weiliao.games.fivechess;

import android.app.Dialog;
import android.view.View;

/**
 * 五子棋游戏主活动 - 关闭对话框按钮点击监听器
 *
 * 只关闭对话框
 */
class FiveChessDismissListener implements View.OnClickListener {
    final FiveChessActivity activity;
    final Dialog dialog;

    FiveChessDismissListener(FiveChessActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
