/*
 * Click listener for a close button that only dismisses its dialog; the activity reference is kept
 * but never used.
 */
package com.selvonix.weiliao.games.fivechess;

import android.app.Dialog;
import android.view.View;

/**
 * 五子棋网络版 - 通用「关闭」按钮点击监听器
 *
 * 只关闭对话框
 */
class NetDialogCloseListener implements View.OnClickListener {
    final FiveChessNetActivity activity;
    final Dialog dialog;

    NetDialogCloseListener(FiveChessNetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
