/*
 * Runs when the long-press dialog's only item is picked; which is ignored, and the activity
 * deletes the row position captured at bind time.
 */
package com.selvonix.weiliao.adapter;

import android.content.DialogInterface;

class RoomChatDeleteListener implements DialogInterface.OnClickListener {
    final RoomChatLongClickListener listener;

    RoomChatDeleteListener(RoomChatLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.adapter.activity.deleteMessage(listener.position);
    }
}
