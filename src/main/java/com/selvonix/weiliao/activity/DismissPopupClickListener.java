/*
 * Cancel handler for the delete confirmation: it closes InfoSetActivity's deleteDialog and starts
 * no delete.
 */
package com.selvonix.weiliao.activity;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final InfoSetActivity listener;

    DismissPopupClickListener(InfoSetActivity infoSetActivity) {
        this.listener = infoSetActivity;
    }

    @Override
    public void onClick(View v) {
        this.listener.deleteDialog.dismiss();
    }
}
