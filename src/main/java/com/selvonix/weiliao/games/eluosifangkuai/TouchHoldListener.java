package com.selvonix.weiliao.games.eluosifangkuai;

import android.view.MotionEvent;
import android.view.View;

/**
 * HoldRepeatRunnable keeps looping while the isDestroyed flag set here stays true.
 */
class TouchHoldListener implements View.OnTouchListener {

    final TetrisActivity activity;

    TouchHoldListener(TetrisActivity tetrisActivity) {
        this.activity = tetrisActivity;
    }

    // Flag stays set while the finger is down (ACTION_DOWN) and is cleared on ACTION_UP or ACTION_CANCEL.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 0, 1 and 3 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_CANCEL. Any other action
        // leaves the flag as it is.
        switch (motionEvent.getAction()) {
            case 0:
                this.activity.isDestroyed = true;
                break;
            case 1:
            case 3:
                this.activity.isDestroyed = false;
                break;
        }
        // Returning false does not consume the event, so the view still handles it.
        return false;
    }

}
