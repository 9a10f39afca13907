/*
 * Runs on a broadcast while a chat is open. It marks every stored message for the current chat uid
 * as read, saves that uid's session with its msg column set to "0" and a fresh timestamp, and then
 * posts message 2 to the chat screen's UI handler.
 */
package com.selvonix.weiliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvonix.weiliao.model.Session;

import java.util.Date;

class ChatSessionReceiver extends BroadcastReceiver {

    private final ChatActivity activity;

    ChatSessionReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity.instance.getMessageStore().markAllRead(activity.chatUid);
        Session session = new Session();
        session.setsChatUserUid(activity.chatUid);
        session.setsMsgColumn("0");
        session.setsTime(activity.timeFormat.format(new Date()));
        MainActivity.instance.getSessionStore().update(session);
        // Sent last, so the handler runs only after both stores have been updated.
        activity.uiHandler.sendEmptyMessage(2);
    }
}
