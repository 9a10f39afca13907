/*
 * Click listener that finishes MyGameActivity when its view is clicked, with no other checks or
 * state changes.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class MyGameBackListener implements View.OnClickListener {
    final MyGameActivity activity;

    MyGameBackListener(MyGameActivity myGameActivity) {
        this.activity = myGameActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
