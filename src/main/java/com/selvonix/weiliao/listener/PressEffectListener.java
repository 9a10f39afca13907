package com.selvonix.weiliao.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a view a pressed look: it dims while the finger is down and comes back on release.
 * The touch is not consumed, so the view's own click handling still runs.
 */
public class PressEffectListener implements View.OnTouchListener {

    private static final float PRESSED_ALPHA = 0.5f;

    private final View view;

    public PressEffectListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
            default:
                break;
        }
        return false;
    }
}
