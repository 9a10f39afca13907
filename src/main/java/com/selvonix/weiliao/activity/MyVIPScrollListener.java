/*
 * Scroll listener on MyVIPActivity that switches the title bar between two looks according to the
 * vertical scroll offset.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.listener.MyScrollListener;
import com.selvonix.weiliao.widget.MyScrollView;

class MyVIPScrollListener implements MyScrollListener {
    final MyVIPActivity activity;

    MyVIPScrollListener(MyVIPActivity myVIPActivity) {
        this.activity = myVIPActivity;
    }

    // Switches the title bar style once the page has scrolled past 200px
    @Override
    public void onScrollChanged(MyScrollView scrollView, int l, int t, int oldl, int oldt) {
        // t is the new vertical offset. At exactly 200 the default style remains, and at 201 the
        // alternate style applies. Both branches set all three views on every scroll event, so the
        // bar always matches the current offset.
        if (t > 200) {
            this.activity.titleLayout.setBackgroundResource(R.color.y_bar_bg);
            this.activity.titleText.setTextColor(this.activity.getResources().getColor(R.color.red));
            this.activity.backButton.setImageResource(R.drawable.back_btn);
            return;
        }
        this.activity.titleLayout.setBackgroundResource(R.drawable.bar_bg);
        this.activity.backButton.setImageResource(R.drawable.back_y_btn);
        this.activity.titleText.setTextColor(this.activity.getResources().getColor(R.color.y_bar_bg));
    }
}
