/*
 * Lets the player drag the mine grid. A down event records the touch point, and each move shifts
 * the view by the finger's travel plus the offset kept from earlier drags. Each axis is clamped to
 * a range derived from the activity's gridWidthPadding and gridHeightPadding.
 */
package com.selvonix.weiliao.games.saolei;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class BoardTouchListener implements View.OnTouchListener {
    private float downY;
    private float downX;
    /**
     * offsetX and offsetY hold the last accepted position, so a new drag continues from where the
     * board was left instead of snapping back.
     */
    private float offsetY;
    private float offsetX;
    SaoLeiActivity activity;


    BoardTouchListener(SaoLeiActivity activity) {
        this.activity = activity;
        offsetY = 0;
        offsetX = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                Log.i("zy1", downY + "");
                Log.i("zx1", downX + "");
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY() - downY + offsetY;
                float x = ev.getX() - downX + offsetX;
                // An axis whose padding is zero never moves. Example: padding 540 allows x
                // strictly between -170 and 30; a move outside that range is dropped and the
                // offset keeps its previous value.
                if (activity.gridWidthPadding > 0) {
                    if (x > -activity.gridWidthPadding - 30 + 400 && x < 30) {
                        v.setX(x);
                        offsetX = x;
                    }
                }
                if (activity.gridHeightPadding > 0) {
                    if (y < 30 && y > -activity.gridHeightPadding - 30 + 400) {
                        v.setY(y);
                        offsetY = y;
                    }
                }
                Log.i("m", activity.gridWidthPadding + "");
                Log.i("n", activity.gridHeightPadding + "");
                Log.i("y1", downY + "");
                Log.i("x1", downX + "");
                Log.i("y", y + "");
                Log.i("x", x + "");
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:

                break;
        }
        // Returning false leaves the event unconsumed, so the grid still receives it for item
        // clicks and long clicks.
        return false;
    }

}
