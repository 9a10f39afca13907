/*
 * Reacts to messages posted to the add-friend screen. On what 3 it hides the loading dialog, then
 * either uploads the collected contact directory or shows a fixed toast when no directory text was
 * gathered.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.widget.MToast;

class AddFriendHandler extends MyHandler {
    final AddFriendActivity activity;

    AddFriendHandler(AddFriendActivity addFriendActivity, Activity hostActivity) {
        super(hostActivity);
        activity = addFriendActivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Only what 3 is handled here; any other code gets just the MyHandler handling that runs
        // first.
        switch (message.what) {
            case 3:
                // The hide is skipped while the activity is finishing, so a closing screen's
                // dialog is left alone.
                if (!activity.isFinishing()) {
                    activity.loadingDialog.hide();
                }
                // A null directory and an empty one both take the toast path; only non-empty text
                // is uploaded.
                if (activity.directory != null && !activity.directory.equals("")) {
                    activity.uploadDirectory();
                } else {
                    MToast.show(activity, "\u83B7\u53D6\u901A\u8BAF\u5F55\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u901A\u8BAF\u5F55\u6743\u9650\u662F\u5426\u6253\u5F00", Toast.LENGTH_SHORT);
                }
                break;
        }
    }
}
