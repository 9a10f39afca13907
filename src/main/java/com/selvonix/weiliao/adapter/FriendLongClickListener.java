/*
 * On a long press of a friend row, offers a one-item "删除好友" menu whose choice goes to
 * DeleteFriendListener.
 */
package com.selvonix.weiliao.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.selvonix.weiliao.model.Child;

class FriendLongClickListener implements View.OnLongClickListener {
    final ChildListAdapter childAdapter;
    final Child child;

    FriendLongClickListener(ChildListAdapter childAdapter, Child child) {
        this.childAdapter = childAdapter;
        this.child = child;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(childAdapter.activity);
        String[] items = new String[]{"删除好友"};
        builder.setItems(items, new DeleteFriendListener(this));
        // The dialog is built and shown only while the activity is not finishing.
        if (!childAdapter.activity.isFinishing()) {
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
