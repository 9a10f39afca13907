/*
 * Long-press handler for a topic row that opens a one-item menu; the choice is handled by
 * CopyClickListener.
 */
package com.selvonix.weiliao.adapter;

import android.app.AlertDialog;
import android.view.View;

class CopyLongClickListener implements android.view.View.OnLongClickListener {

    final CommunityTopicAdapter adapter;
    final TopicViewHolder holder;

    CopyLongClickListener(CommunityTopicAdapter adapter, TopicViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(adapter.activity);
        builder.setItems(new String[] {
            "\u590D\u5236\u5230\u526A\u5207\u677F"
        }, new CopyClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        // Returning true consumes the long press, so no click on the same view fires after it.
        return true;
    }
}
