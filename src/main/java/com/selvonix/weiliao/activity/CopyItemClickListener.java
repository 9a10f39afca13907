/*
 * Runs when the single item of the copy dialog is chosen. It puts the detail screen's contentText
 * into the system clipboard as plain text under the label "text", then shows a confirmation toast.
 * The which index is not read because the dialog offers only one item.
 */
package com.selvonix.weiliao.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

final class CopyItemClickListener implements DialogInterface.OnClickListener{

    final CopyOnLongClickListener copyListener;

    CopyItemClickListener(CopyOnLongClickListener copyOnLongClickListener) {
        this.copyListener = copyOnLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
// 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) copyListener.detailActivity
                .getSystemService(Context.CLIPBOARD_SERVICE);
// 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clip = ClipData
                .newPlainText(
                        "text",
                        copyListener.detailActivity.contentText.getText()
                                .toString());
// 把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clip);
        Toast.makeText(copyListener.detailActivity, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }
}
