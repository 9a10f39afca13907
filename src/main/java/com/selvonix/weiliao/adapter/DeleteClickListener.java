/*
 * Delete tap on a topic row. It builds a confirm dialog with GetWidget.CanChoose, relabels the
 * dialog's tv_confirm button and wires that button to ConfirmDeleteClickListener, which performs
 * the delete.
 */
package com.selvonix.weiliao.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.GetWidget;

class DeleteClickListener implements android.view.View.OnClickListener {
    final CommunityTopicAdapter adapter;
    /**
     * Row index read later by ConfirmDeleteClickListener to pick the topic to delete.
     */
    final int position;

    DeleteClickListener(CommunityTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = GetWidget.CanChoose(adapter.activity, "\u662f\u5426\u5220\u9664\u8FD9\u6761\u8BDD\u9898\uFF1F");
        if (!adapter.activity.isFinishing())
            dialog.show();
        TextView confirm = (TextView)dialog.findViewById(R.id.tv_confirm);
        confirm.setText("\u786E\u5B9A");
        // The confirm listener receives both this object and the dialog so it can dismiss the
        // dialog before deleting.
        confirm.setOnClickListener(new ConfirmDeleteClickListener(this, dialog));
    }
}
