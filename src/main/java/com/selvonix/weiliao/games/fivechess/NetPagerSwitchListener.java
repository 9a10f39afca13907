/*
 * Button listener that switches the networked game's view pager to page 1 and hides chatTextView.
 */
package com.selvonix.weiliao.games.fivechess;

import android.view.View;

/**
 * 五子棋网络版 - 切换到第二页的按钮点击监听器
 *
 * viewPager 切到第 1 页并隐藏 chatTextView
 */
class NetPagerSwitchListener implements View.OnClickListener {
    final FiveChessNetActivity activity;

    NetPagerSwitchListener(FiveChessNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
        activity.chatTextView.setVisibility(View.GONE);
    }
}
