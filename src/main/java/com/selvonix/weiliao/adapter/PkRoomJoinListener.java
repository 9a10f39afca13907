/*
 * Forwards a PK room row's join-button tap to PkRoomAdapter.joinRoom with the room captured at
 * bind time.
 */
package com.selvonix.weiliao.adapter;

import android.view.View;

import com.selvonix.weiliao.model.PkRoomEntry;

class PkRoomJoinListener implements View.OnClickListener {
    final PkRoomAdapter adapter;
    final PkRoomEntry.RoomsEntity room;

    PkRoomJoinListener(PkRoomAdapter adapter, PkRoomEntry.RoomsEntity room) {
        this.adapter = adapter;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        adapter.joinRoom(room);
    }
}
