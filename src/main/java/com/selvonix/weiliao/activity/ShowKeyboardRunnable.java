/*
 * Toggles the soft keyboard for the detail screen. Wrapping the call in a Runnable lets it be
 * posted to run later rather than inline.
 */
package com.selvonix.weiliao.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    final CommunityDetailActivity detailActivity;

    ShowKeyboardRunnable(CommunityDetailActivity communityDetailActivity) {
        this.detailActivity = communityDetailActivity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) detailActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if hidden and hides it if shown; HIDE_NOT_ALWAYS
        // keeps a keyboard that was forced open from being hidden.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
