/*
 * Handles the chat message delete dialog: whichever item is chosen asks the adapter's activity to
 * delete the row at the position captured by the opening long-click listener.
 */
package com.selvonix.weiliao.adapter;

import android.content.DialogInterface;

class MsgDeleteDialogClickListener implements DialogInterface.OnClickListener {

	final MsgDeleteLongClickListener listener;


    MsgDeleteDialogClickListener(MsgDeleteLongClickListener listener) {
		this.listener = listener;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.adapter.activity.deleteMessage(listener.position);
	}
}
