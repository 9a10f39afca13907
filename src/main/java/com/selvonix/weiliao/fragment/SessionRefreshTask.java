/*
 * Reloads the friends fragment's session list from MainActivity's session store and then sends a
 * message with what 15 to the fragment's handler. If the store is null, the list is left as it was
 * and no message is sent.
 */
package com.selvonix.weiliao.fragment;

import android.os.Message;

import com.selvonix.weiliao.activity.MainActivity;

class SessionRefreshTask implements Runnable {
    final FriendsFragment messageFragment;

    SessionRefreshTask(FriendsFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public void run() {
        if (MainActivity.instance.getSessionStore() != null) {

            messageFragment.sessions.clear();
            messageFragment.sessions.addAll(MainActivity.instance.getSessionStore().queryAll());
            Message message = messageFragment.handler.obtainMessage();
            message.what = 15;
            messageFragment.handler.sendMessage(message);
        }
    }
}
