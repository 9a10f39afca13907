/*
 * Background task that calls deleteByChatUserUid with the friend's userId, then posts 1 to the
 * activity's handler on success or 0 if any exception is thrown.
 */
package com.selvonix.weiliao.activity;

class DeleteRunnable implements Runnable {
    final DeleteClickListener listener;

    DeleteRunnable(DeleteClickListener deleteClickListener) {
        this.listener = deleteClickListener;
    }

    @Override
    public void run() {
        try {
            MainActivity.instance.getSessionStore().deleteByChatUserUid(this.listener.listener.userId);
            this.listener.listener.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            this.listener.listener.handler.sendEmptyMessage(0);
        }
    }
}
