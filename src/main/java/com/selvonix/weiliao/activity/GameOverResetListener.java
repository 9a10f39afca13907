/*
 * Click listener that closes the popup, stops its content's animation and then opens the
 * activity's image dialog through showImageDialog.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class GameOverResetListener implements View.OnClickListener {
    final GameOverActivity activity;

    GameOverResetListener(GameOverActivity gameOverActivity) {
        this.activity = gameOverActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.popupWindow.dismiss();
        this.activity.popupContent.clearAnimation();
        this.activity.showImageDialog();
    }
}
