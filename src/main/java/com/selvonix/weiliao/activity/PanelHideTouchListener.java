/*
 * When a touch starts on the watched view, closes WorldMsgActivity's emoji, more and tools panels
 * and hides the soft keyboard. The expression button image is reset when the more or tools panel
 * was open.
 */
package com.selvonix.weiliao.activity;

import android.view.MotionEvent;
import android.view.View;

import com.selvonix.weiliao.R;

class PanelHideTouchListener implements View.OnTouchListener {
    final WorldMsgActivity activity;

    PanelHideTouchListener(WorldMsgActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Panels close at the start of a gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            if (activity.emojiPanel.getVisibility() == View.VISIBLE)
                activity.emojiPanel.setVisibility(View.GONE);
            activity.hideKeyboard();
            if (activity.morePanel.getVisibility() == View.VISIBLE) {
                activity.morePanel.setVisibility(View.GONE);
                activity.expressionButton.setImageResource(R.drawable.expression_button_selector);
            }
            // The emoji panel is checked again after hideKeyboard; closing it resets no button
            // image.
            if (activity.emojiPanel.getVisibility() == View.VISIBLE)
                activity.emojiPanel.setVisibility(View.GONE);
            if (activity.toolsPanel.getVisibility() == View.VISIBLE) {
                activity.toolsPanel.setVisibility(View.GONE);
                activity.expressionButton.setImageResource(R.drawable.expression_button_selector);
            }
        }
        // Returning false leaves the event to the view, so scrolling and clicks still reach it
        // after the panels close.
        return false;
    }
}
