/*
 * Turns message 51, a parsed PkRoomEntry sent by GameHallRoomReceiver, into GameHallActivity's
 * room grid. It dismisses the loading dialog unless the activity is finishing. It then merges the
 * rooms into activity.rooms and attaches or refreshes the PkRoomAdapter on gridView. Other codes
 * are ignored.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.adapter.PkRoomAdapter;
import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.model.PkRoomEntry;
import com.selvonix.weiliao.model.PkRoomEntry.RoomsEntity;

import java.util.List;

class GameHallHandler extends MyHandler {
    final GameHallActivity activity;

    GameHallHandler(GameHallActivity gameHallActivity, Activity hostActivity) {
        super(hostActivity);
        this.activity = gameHallActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 51:
                // message.obj must be a PkRoomEntry; any other object sent with code 51 throws
                // ClassCastException.
                List<PkRoomEntry.RoomsEntity> rooms = ((PkRoomEntry) message.obj).getRooms();
                if (!this.activity.isFinishing()) {
                    this.activity.loadingDialog.dismiss();
                }
                // Each result's rooms are added to the activity's list (a refresh empties it first);
                // the first result builds the adapter over that list, later ones only call
                // notifyDataSetChanged on it.
                if (rooms != null) {
                    this.activity.rooms.addAll(rooms);
                }
                // This step is reached even when rooms was null, so a first null result still
                // creates the adapter over the existing list.
                if (this.activity.roomAdapter == null) {
                    this.activity.roomAdapter = new PkRoomAdapter(this.activity, this.activity.rooms, false);
                    this.activity.gridView.setAdapter(this.activity.roomAdapter);
                    return;
                } else {
                    this.activity.roomAdapter.notifyDataSetChanged();
                    return;
                }
            default:
                return;
        }
    }
}
