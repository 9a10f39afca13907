/*
 * Runnable that shows a fixed short toast on the chat screen, the same text
 * ChatUploadResponseHandler shows when an upload fails.
 */
package com.selvonix.weiliao.activity;

import android.widget.Toast;

import com.selvonix.weiliao.widget.MToast;

class ChatSendFailedToast implements Runnable {
    final ChatActivity activity;

    ChatSendFailedToast(ChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        MToast.show(activity, "\u53D1\u9001\u5931\u8D25", Toast.LENGTH_SHORT);
    }
}
