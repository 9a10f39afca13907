/*
 * Moves focus to the chat screen's text input when run.
 */
package com.selvonix.weiliao.activity;

class RequestFocusRunnable implements Runnable {

    private final ChatActivity activity;

    RequestFocusRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputEdit.requestFocus();
    }
}
