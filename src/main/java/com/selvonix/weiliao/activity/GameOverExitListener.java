/*
 * Click listener that dismisses the popup and clears its content's animation before calling
 * shareScreenshot. It then overrides the pending transition with the pop enter and exit
 * animations.
 */
package com.selvonix.weiliao.activity;

import android.view.View;
import com.selvonix.weiliao.R;

class GameOverExitListener implements View.OnClickListener {
    final GameOverActivity activity;

    GameOverExitListener(GameOverActivity gameOverActivity) {
        this.activity = gameOverActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.popupWindow.dismiss();
        this.activity.popupContent.clearAnimation();
        this.activity.shareScreenshot();
        this.activity.overridePendingTransition(R.anim.anim_pop_enter, R.anim.anim_pop_exit);
    }
}
