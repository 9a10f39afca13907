/*
 * Runs when the only item of CopyLongClickListener's menu is picked. It puts the text currently
 * shown in the row's contentView on the system clipboard as plain text labelled "text", then shows
 * a short toast.
 */
package com.selvonix.weiliao.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

class CopyClickListener implements android.content.DialogInterface.OnClickListener {

    final CopyLongClickListener longClickListener;

    CopyClickListener(CopyLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager)longClickListener.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read from the holder when the item is picked, so it reflects what the row
        // shows at that moment.
        ClipData clip = ClipData.newPlainText("text", longClickListener.holder.contentView.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(longClickListener.adapter.activity, "\u5DF2\u590D\u5236\u5230\u526A\u8D34\u677F", Toast.LENGTH_SHORT).show();
    }
}
