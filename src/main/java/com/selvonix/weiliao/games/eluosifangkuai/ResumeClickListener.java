/*
 * Menu button that closes menuPopup, stops any animation on menuLayout and then calls
 * activity.showPublishDialog.
 */
package com.selvonix.weiliao.games.eluosifangkuai;

import android.view.View;

class ResumeClickListener implements View.OnClickListener {

    final TetrisActivity activity;

    ResumeClickListener(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.menuPopup.dismiss();
        this.activity.menuLayout.clearAnimation();
        this.activity.showPublishDialog();
    }

}
