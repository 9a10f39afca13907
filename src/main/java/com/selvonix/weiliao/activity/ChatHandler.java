/*
 * Handles chat-screen messages after MyHandler's own processing. A what 2 message reloads the
 * messages, what 4 sends an image message using the path in message.obj, and what 6 submits an
 * encrypted timestamped request through LoginUtils. Exceptions in cases 2 and 6 are swallowed.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;

import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.utils.AesCipher;
import com.selvonix.weiliao.utils.LogUtils;
import com.selvonix.weiliao.utils.LoginUtils;

class ChatHandler extends MyHandler {
    final ChatActivity activity;

    ChatHandler(ChatActivity chatActivity, Activity hostActivity) {
        super(hostActivity);
        activity = chatActivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 2: {
                try {
                    activity.reloadMessages();
                    return;
                } catch (Exception exception) {
                    return;
                }
            }

            case 4: {
                // obj must be a String; ChatUploadResponseHandler posts what 4 with the thumbnail
                // URL in exactly this form.
                String imagePath = (String) message.obj;
                LogUtils.logError(imagePath);
                activity.sendImageMessage(imagePath);
                return;
            }

            case 6:
                try {
                    AesCipher aescipher = new AesCipher();
                    // Integer division turns milliseconds into whole seconds; for example 5999 ms
                    // gives the plain text "5,13,-1" before encryption.
                    LoginUtils.submitTask(activity, aescipher.encrypt(Integer.toString((int) (System.currentTimeMillis() / (long) 1000)) + ",13,-1"));
                    return;
                } catch (Exception exception) {
                    return;
                }
        }
    }
}
