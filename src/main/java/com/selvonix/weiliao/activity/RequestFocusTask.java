/*
 * Gives WorldMsgActivity's input field focus when run, for callers that queue it as a Runnable.
 */
package com.selvonix.weiliao.activity;

class RequestFocusTask implements Runnable {
    final WorldMsgActivity activity;

    RequestFocusTask(WorldMsgActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.inputEdit.requestFocus();
    }
}
