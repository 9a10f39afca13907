package com.selvonix.weiliao.callback;

import com.selvonix.weiliao.widget.BackHandledFragment;

/**
 * Implemented by an activity that hosts BackHandledFragments: each fragment, when it comes to the
 * top, tells the host, which then gives it the back key first.
 */
public interface BackHandledInterface {
    void setSelectedFragment(BackHandledFragment selectedFragment);
}
