package com.selvonix.weiliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 密码状态: "是" or "否" from passwordOptions goes into the status label, which createRoom reads,
 * and shows or hides the container that holds the password field.
 */
class CreateRoomBooleanItemListener implements AdapterView.OnItemClickListener {

    final CreateRoomActivity activity;
    final Dialog dialog;

    CreateRoomBooleanItemListener(CreateRoomActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * position indexes passwordOptions, the list the dialog shows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        String option = activity.passwordOptions.get(position);
        activity.passwordStatusText.setText(option);
        activity.containerLayout.setVisibility("是".equals(option) ? View.VISIBLE : View.GONE);
    }
}
