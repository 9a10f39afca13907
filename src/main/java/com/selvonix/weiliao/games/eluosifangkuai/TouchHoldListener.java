package com.selvonix.weiliao.games.eluosifangkuai;

import android.view.MotionEvent;
import android.view.View;

/**
 * HoldRepeatRunnable keeps looping while the touchHeld flag set here stays true.
 */
class TouchHoldListener implements View.OnTouchListener {

    final TetrisActivity activity;

    TouchHoldListener(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }

    // Flag stays set while the finger is down (ACTION_DOWN) and is cleared on ACTION_UP or ACTION_CANCEL.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any other action leaves the flag as it is.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.activity.touchHeld = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.activity.touchHeld = false;
                break;
        }
        // Returning false does not consume the event, so the view still handles it.
        return false;
    }

}
