/*
 * Dialog item handler that copies the text of the long-pressed row's contentText to the system
 * clipboard under the label "text" and confirms with a short toast.
 */
package com.selvonix.weiliao.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 复制文字到剪切板
 */
class CopyClickListener2 implements DialogInterface.OnClickListener {
    final ItemCopyLongClickListener parent;

    CopyClickListener2(ItemCopyLongClickListener listener) {
        parent = listener;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which index is not checked because the menu built by ItemCopyLongClickListener has a
        // single item.
        ClipboardManager cm = (ClipboardManager) parent.topicAdapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("text", parent.holder.contentText.getText().toString()));
        Toast.makeText(parent.topicAdapter.activity, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }
}
