/*
 * Runs when the long-press dialog's delete item is picked; which is unused, and deleteRoomMessage
 * gets the row position captured at bind time.
 */
package com.selvonix.weiliao.adapter;

import android.content.DialogInterface;

class RoomMsgDeleteListener implements DialogInterface.OnClickListener {
    final RoomMsgLongClickListener listener;

    RoomMsgDeleteListener(RoomMsgLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.adapter.activity.deleteRoomMessage(listener.position);
    }
}
