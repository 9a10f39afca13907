/*
 * Dialog button listener that closes the dialog first, then calls the activity's openGameOver to
 * continue to the game-over flow.
 */
package com.selvonix.weiliao.games.fivechess;

import android.app.Dialog;
import android.view.View;

/**
 * 五子棋网络版 - 对话框按钮点击监听器
 *
 * 关闭对话框后调用 activity.openGameOver()
 */
class NetExitDialogListener implements View.OnClickListener {
    final FiveChessNetActivity activity;
    final Dialog dialog;

    NetExitDialogListener(FiveChessNetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.openGameOver();
    }
}
