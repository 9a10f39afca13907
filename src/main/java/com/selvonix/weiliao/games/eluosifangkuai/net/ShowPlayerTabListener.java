/*
 * Click handler that moves the ViewPager to its second page and hides the chat input view, both on
 * the activity passed in.
 */
package com.selvonix.weiliao.games.eluosifangkuai.net;

import android.view.View;

/**
 * 标签点击监听：切换到第二页并隐藏输入框
 *
 */
class ShowPlayerTabListener implements View.OnClickListener {
    final TetrisNetActivity activity;

    ShowPlayerTabListener(TetrisNetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
        activity.chatInputView.setVisibility(View.GONE);
    }
}
