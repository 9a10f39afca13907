/*
 * Keeps the children of the chat screen's emojiContainer in step with the emoji pager. Each time a
 * page is selected, every child is cleared and only the child at that page's index is marked
 * selected.
 */
package com.selvonix.weiliao.activity;

import android.support.v4.view.ViewPager;

class ChatPageChangeListener implements ViewPager.OnPageChangeListener {

    private final ChatActivity activity;

    ChatPageChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        for (int i = 0; i < activity.emojiContainer.getChildCount(); ++i) {
            activity.emojiContainer.getChildAt(i).setSelected(false);
        }
        // Needs one container child per pager page. getChildAt returns null for an index past the
        // last child.
        activity.emojiContainer.getChildAt(index).setSelected(true);
    }
}
