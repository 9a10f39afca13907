/*
 * On the touch-down of each gesture, collapses the chat screen's input area. It hides the soft
 * keyboard and sets the more, extra and emoji panels to GONE. When the extra or emoji panel is
 * closed, the emoji toggle icon is reset.
 */
package com.selvonix.weiliao.activity;

import android.view.MotionEvent;
import android.view.View;
import com.selvonix.weiliao.R;

class ChatTouchListener implements View.OnTouchListener {

    private final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.morePanel.getVisibility() == View.VISIBLE) {
                activity.morePanel.setVisibility(View.GONE);
            }
            // The keyboard is hidden on every touch-down, whichever panels were open.
            activity.hideSoftInput();
            if (activity.extraPanel.getVisibility() == View.VISIBLE) {
                activity.extraPanel.setVisibility(View.GONE);
                activity.emojiToggle.setImageResource(R.mipmap.emoji_toggle);
            }
            if (activity.morePanel.getVisibility() == View.VISIBLE) {
                activity.morePanel.setVisibility(View.GONE);
            }
            if (activity.emojiPanel.getVisibility() == View.VISIBLE) {
                activity.emojiPanel.setVisibility(View.GONE);
                activity.emojiToggle.setImageResource(R.mipmap.emoji_toggle);
            }
        }
        // Returns false so the touch is not consumed and the touched view's own touch handling
        // still runs.
        return false;
    }
}
