/*
 * Confirm button of the topic delete dialog. It dismisses the dialog, then calls
 * CommunityTopicAdapter.deleteTopic for the topic at the position that DeleteClickListener
 * captured.
 */
package com.selvonix.weiliao.adapter;

import android.app.Dialog;
import android.view.View;

import com.selvonix.weiliao.model.Topic;

class ConfirmDeleteClickListener implements android.view.View.OnClickListener {

    final DeleteClickListener deleteListener;
    final Dialog dialog;

    ConfirmDeleteClickListener(DeleteClickListener deleteListener, Dialog dialog) {
        this.deleteListener = deleteListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The topic is looked up at click time, so the stored position must still index the same
        // topic in adapter.topics.
        deleteListener.adapter.deleteTopic(deleteListener.adapter.topics.get(deleteListener.position).getTopic_id());
    }
}
