package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 房间人数: the picked entry of playerNumOptions becomes the room's player count and its label.
 */
class CreateRoomItemListener implements AdapterView.OnItemClickListener {

    final CreateRoomActivity activity;
    final Dialog dialog;

    CreateRoomItemListener(CreateRoomActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * position indexes playerNumOptions, the list the dialog shows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        activity.totalPlayerNum = activity.playerNumOptions.get(position);
        activity.playerNumText.setText(activity.totalPlayerNum);
    }
}
