/*
 * Tracks whether the view is being pressed. It sets touchHeld on down and clears it on up or
 * cancel, and RepeatTickRunnable polls that flag.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import android.view.MotionEvent;
import android.view.View;

class TouchHoldListener implements View.OnTouchListener {
    final TetrisNetActivity activity;

    TouchHoldListener(TetrisNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchHeld = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.touchHeld = false;
                break;
        }
        // Returning false lets the view's own onTouchEvent handle the event as well. Later events
        // such as ACTION_UP reach this listener only if that handling consumes the down event.
        return false;
    }
}
