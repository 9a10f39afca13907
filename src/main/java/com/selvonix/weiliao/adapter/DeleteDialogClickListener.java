/*
 * Handles the world message delete dialog: whichever item is chosen deletes the row at the
 * position stored in the long-click listener that opened it.
 */
package com.selvonix.weiliao.adapter;

import android.content.DialogInterface;

class DeleteDialogClickListener implements DialogInterface.OnClickListener {

	final DeleteLongClickListener listener;


    DeleteDialogClickListener(DeleteLongClickListener listener) {
		this.listener = listener;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.adapter.activity.deleteMessage(listener.position);
	}
}
