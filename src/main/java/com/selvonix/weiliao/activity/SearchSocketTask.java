/*
 * Passes a socket message and its what code to LoginUtils.dispatchMessage with SearchActivity, on
 * the UI thread. The constructor takes the message before the code.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class SearchSocketTask implements Runnable {
    final SearchSocketResponse responder;
    final String message;
    final int what;

    SearchSocketTask(SearchSocketResponse responder, String message, int what) {
        this.responder = responder;
        this.message = message;
        this.what = what;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(responder.activity, message, what);
    }
}
