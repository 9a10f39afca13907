package com.selvonix.weiliao.listener;

import com.selvonix.weiliao.widget.MyScrollView;

/**
 * Told by MyScrollView whenever it scrolls.
 */
public interface MyScrollListener {
    void onScrollChanged(MyScrollView scrollView, int l, int t, int oldl, int oldt);
}
