/*
 * Switches the title bar between two looks as the page scrolls. Past an offset of 400 it gets the
 * title-bar color, a gray back icon and a deep gray nickname. At 400 or less it returns to the
 * rounded background, the plain back icon and white text.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.listener.MyScrollListener;
import com.selvonix.weiliao.widget.MyScrollView;

class PersonalSpaceScrollListener implements MyScrollListener {
    final PersonalSpaceActivity activity;

    PersonalSpaceScrollListener(PersonalSpaceActivity personalSpaceActivity) {
        this.activity = personalSpaceActivity;
    }

    @Override

    public void onScrollChanged(MyScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        // For example, y = 401 picks the solid style and y = 400 the original one. The style is
        // set again on every scroll callback, not only when the offset crosses 400.
        if (y > 400) {
            activity.titleLayout.setBackgroundResource(R.color.title_bar_bg);
            activity.backButton.setImageResource(R.drawable.icon_back_gray);
            activity.nickNameText.setTextColor(activity.getResources().getColor(R.color.deep_gray));
        } else {
            activity.titleLayout.setBackgroundResource(R.drawable.corners_bg);
            activity.backButton.setImageResource(R.drawable.icon_back);
            activity.nickNameText.setTextColor(activity.getResources().getColor(R.color.white));

        }

    }
}
