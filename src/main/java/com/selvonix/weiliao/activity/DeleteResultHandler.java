/*
 * Receives the result that DeleteRunnable posts on InfoSetActivity's handler and tells the user
 * whether the delete worked.
 */
package com.selvonix.weiliao.activity;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import com.selvonix.weiliao.handler.MyHandler;
import com.selvonix.weiliao.widget.MToast;

class DeleteResultHandler extends MyHandler {
    final InfoSetActivity activity;

    DeleteResultHandler(InfoSetActivity infoSetActivity, Activity activity) {
        super(activity);
        this.activity = infoSetActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int i = msg.what;
        // A what of 1 is success: toast, result code 10 for the caller, then finish. A what of 0
        // is failure and only toasts, and any other value is ignored.
        if (i != 0) {
            if (i != 1) {
                return;
            }
            MToast.show(this.activity, "删除成功", Toast.LENGTH_SHORT);
            this.activity.setResult(10);
            this.activity.finish();
            return;
        }
        MToast.show(this.activity, "删除失败", Toast.LENGTH_SHORT);
    }
}
