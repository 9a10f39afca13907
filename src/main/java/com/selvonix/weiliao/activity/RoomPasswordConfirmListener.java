/*
 * Checks a typed room password. It hashes the input with Md5Util.md5 and compares the result with
 * the tapped room's stored password, joining the room on a match and toasting on a mismatch.
 */
package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.selvonix.weiliao.utils.Md5Util;
import com.selvonix.weiliao.widget.MToast;

class RoomPasswordConfirmListener implements View.OnClickListener {

    private final RoomItemClickListener listener;
    private final int position;
    private final Dialog dialog;

    RoomPasswordConfirmListener(RoomItemClickListener listener, int position, Dialog dialog) {
        this.listener = listener;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An empty input shows a toast and leaves the dialog open for another try.
        if (listener.activity.searchInput.getText().toString() == null || "".equals(listener.activity.searchInput.getText().toString())) {
            MToast.show(listener.activity, "密码不能为空", Toast.LENGTH_SHORT);
        } else {
            // For input "abc", the room is joined only when the stored password equals md5("abc").
            if (listener.activity.rooms.get(position).getPassword().equals(Md5Util.md5(listener.activity.searchInput.getText().toString()))) {
                listener.activity.joinRoom(position);
            } else {
                MToast.show(listener.activity, "输入的密码不对", Toast.LENGTH_SHORT);
            }

            // Any non-empty attempt closes the dialog, so a wrong password means tapping the room
            // again.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
