/*
 * On a long press of a topic row, opens a dialog with a single entry, whose choice
 * CopyDialogClickListener handles.
 */
package com.selvonix.weiliao.adapter;

import android.app.AlertDialog;
import android.view.View;

class CopyLongClickListener2 implements View.OnLongClickListener {

	final TopicListAdapter adapter;
	final TopicViewHolder2 holder;

	CopyLongClickListener2(TopicListAdapter topicListAdapter, TopicViewHolder2 holder) {

		adapter = topicListAdapter;
		this.holder = holder;
	}

	public boolean onLongClick(View v) {

		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		String items[] = { "\u590D\u5236\u5230\u526A\u5207\u677F" };
		android.content.DialogInterface.OnClickListener listener = new CopyDialogClickListener(this);
		builder.setItems(items, listener);
		builder.create().show();
		// Returning true consumes the long press, so no ordinary click fires after it.
		return true;
	}
}
