/*
 * Each click posts empty message 1 to the activity's handler; the click itself changes no state.
 */
package com.selvonix.weiliao.games.flybird2.main;

import android.view.View;

class SendMessageClickListener implements View.OnClickListener {
    final FlyBirdActivity activity;

    SendMessageClickListener(FlyBirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.sendEmptyMessage(1);
    }
}
