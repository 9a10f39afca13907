/*
 * Runs on the UI thread and hands one socket message, its code and the publish screen to the login
 * dispatcher.
 */
package com.selvonix.weiliao.activity;

import com.selvonix.weiliao.utils.LoginUtils;

class PublishTopicSocketRunnable implements Runnable {
    final PublishTopicSocketListener parent;
    final String message;
    final int code;

    PublishTopicSocketRunnable(PublishTopicSocketListener parent, String message, int code) {
        this.parent = parent;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        LoginUtils.dispatchMessage(parent.activity, message, code);
    }
}
