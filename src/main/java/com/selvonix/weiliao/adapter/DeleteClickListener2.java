/*
 * Asks for confirmation before a topic is deleted. It builds a choice dialog and shows it unless
 * the activity is finishing, then relabels the confirm button and gives that button a
 * TopicDeleteClickListener holding this listener and the dialog.
 */
package com.selvonix.weiliao.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selvonix.weiliao.R;
import com.selvonix.weiliao.widget.GetWidget;

class DeleteClickListener2 implements View.OnClickListener {
    final TopicListAdapter adapter;
    final int position;

    DeleteClickListener2(TopicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final Dialog confirmDialog = GetWidget.CanChoose(adapter.activity, "是否删除这条话题？");
        // The dialog's confirm button is wired below even when the dialog is not shown.
        if (!adapter.activity.isFinishing()) confirmDialog.show();
        TextView confirm = (TextView) confirmDialog.findViewById(R.id.tv_confirm);
        confirm.setText("确定");
        confirm.setOnClickListener(new TopicDeleteClickListener(this, confirmDialog));
    }
}
