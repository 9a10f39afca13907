/*
 * Touch handler for InviteDialogActivity's root that finishes the activity when a touch ends below
 * the dialog content.
 */
package com.selvonix.weiliao.activity;

import android.view.MotionEvent;
import android.view.View;

import com.selvonix.weiliao.R;

class OutsideTouchFinishListener implements View.OnTouchListener {
    final InviteDialogActivity activity;

    OutsideTouchFinishListener(InviteDialogActivity inviteDialogActivity) {
        this.activity = inviteDialogActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Example, with a content height of 300: a release at y 420 finishes the activity, while
        // releases at 300 or 250 do not, because the test is strictly greater.
        int height = this.activity.rootLayout.findViewById(R.id.rl_dialog_content).getHeight();
        int y = (int) event.getY();
        // Finish when the touch is released below the dialog content
        if (event.getAction() == MotionEvent.ACTION_UP && y > height) {
            this.activity.finish();
        }
        return true;
    }
}
