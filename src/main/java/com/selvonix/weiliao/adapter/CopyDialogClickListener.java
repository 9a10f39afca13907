/*
 * Runs when the copy entry in the long-press dialog is chosen. It puts the topic row's content
 * text on the system clipboard and then shows a short toast.
 */
package com.selvonix.weiliao.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

class CopyDialogClickListener implements android.content.DialogInterface.OnClickListener {

	final CopyLongClickListener2 parent;

	CopyDialogClickListener(CopyLongClickListener2 listener) {

		parent = listener;
	}

	/**
	 * Copies the row's content text whichever entry was tapped, since `which` is not read.
	 */
	public void onClick(DialogInterface dialog, int which) {

		ClipboardManager cm = (ClipboardManager) parent.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The text is read through the holder at tap time, so it copies whatever that row view
		// shows at that moment.
		cm.setPrimaryClip(ClipData.newPlainText("text", parent.holder.contentView.getText().toString()));
		Toast.makeText(parent.adapter.activity, "\u5DF2\u590D\u5236\u5230\u526A\u8D34\u677F", Toast.LENGTH_SHORT).show();
	}

}
