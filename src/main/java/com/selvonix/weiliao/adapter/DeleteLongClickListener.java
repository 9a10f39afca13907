/*
 * On a long press over a world message view, shows a dialog with a single delete item. Returning
 * true consumes the press, so no ordinary click follows.
 */
package com.selvonix.weiliao.adapter;

import android.app.AlertDialog;
import android.view.View;

class DeleteLongClickListener implements View.OnLongClickListener {
	final WorldMsgAdapter adapter;

	int position;
	public DeleteLongClickListener(WorldMsgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		builder.setItems(new String[] {"删除"}, new DeleteDialogClickListener(this));
		builder.create().show();

		
		return true;
	}

}
