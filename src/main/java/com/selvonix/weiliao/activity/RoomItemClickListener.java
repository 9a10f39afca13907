/*
 * Handles a tap on a room in the room list. A room whose stored password is empty is joined at
 * once. Otherwise a password dialog is shown and its confirm view is wired to a
 * RoomPasswordConfirmListener for the tapped position.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.widget.GetWidget;

class RoomItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseRoomActivity activity;

    RoomItemClickListener(ChooseRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String roomPassword = activity.rooms.get(position).getPassword();

        if ("".equals(roomPassword)) {
            activity.joinRoom(position);
        } else {
            Dialog dialog = GetWidget.password(activity);

            // The show call is skipped when the activity is finishing, but the views below are
            // still looked up and wired.
            if (!activity.isFinishing()) {
                dialog.show();
            }

            LogUtils.logInfo("show2");

            // The input and confirm views are stored on the activity, and
            // RoomPasswordConfirmListener reads the typed text back from there.
            activity.searchInput = (EditText) dialog.findViewById(R.id.etwet_input);
            activity.hintView = (TextView) dialog.findViewById(R.id.tv_enter);
            activity.hintView.setOnClickListener(new RoomPasswordConfirmListener(this, position, dialog));
        }
    }
}
