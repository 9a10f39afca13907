/*
 * Chat-row counterpart of DeleteLongClickListener. A long press shows a single delete item handled
 * by MsgDeleteDialogClickListener, and returning true consumes the press so no click fires
 * afterwards.
 */
package com.selvonix.weiliao.adapter;

import android.app.AlertDialog;
import android.view.View;

class MsgDeleteLongClickListener implements View.OnLongClickListener {
	final ChatMessageAdapter adapter;

	int position;
	public MsgDeleteLongClickListener(ChatMessageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		builder.setItems(new String[] {"删除"}, new MsgDeleteDialogClickListener(this));
		builder.create().show();

		
		return true;
	}

}
