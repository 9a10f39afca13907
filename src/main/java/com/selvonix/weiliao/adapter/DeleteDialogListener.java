/*
 * Handles the delete choice in the long-press dialog by asking the ChatView to delete the message
 * at the position that the long-click listener captured.
 */
package com.selvonix.weiliao.adapter;

import android.content.DialogInterface;

class DeleteDialogListener implements DialogInterface.OnClickListener {

	final MessageLongClickListener listener;

	DeleteDialogListener(MessageLongClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.adapter.chatView.deleteText(listener.position);
	}
}
