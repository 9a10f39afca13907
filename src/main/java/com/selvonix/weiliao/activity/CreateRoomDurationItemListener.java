package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 时长: the picked entry of timeOptions (seconds) becomes the room time and its label.
 */
class CreateRoomDurationItemListener implements AdapterView.OnItemClickListener {

    final CreateRoomActivity activity;
    final Dialog dialog;

    CreateRoomDurationItemListener(CreateRoomActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * position indexes timeOptions, the list the dialog shows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        activity.time = activity.timeOptions.get(position);
        activity.timeText.setText(activity.time);
    }
}
