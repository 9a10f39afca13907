/*
 * On click, switches the pager to page 1, where the exit button hides the keyboard instead of
 * asking to quit, and hides the chat text view.
 */
package com.selvonix.weiliao.games.pintu2;

import android.view.View;

class PagerShowListener implements View.OnClickListener {

    final PuzzleImgNetActivity activity;
    
    PagerShowListener(PuzzleImgNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
        activity.chatTextView.setVisibility(View.GONE);
    }

}
