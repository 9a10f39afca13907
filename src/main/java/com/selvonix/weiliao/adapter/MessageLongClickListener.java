/*
 * Long-press handler for message views: it opens a one-item dialog whose choice passes this
 * listener and its captured position to DeleteDialogListener. It returns true so the press is
 * consumed and no click follows.
 */
package com.selvonix.weiliao.adapter;

import android.app.AlertDialog;
import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener {
	int position;
	final MessageAdapter adapter;

	public MessageLongClickListener(MessageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		builder.setItems(new String[] { "删除" }, new DeleteDialogListener(this));
		builder.create().show();
		return true;
	}
}
