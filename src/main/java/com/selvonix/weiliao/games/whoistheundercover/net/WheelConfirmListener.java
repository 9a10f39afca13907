/*
 * Confirm handler for the count wheel: it copies the item last stored in the shared one-slot array
 * into the activity's count field and closes the popup.
 */
package com.selvonix.weiliao.games.whoistheundercover.net;

import android.view.View;

class WheelConfirmListener implements View.OnClickListener {

    final CoverNetCreateRoomActivity activity;
    final String[] selection;

    WheelConfirmListener(CoverNetCreateRoomActivity activity, String[] selection) {
        this.activity = activity;
        this.selection = selection;
    }

    @Override
    public void onClick(View v) {
        activity.countText.setText(selection[0]);
        activity.popupWindow.dismiss();
    }
}
