package com.selvonix.weiliao.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Menu of a long-pressed chat text row: item 0 deletes the message at the row's position, item 1
 * copies the row's text to the clipboard.
 */
class CopyDialogClickListener2 implements DialogInterface.OnClickListener {

	final CopyLongClickListener3 parent;

	CopyDialogClickListener2(CopyLongClickListener3 listener) {
		parent = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			parent.adapter.activity.deleteMessage(parent.position);
			break;
		case 1:
			ClipboardManager cm = (ClipboardManager) parent.adapter.activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setPrimaryClip(ClipData.newPlainText("text", parent.textView.getText().toString()));
			Toast.makeText(parent.adapter.activity, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
